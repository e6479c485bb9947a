// Stand-in for ezy.assist.compat.SettingsCompat (the overlay-permission helper library): the platform's own overlay permission state.
package ezy.assist.compat;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SettingsCompat {
    /** Whether the app may show floating windows; before Android 6 the manifest permission is granted at install. */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        // Before Android 6 this stub always answers true; the library checks the overlay app op
        // there, which can be denied.
        return true;
    }
}

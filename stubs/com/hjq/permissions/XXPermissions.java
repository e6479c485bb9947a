// Stand-in for XXPermissions: the permission check the app calls.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class XXPermissions {
    /** True when every given permission is held. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // This stub sends every permission through checkSelfPermission; the library checks
            // special ones such as overlay or all-files access in their own way.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

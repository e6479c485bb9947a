package com.dordadex.click.utils;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class Utils {
    /** Whether the user has enabled this accessibility service in the system settings. */
    public static boolean isSettingOpen(Class<?> service, Context context) {
        // The setting is a colon-separated list of flattened component names; it is null or empty
        // when none is enabled.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName name = new ComponentName(context, service);
        for (String item : enabled.split(":")) {
            // Comparing parsed ComponentNames matches both short and full class forms. An item
            // that does not parse gives null and never matches.
            if (name.equals(ComponentName.unflattenFromString(item))) {
                return true;
            }
        }
        return false;
    }
}

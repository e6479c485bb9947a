/*
 * Opens a named SharedPreferences file private to this app.
 */
package com.yl.vlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpManager {
    public static SharedPreferences startRead(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

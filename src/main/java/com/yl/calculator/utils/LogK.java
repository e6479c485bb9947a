/*
 * Writes error-level log lines under one fixed tag; a null message logs as "null".
 */
package com.yl.calculator.utils;

import android.util.Log;

public class LogK {
    private static final String TAG = "Calculator";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

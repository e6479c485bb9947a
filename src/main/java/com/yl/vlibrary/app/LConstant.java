package com.yl.vlibrary.app;

/**
 * Names of the base library's stored settings.
 */
public class LConstant {
    /** The base library's SharedPreferences file. */
    public static final String SP_NAME = "vlibrary";
}

package com.yl.frame.app;

/**
 * SplashActivity and GuideActivity read and write their flags in the SP_NAME file.
 */
public class Constant {
    /** The frame's preferences: the consent flag "agreement", "open_no_first" and "guide_shown". */
    public static final String SP_NAME = "config";
    /** The splash shows again when the app comes back after 30 s in the background. */
    public static boolean GMSplashAd = true;
}

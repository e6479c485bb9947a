package com.dordadex.click.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

/** The accessibility service the user enables; it performs the taps as gestures on the screen. */
public class AccessService extends AccessibilityService {
    private static AccessService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance lets click run without a reference to the service; it is set only
        // while the system keeps the service alive.
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Clearing only our own instance keeps an older service's destroy from clearing a newer
        // one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    /** Taps (x, y) in screen pixels for duration ms; false when the service is not running or refused the gesture. */
    public static boolean click(int x, int y, long duration) {
        // dispatchGesture exists from API 24 (N); below that no tap is made.
        if (instance == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        // A path of one point makes the stroke a tap in place.
        Path path = new Path();
        path.moveTo(x, y);
        // A stroke must last at least 1 ms and at most the platform maximum; 0 becomes 1.
        long time = Math.min(Math.max(duration, 1), GestureDescription.getMaxGestureDuration());
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, time)).build();
        return instance.dispatchGesture(gesture, null, null);
    }
}

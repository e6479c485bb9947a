/*
 * Schedules one callback on the main looper. Each start cancels any pending run first, so only the
 * latest delay fires.
 */
package com.ralrelix.calendar.utils;

import android.os.Handler;
import android.os.Looper;

/** A one-shot timer on the main thread: start(seconds) calls back onTimeEnd once. */
public class DelayUtils {
    public interface TimeCallBack {
        void onTimeEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeCallBack timeCallBack;
    private final Runnable tick = () -> {
        if (timeCallBack != null) timeCallBack.onTimeEnd();
    };

    public void setTimeCallBack(TimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
        // Clearing the callback also cancels any pending run.
        if (timeCallBack == null) handler.removeCallbacks(tick);
    }

    public void start(float seconds) {
        handler.removeCallbacks(tick);
        // Seconds are converted to milliseconds and truncated, so 1.5 becomes 1500 and 0.0004
        // becomes 0.
        handler.postDelayed(tick, (long) (seconds * 1000));
    }
}

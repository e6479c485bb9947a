package com.dordadex.click.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yl.vlibrary.app.IComponentApplication;

/**
 * The auto clicker's component app: holds the host context, the run flag the floating menu toggles
 * and the click task. The task runs on the main thread and is (re)started whenever the flag turns on.
 */
public class App implements IComponentApplication {
    private static App app;
    private Context context;
    /**
     * The handler runs on the main looper, so tasks, their reposts and removeCallbacks all share
     * one queue and never run at the same time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    public boolean startRun;

    @Override
    public void onCreate(Application application) {
        app = this;
        context = application;
    }

    public static App getApp() {
        return app;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean getStartRun() {
        return startRun;
    }

    /**
     * Turning the flag on restarts the current task. Turning it off only stops the loop at its
     * next run, which returns without reposting.
     */
    public void setStartRun(boolean startRun) {
        this.startRun = startRun;
        if (startRun && task != null) {
            handler.post(task);
        }
    }

    /** Replaces the current task with this one and runs it. */
    public void initTaskUtils(Runnable task) {
        // Dropping the old task's pending posts first keeps two tasks from tapping in turn.
        if (this.task != null) {
            handler.removeCallbacks(this.task);
        }
        this.task = task;
        handler.post(task);
    }
}

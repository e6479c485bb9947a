package com.yl.frame.app;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Records each crash in the app's files dir ("crash.log"), then hands it on to the handler installed
 * before; a handler that replaces another of this class hands on to what that one handed on to.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String LOG = "crash.log";
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public MyUncaughtExceptionHandler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Installing twice chains to the handler from before the first install, so each crash is
        // written once.
        this.previous = current instanceof MyUncaughtExceptionHandler ? ((MyUncaughtExceptionHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Opened in append mode, so earlier crashes stay in the file.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), LOG), true))) {
            writer.println(System.currentTimeMillis() + " " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no earlier handler, nothing further happens here.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}

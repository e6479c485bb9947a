// Stand-in for speedlib's SpeedManager: times an HTTP request (delay), a download of the URL and uploads to it; the system property speedlib.url replaces the URL.
package com.tools.speedlib;

import android.os.Handler;
import android.os.Looper;

import com.tools.speedlib.listener.NetDelayListener;
import com.tools.speedlib.listener.SpeedListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs on its own thread and reports on the main thread: first the delay (time to the response
 * headers of a request), then the download, read for at most {@code speedCount} windows of one
 * second with a speed report after each, then up to {@code speedCount} uploads of
 * {@link #UPLOAD_BYTES} each, and finally the overall averages. Speeds are bytes per second.
 */
public class SpeedManager {
    /** Setting that points the test at another server (e.g. one on this machine). */
    public static final String URL_PROPERTY = "speedlib.url";
    static final long WINDOW_MS = 1000;
    static final int UPLOAD_BYTES = 256 * 1024;

    private final String url;
    private final int count;
    private final int timeOut;
    private final NetDelayListener delayListener;
    private final SpeedListener speedListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;
    private volatile HttpURLConnection current;

    private SpeedManager(Builder builder) {
        url = System.getProperty(URL_PROPERTY, builder.url);
        count = Math.max(1, builder.count);
        timeOut = (int) builder.timeOut;
        delayListener = builder.delayListener;
        speedListener = builder.speedListener;
    }

    public void startSpeed() {
        stopped = false;
        Thread thread = new Thread(this::run, "speed-test");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the test; nothing more is reported. */
    public void finishSpeed() {
        stopped = true;
        HttpURLConnection connection = current;
        if (connection != null) {
            connection.disconnect();
        }
    }

    private void run() {
        long downBytes = 0, downMs = 0, upBytes = 0, upMs = 0;
        try {
            long start = System.nanoTime();
            open("HEAD").getResponseCode();
            current.disconnect();
            long delay = (System.nanoTime() - start) / 1_000_000;
            post(() -> delayListener.result(delay + "ms"));
        } catch (IOException e) {
            post(() -> delayListener.result("超时"));
        }
        if (stopped) {
            return;
        }
        try {
            HttpURLConnection connection = open("GET");
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16 * 1024];
                long begin = System.nanoTime();
                for (int window = 0; window < count && !stopped; window++) {
                    long windowStart = System.nanoTime();
                    long windowBytes = 0;
                    int read = 0;
                    while ((System.nanoTime() - windowStart) / 1_000_000 < WINDOW_MS
                            && (read = in.read(buffer)) != -1) {
                        windowBytes += read;
                    }
                    downBytes += windowBytes;
                    long speed = perSecond(windowBytes, (System.nanoTime() - windowStart) / 1_000_000);
                    post(() -> speedListener.speeding(speed, 0));
                    if (read == -1) {
                        break;
                    }
                }
                downMs = (System.nanoTime() - begin) / 1_000_000;
            } finally {
                connection.disconnect();
            }
            long down = perSecond(downBytes, downMs);
            byte[] body = new byte[UPLOAD_BYTES];
            long upBegin = System.nanoTime();
            for (int i = 0; i < count && !stopped && upMs < count * WINDOW_MS; i++) {
                long sampleStart = System.nanoTime();
                HttpURLConnection upload = open("POST");
                upload.setDoOutput(true);
                upload.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = upload.getOutputStream()) {
                    out.write(body);
                }
                upload.getResponseCode();
                upload.disconnect();
                upBytes += body.length;
                upMs = (System.nanoTime() - upBegin) / 1_000_000;
                long speed = perSecond(body.length, (System.nanoTime() - sampleStart) / 1_000_000);
                post(() -> speedListener.speeding(down, speed));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long finalDown = perSecond(downBytes, downMs);
        long finalUp = perSecond(upBytes, upMs);
        post(() -> speedListener.finishSpeed(finalDown, finalUp));
    }

    private HttpURLConnection open(String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(timeOut);
        connection.setReadTimeout(timeOut);
        connection.setUseCaches(false);
        current = connection;
        return connection;
    }

    private static long perSecond(long bytes, long ms) {
        return bytes * 1000 / Math.max(1, ms);
    }

    private void post(Runnable report) {
        main.post(() -> {
            if (!stopped) {
                report.run();
            }
        });
    }

    public static class Builder {
        private String url;
        private int count = 1;
        private long timeOut = 10000L;
        private NetDelayListener delayListener;
        private SpeedListener speedListener;

        public Builder setSpeedUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSpeedCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setSpeedTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setNetDelayListener(NetDelayListener listener) {
            this.delayListener = listener;
            return this;
        }

        public Builder setSpeedListener(SpeedListener listener) {
            this.speedListener = listener;
            return this;
        }

        public SpeedManager builder() {
            return new SpeedManager(this);
        }
    }
}

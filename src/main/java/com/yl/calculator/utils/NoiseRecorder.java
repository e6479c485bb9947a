/*
 * startRecord opens the microphone and starts a thread that reads, measures and posts until
 * stopRecord clears the volatile flag. The thread itself stops and releases its AudioRecord after
 * its last read, so stopRecord returns at once. A startRecord while the flag is set does nothing.
 */
package com.yl.calculator.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

/**
 * Reads the microphone and sends the handler, about ten times a second, a message what=0 whose
 * obj is the level in dB: 10 * log10 of the mean square of the 16-bit samples read (silence gives
 * -Infinity).
 */
public class NoiseRecorder {
    static final int SAMPLE_RATE_IN_HZ = 8000;
    static final long INTERVAL_MS = 100;

    private final Handler handler;
    private final int bufferSize;
    private AudioRecord audioRecord;
    private volatile boolean isGetVoiceRun;

    public NoiseRecorder(Handler handler) {
        this.handler = handler;
        // Minimum buffer for 8 kHz mono 16-bit capture; the same number sizes the short array and
        // each read request.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    public void startRecord() {
        if (isGetVoiceRun) {
            return;
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            LogK.e("noise record failed: " + e);
            return;
        }
        isGetVoiceRun = true;
        // Local copy, so the thread keeps its own recorder even if the field is replaced by a
        // later start.
        AudioRecord record = audioRecord;
        new Thread(() -> {
            short[] buffer = new short[bufferSize];
            while (isGetVoiceRun) {
                int read = record.read(buffer, 0, bufferSize);
                // read returns 0 or a negative error code when nothing was read; skipping those
                // keeps level from dividing by zero.
                if (read > 0) {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = level(buffer, read);
                    handler.sendMessage(message);
                }
                try {
                    Thread.sleep(INTERVAL_MS);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop early, and the recorder is still stopped and
                    // released below.
                    break;
                }
            }
            record.stop();
            record.release();
        }, "noise").start();
    }

    public void stopRecord() {
        isGetVoiceRun = false;
    }

    /** 10 * log10(mean square) of the first {@code read} samples. */
    static double level(short[] buffer, int read) {
        double sum = 0;
        for (int i = 0; i < read; i++) {
            // The product is computed as an int; 32768² is below 2³¹, so it cannot overflow.
            // Example: every sample at 100 gives a mean square of 10000, i.e. 40 dB.
            sum += buffer[i] * buffer[i];
        }
        return 10 * Math.log10(sum / read);
    }
}

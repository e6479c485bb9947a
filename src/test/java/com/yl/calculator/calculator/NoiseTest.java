/*
 * Tests the noise meter activity with Robolectric's fake microphone. feed makes every read return
 * one constant amplitude, and the shown level is 10·log10 of the mean square: 1000 gives 60 dB and
 * 100 gives 40 dB. The second test walks the permission prompt, the explain dialog and the denied
 * and granted results.
 */
package com.yl.calculator.calculator;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yl.calculator.R;
import com.yl.calculator.tax.activity.Cal_Activity_TestNoise;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoiseTest extends CalTestBase {

    /** Feeds the microphone samples of the given amplitude. */
    private static void feed(short amplitude) {
        // The source is static and serves every AudioRecord read until it is cleared.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Fills exactly the requested range and reports every sample as read.
                Arrays.fill(data, offset, offset + size, amplitude);
                return size;
            }
        });
    }

    @After
    public void clearSource() {
        // Because the source is static, clearing it keeps one test's samples out of the next.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void showsTheLevelOfTheMicrophone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission before setup lets recording start straight away, so the prompt
        // stays hidden.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        feed((short) 1000);
        ActivityController<Cal_Activity_TestNoise> controller = Robolectric.buildActivity(Cal_Activity_TestNoise.class).setup();
        Cal_Activity_TestNoise activity = controller.get();
        TextView tvDb = activity.findViewById(R.id.tv_db);
        // Amplitude 1000: mean square 10^6, 60 dB, the pointer at 90 degrees.
        await(() -> "60DB".equals(tvDb.getText().toString()), 5000);
        assertFalse(shown(activity, R.id.ll_permission));
        // The looper clock moves on one second before the pointer's rotation is read, so its
        // delayed updates have run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(90f, activity.findViewById(R.id.iv_pointer).getRotation(), 0.01f);

        // Silence reads -Infinity dB, shown as 0.
        feed((short) 0);
        await(() -> "0DB".equals(tvDb.getText().toString()), 5000);
        controller.pause().stop().destroy();
    }

    @Test
    public void asksForTheMicrophoneFirst() throws Exception {
        // No permission is granted here, so the activity shows its permission prompt instead of a
        // level.
        feed((short) 100);
        ActivityController<Cal_Activity_TestNoise> controller = Robolectric.buildActivity(Cal_Activity_TestNoise.class).setup();
        Cal_Activity_TestNoise activity = controller.get();
        assertTrue(shown(activity, R.id.ll_permission));
        activity.findViewById(R.id.tv_permission).performClick();
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        // The explain dialog's positive button leads to the system request for RECORD_AUDIO.
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Refused: the prompt stays. Granted: recording starts (amplitude 100 gives 40 dB).
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        assertTrue(shown(activity, R.id.ll_permission));
        // The shadow grant is set as well, so the app's permission state agrees with the granted
        // result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        assertFalse(shown(activity, R.id.ll_permission));
        TextView tvDb = activity.findViewById(R.id.tv_db);
        await(() -> "40DB".equals(tvDb.getText().toString()), 5000);
        controller.pause().stop().destroy();
    }
}

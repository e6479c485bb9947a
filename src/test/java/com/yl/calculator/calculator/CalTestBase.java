/*
 * Static helpers shared by the calculator tests. main starts CalculatorMain with an "index" extra;
 * press taps views by tag; text and shown read one view by id. await polls a condition while
 * idling the main looper, so that results other threads post back get to run.
 */
package com.yl.calculator.calculator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yl.calculator.calculator.activity.CalculatorMain;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Shared start-up and screen helpers of the calculator tests. */
public abstract class CalTestBase {

    static CalculatorMain main(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorMain.class).putExtra("index", index);
        // setup() carries the activity through create, start and resume. The idle afterwards runs
        // anything posted meanwhile before a test inspects views.
        CalculatorMain activity = Robolectric.buildActivity(CalculatorMain.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the keys whose tags are given, in order. */
    static void press(Activity activity, String... keys) {
        for (String key : keys) {
            // Tags are searched from the decor view, so keys inside fragments and pagers are
            // found. An unknown tag gives null and fails here.
            activity.getWindow().getDecorView().findViewWithTag(key).performClick();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper until the condition holds (work on other threads posts to it). */
    static void await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before each sleep, so one that already holds costs no wait. At
        // the wall-clock deadline the loop stops, and the final assert fails with "timed out".
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}

/*
 * Shared helpers that let the tax tests build activities with Robolectric, set and read views by
 * id, and click through dialogs. Building an activity and clicking both idle the main looper
 * afterwards, so posted work such as pager pages and dialogs is done before the next assertion;
 * typing does not idle.
 */
package com.yl.calculator.tax.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yl.calculator.calculator.activity.CalculatorMain;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starting the calculator's pages and working their views and dialogs in the tests. */
final class TaxScreens {

    /** CalculatorMain with the given index, its pager page created. */
    static CalculatorMain main(int index) {
        // index selects which page CalculatorMain shows. Idling runs work posted during setup,
        // such as creating that page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorMain.class).putExtra("index", index);
        CalculatorMain activity = Robolectric.buildActivity(CalculatorMain.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup drives the activity through create, start and resume until it is visible.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not in the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view showing exactly this text in the dialog on top. */
    static void clickInDialog(String text) {
        // Searches the latest dialog, which may already be dismissed. A miss fails the test with
        // an AssertionError that names the text.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static Dialog dialog() {
        // Returns the latest dialog even after it has been dismissed, so callers can check
        // isShowing.
        return ShadowDialog.getLatestDialog();
    }

    private static View find(View view, String text) {
        // Depth-first search where the first match wins. EditTexts are skipped, so typed input can
        // never match the text sought.
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static EditText editText(View view) {
        // Depth-first search for the first EditText under view; it returns null if there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Tests the standard page (index 0). "=" evaluates with × before +, shows "expression=result" and
 * appends it to the saved history. The history dialog lists the entries and clears them only after
 * confirmation. The remaining checks cover the key input rules and the 错误 shown for division by
 * zero.
 */
package com.yl.calculator.calculator;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.calculator.R;
import com.yl.calculator.calculator.activity.CalculatorMain;
import com.yl.vlibrary.app.LConstant;
import com.yl.vlibrary.utils.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class F_StandardTest extends CalTestBase {

    private static String history(CalculatorMain activity) {
        // Entries are joined by "_" in this single stored string, as "12+3×4=24_24÷5=4.8" shows.
        return SpManager.startRead(activity, LConstant.SP_NAME).getString(F_Standard.HISTORY, "");
    }

    @Test
    public void equalsSavesTheHistoryThatTheDialogListsAndDeletes() {
        CalculatorMain activity = main(0);
        press(activity, "1", "2", "+", "3", "×", "4", "=");
        // 12+3×4 = 12 + 12 = 24.
        assertEquals("24", text(activity, R.id.tv_result));
        assertEquals("12+3×4=24", text(activity, R.id.tv_expression));
        // An operator typed after "=" continues from the result: 24 ÷ 5 = 4.8.
        press(activity, "÷", "5", "=");
        assertEquals("4.8", text(activity, R.id.tv_result));
        assertEquals("12+3×4=24_24÷5=4.8", history(activity));

        activity.findViewById(R.id.tv_history).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The dialog's list is measured and laid out by hand so that findViewByPosition has child
        // views to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds the second calculation, so entries keep the order in which they were
        // saved.
        assertEquals("24÷5=4.8", ((android.widget.TextView) list.getLayoutManager().findViewByPosition(1)).getText().toString());

        dialog.findViewById(R.id.tv_del).performClick();
        assertEquals("history is kept until confirmed", 2, list.getAdapter().getItemCount());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("", history(activity));
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void keysFollowTheInputRules() {
        CalculatorMain activity = main(0);
        // A second operator replaces the first; a leading zero and a second dot are dropped.
        press(activity, "0", "7", ".", "5", ".", "+", "×", "2");
        assertEquals("7.5×2", text(activity, R.id.tv_expression));
        // The two DELs remove "2" and "×", leaving 7.5. Then % divides by 100, giving 0.075.
        press(activity, "DEL", "DEL", "%", "=");
        assertEquals("0.075", text(activity, R.id.tv_result));
        // After "=" a digit starts anew; 0.1+0.2 shows no float noise.
        press(activity, ".", "1", "+", ".", "2", "=");
        // A "." typed with no digit before it is shown as "0.".
        assertEquals("0.1+0.2=0.3", text(activity, R.id.tv_expression));
        press(activity, "C");
        assertEquals("", text(activity, R.id.tv_expression));

        // A division by zero shows 错误 and is not stored.
        String before = history(activity);
        press(activity, "8", "÷", "0", "=");
        assertEquals("错误", text(activity, R.id.tv_result));
        assertEquals(before, history(activity));
    }
}

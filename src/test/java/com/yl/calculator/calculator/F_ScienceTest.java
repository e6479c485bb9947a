/*
 * Drives the scientific page (index 0 would be the standard one; here index 1) by key tags. It
 * checks the shown result, the expression text and the saved history, mostly through result, which
 * clears, types and presses "=".
 */
package com.yl.calculator.calculator;

import com.yl.calculator.R;
import com.yl.calculator.calculator.activity.CalculatorMain;
import com.yl.vlibrary.app.LConstant;
import com.yl.vlibrary.utils.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class F_ScienceTest extends CalTestBase {

    private static String result(CalculatorMain activity, String... keys) {
        // Pressing "C" first keeps each call independent of what the one before left on screen.
        press(activity, "C");
        press(activity, keys);
        press(activity, "=");
        return text(activity, R.id.tv_result);
    }

    @Test
    public void functionsPowersRootsAndBracketsAreSaved() {
        CalculatorMain activity = main(1);
        // sin(30)+√(16)×2^2 works out as 0.5 + 4 × 4 = 16.5, which shows that angles are in
        // degrees and that ^ binds before ×, which binds before +.
        assertEquals("16.5", result(activity, "sin(", "3", "0", ")", "+", "√(", "1", "6", ")", "×", "2", "^2"));
        // History is kept in the LConstant.SP_NAME preferences under F_Standard.HISTORY as
        // "expression=result".
        assertEquals("sin(30)+√(16)×2^2=16.5", SpManager.startRead(activity, LConstant.SP_NAME).getString(F_Standard.HISTORY, ""));
    }

    @Test
    public void scienceRules() {
        CalculatorMain activity = main(1);
        // Open brackets are closed; a number before a bracket or constant multiplies.
        assertEquals("21", result(activity, "3", "(", "2", "+", "5"));
        assertEquals("3×(2+5)", text(activity, R.id.tv_expression).split("=")[0]);
        // 2π appears rounded to ten decimals.
        assertEquals("6.2831853072", result(activity, "2", "π"));
        assertEquals("1", result(activity, "ln(", "e"));
        assertEquals("3", result(activity, "lg(", "1", "0", "0", "0"));
        assertEquals("120", result(activity, "5", "!"));
        assertEquals("1024", result(activity, "2", "^", "1", "0"));
        assertEquals("-8", result(activity, "-", "2", "^", "3"));
        assertEquals("0", result(activity, "cos(", "9", "0"));
        // A ")" with no open bracket is dropped; DEL takes a whole function name.
        press(activity, "C", "2", ")", "tan(", "DEL");
        // The lone ")" after "2" is ignored. "tan(" after a number brings in "×", and DEL then
        // deletes "tan(" whole, leaving "2×".
        assertEquals("2×", text(activity, R.id.tv_expression));
        // No value: 错误.
        assertEquals("错误", result(activity, "tan(", "9", "0"));
        assertEquals("错误", result(activity, "√(", "-", "1"));
        // A factorial of a non-integer has no value either.
        assertEquals("错误", result(activity, "2", ".", "5", "!"));
    }
}

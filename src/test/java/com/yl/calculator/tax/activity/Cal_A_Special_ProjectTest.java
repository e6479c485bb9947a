/*
 * Tests the special deduction picker. Each category holds one choice, and tv_num shows the sum of
 * the choices. Tapping a category's header, or a chosen option again, clears that category.
 * Confirm returns the total as "num" with RESULT_OK and finishes; back finishes with
 * RESULT_CANCELED and no data.
 */
package com.yl.calculator.tax.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.yl.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Cal_A_Special_ProjectTest {

    private Cal_A_Special_Project start() {
        // The controller is not kept, because these tests need only the activity after full setup.
        ActivityController<Cal_A_Special_Project> controller = Robolectric.buildActivity(Cal_A_Special_Project.class).setup();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void picksOnePerCategoryAndReturnsTheTotal() {
        Cal_A_Special_Project activity = start();
        activity.findViewById(R.id.ll_edu01).performClick();
        activity.findViewById(R.id.ll_renting01).performClick();
        activity.findViewById(R.id.ll_support_old01).performClick();
        // The three options together come to 3900.00. Swapping renting01 for renting03 (800.00)
        // lowers the total by 700 to 3200.00, so renting01 is worth 1500.00.
        assertEquals("3900.00", text(activity, R.id.tv_num));
        // The header is selected while its category has a choice.
        assertTrue(activity.findViewById(R.id.button_renting).isSelected());

        // A second option of the same category replaces the first.
        activity.findViewById(R.id.ll_renting03).performClick();
        assertFalse(activity.findViewById(R.id.button_renting01).isSelected());
        assertEquals("800.00", text(activity, R.id.tv_renting));
        assertEquals("3200.00", text(activity, R.id.tv_num));

        // The header clears its category; a second tap on an option clears it too.
        activity.findViewById(R.id.button_renting).performClick();
        assertFalse(activity.findViewById(R.id.button_renting03).isSelected());
        assertEquals("0.00", text(activity, R.id.tv_renting));
        activity.findViewById(R.id.ll_edu01).performClick();
        // Clearing renting leaves 3200 - 800 = 2400, and dropping edu01 leaves 2000.00, so edu01
        // is worth 400.00.
        assertEquals("2000.00", text(activity, R.id.tv_num));

        activity.findViewById(R.id.iv_confirm).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The total comes back as a string with two decimals, not as a number.
        assertEquals("2000.00", shadow.getResultIntent().getStringExtra("num"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backReturnsCanceled() {
        Cal_A_Special_Project activity = start();
        // A choice made before back is discarded, not returned.
        activity.findViewById(R.id.ll_zinv02).performClick();
        activity.findViewById(R.id.iv_back).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertNull(shadow.getResultIntent());
        assertTrue(activity.isFinishing());
    }
}

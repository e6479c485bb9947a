/*
 * Tests the salary-tax pages of CalculatorMain. Index 2 takes a monthly salary, index 3 an annual
 * one, and index 12 holds every tax page behind a row of tab icons. Each calculation types the
 * salary, social security and housing fund, optionally picks deductions on Cal_A_Special_Project
 * through special, confirms, and then reads taxable income, rate, quick deduction, tax and
 * after-tax pay. bracketEdges calls the static Cal_F_Salary.tax and level directly, passing 1 for
 * the monthly table and 12 for the annual one.
 */
package com.yl.calculator.tax.fragment;

import static com.yl.calculator.tax.fragment.TaxScreens.click;
import static com.yl.calculator.tax.fragment.TaxScreens.text;
import static com.yl.calculator.tax.fragment.TaxScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.yl.calculator.R;
import com.yl.calculator.calculator.activity.CalculatorMain;
import com.yl.calculator.tax.activity.Cal_A_Special_Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Cal_F_SalaryTest {


    /** Picks deductions on Cal_A_Special_Project and hands its result back to the salary page. */
    private void special(CalculatorMain main, int... rows) {
        // The deduction screen is started for a result. Robolectric only records that start, so
        // the intent is taken from the shadow and the screen is built from it by hand.
        click(main, R.id.ll_special);
        ShadowActivity shadow = Shadows.shadowOf(main);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Cal_A_Special_Project.class.getName(), started.getComponent().getClassName());
        Cal_A_Special_Project project = TaxScreens.open(Cal_A_Special_Project.class, started);
        for (int row : rows) {
            // Each id is a row on the deduction screen, and clicking it selects that deduction.
            click(project, row);
        }
        click(project, R.id.iv_confirm);
        ShadowActivity projectShadow = Shadows.shadowOf(project);
        // Activities built separately are not linked, so the deduction screen's result code and
        // intent are handed to main by hand. This delivery is what fills tv_special.
        shadow.receiveResult(started, projectShadow.getResultCode(), projectShadow.getResultIntent());
    }

    @Test
    public void monthlyTaxWithSpecialDeductions() {
        CalculatorMain main = TaxScreens.main(2);
        type(main, R.id.et_salary, "20000");
        type(main, R.id.et_social_security, "2000");
        type(main, R.id.et_housing_fund, "1200");
        special(main, R.id.ll_edu01, R.id.ll_renting01, R.id.ll_support_old01);
        // The three chosen rows add up to 3900.00.
        assertEquals("3900.00", text(main, R.id.tv_special));

        click(main, R.id.iv_confirm);
        // 20000 - 3200 - 3900 - 5000 = 7900: 10% less 210
        assertEquals("7900.00", text(main, R.id.tv_taxable));
        // 7900 × 10% − 210 = 580 tax, and after-tax pay is 20000 − 3200 − 580 = 16220.
        assertEquals("10%", text(main, R.id.tv_tax_rate));
        assertEquals("210.00", text(main, R.id.tv_quick_deduction));
        assertEquals("580.00", text(main, R.id.tv_tax));
        assertEquals("16220.00", text(main, R.id.tv_after_tax));
    }

    @Test
    public void annualTaxWithSpecialDeductions() {
        CalculatorMain main = TaxScreens.main(3);
        // Index 3 uses the annual label and the annual threshold of 60000.
        assertEquals("税前年薪(元)", text(main, R.id.tv_salary_label));
        type(main, R.id.et_salary, "240000");
        type(main, R.id.et_social_security, "24000");
        type(main, R.id.et_housing_fund, "14400");
        // A single deduction row, which the sum below counts as 12 × 2000 for the year.
        special(main, R.id.ll_support_old01);

        click(main, R.id.iv_confirm);
        // 240000 - 38400 - 12 × 2000 - 60000 = 117600: 10% less 2520
        assertEquals("117600.00", text(main, R.id.tv_taxable));
        assertEquals("10%", text(main, R.id.tv_tax_rate));
        assertEquals("2520.00", text(main, R.id.tv_quick_deduction));
        // 117600 × 10% − 2520 = 9240 tax, and after-tax pay is 240000 − 38400 − 9240 = 192360.
        assertEquals("9240.00", text(main, R.id.tv_tax));
        assertEquals("192360.00", text(main, R.id.tv_after_tax));
    }

    @Test
    public void incomeUnderThresholdAndMissingSalary() {
        CalculatorMain main = TaxScreens.main(2);
        // Confirming with no salary shows a toast and leaves the tax at 0.00.
        click(main, R.id.iv_confirm);
        assertEquals("请输入税前收入！", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", text(main, R.id.tv_tax));

        type(main, R.id.et_salary, "5500");
        type(main, R.id.et_social_security, "600");
        // 5500 − 600 = 4900 is below the 5000 threshold. Taxable income and tax are therefore 0,
        // and after-tax pay is the salary less social security.
        click(main, R.id.iv_confirm);
        assertEquals("0.00", text(main, R.id.tv_taxable));
        assertEquals("0%", text(main, R.id.tv_tax_rate));
        assertEquals("0.00", text(main, R.id.tv_tax));
        assertEquals("4900.00", text(main, R.id.tv_after_tax));

        // Leaving the deduction screen by its back arrow keeps the deductions as they were.
        click(main, R.id.ll_special);
        ShadowActivity shadow = Shadows.shadowOf(main);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        // A cancelled result with no intent is delivered by hand, and tv_special keeps 0.00.
        shadow.receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals("0.00", text(main, R.id.tv_special));
    }

    @Test
    public void allTaxPagesSwitchByTheirTabs() {
        CalculatorMain main = TaxScreens.main(12);
        // On the all-tax page, iv is hidden, the tab row is shown and the first tab starts
        // checked.
        assertEquals(View.GONE, main.findViewById(R.id.iv).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_all_tax).getVisibility());
        assertEquals(R.mipmap.cal_image_monthly_checked, drawn(main, R.id.iv1));
        // Clicking the fifth icon moves the checked image from iv1 to iv5 and turns the pager to
        // item 4, where the second amount field is shown.
        click(main, R.id.iv5);
        assertEquals(R.mipmap.cal_image_monthly, drawn(main, R.id.iv1));
        assertEquals(R.mipmap.cal_image_syndicated_loan_checked, drawn(main, R.id.iv5));
        // The pager is found through the parent of the tab row.
        ViewPager2 pager = ((View) main.findViewById(R.id.ll_all_tax).getParent()).findViewById(R.id.view_pager);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.et_fund_loan).isShown());
        // The second icon maps to item 1, the annual page.
        click(main, R.id.iv2);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("税前年薪(元)", text(main, R.id.tv_salary_label));

        // A rotation rebuilds the pages: it stays the all-tax page.
        ActivityController<CalculatorMain> rotated = Robolectric.buildActivity(CalculatorMain.class, main.getIntent()).setup();
        ShadowLooper.idleMainLooper();
        rotated.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, rotated.get().findViewById(R.id.ll_all_tax).getVisibility());
    }

    private static int drawn(Activity activity, int id) {
        // Returns the resource id the ImageView's drawable was created from, read through
        // Robolectric's drawable shadow.
        return Shadows.shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bracketEdges() {
        // Monthly table: the upper limit belongs to its bracket, and tax is continuous across it.
        assertEquals(0, Cal_F_Salary.tax(0, 1), 1e-9);
        // Continuity worked through: 3000 × 3% = 90, and 3000.01 × 10% − 210 = 90.001. Moving to
        // level 1 (levels count from 0) adds only the tax on the extra cent.
        assertEquals(90, Cal_F_Salary.tax(3000, 1), 1e-9);
        assertEquals(1, Cal_F_Salary.level(3000.01, 1));
        assertEquals(90.001, Cal_F_Salary.tax(3000.01, 1), 1e-9);
        assertEquals(990, Cal_F_Salary.tax(12000, 1), 1e-9);
        assertEquals(3590, Cal_F_Salary.tax(25000, 1), 1e-9);
        assertEquals(6090, Cal_F_Salary.tax(35000, 1), 1e-9);
        assertEquals(12090, Cal_F_Salary.tax(55000, 1), 1e-9);
        assertEquals(20840, Cal_F_Salary.tax(80000, 1), 1e-9);
        // Just above 80000 the level is 6, and 100000 gives 29840.
        assertEquals(6, Cal_F_Salary.level(80000.01, 1));
        assertEquals(29840, Cal_F_Salary.tax(100000, 1), 1e-9);
        // Annual table: twelve times the monthly limits and quick deductions.
        assertEquals(1080, Cal_F_Salary.tax(36000, 12), 1e-9);
        assertEquals(1, Cal_F_Salary.level(36000.01, 12));
        assertEquals(250080, Cal_F_Salary.tax(960000, 12), 1e-9);
        assertEquals(268080, Cal_F_Salary.tax(1000000, 12), 1e-9);
    }
}

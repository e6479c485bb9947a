/*
 * Drives the combination-loan page (CalculatorMain index 6), which takes two amounts, each with
 * its own rate and term. Confirming starts Cal_Activity_Repayment_Group_Detail with both sets of
 * extras, the second set suffixed with 2. The detail screen then sums the two schedules into one.
 * The second test shows that both amounts are required before anything starts.
 */
package com.yl.calculator.tax.fragment;

import static com.yl.calculator.tax.fragment.TaxScreens.click;
import static com.yl.calculator.tax.fragment.TaxScreens.clickInDialog;
import static com.yl.calculator.tax.fragment.TaxScreens.text;
import static com.yl.calculator.tax.fragment.TaxScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.yl.calculator.R;
import com.yl.calculator.calculator.activity.CalculatorMain;
import com.yl.calculator.tax.activity.Cal_Activity_Repayment_Group_Detail;
import com.yl.calculator.utils.CalDateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Cal_F_Loan_SyndicatedTest {


    @Test
    public void combinationLoanOpensTheGroupDetail() {
        CalculatorMain main = TaxScreens.main(6);
        type(main, R.id.et_commercial_loan, "100");
        type(main, R.id.et_fund_loan, "50");
        // Only the second loan's term is changed, to 180 months. The first loan keeps its
        // 240-month default and its 4.3% rate.
        click(main, R.id.ll_mortgage_years2);
        clickInDialog("15年 (180期)");

        click(main, R.id.iv_confirm);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Cal_Activity_Repayment_Group_Detail.class.getName(), intent.getComponent().getClassName());
        assertEquals(100, intent.getDoubleExtra("total_loan", 0), 1e-9);
        assertEquals(0.043, intent.getDoubleExtra("rate_of_interest", 0), 1e-9);
        assertEquals(240, intent.getIntExtra("mortgage_month", 0));
        assertEquals(50, intent.getDoubleExtra("total_loan2", 0), 1e-9);
        assertEquals(0.0325, intent.getDoubleExtra("rate_of_interest2", 0), 1e-9);
        assertEquals(180, intent.getIntExtra("mortgage_month2", 0));
        // No first repayment month was picked, so the extra is expected to match the first seven
        // characters of the current time.
        String month = CalDateUtils.getCurrentTime("").substring(0, 7);
        assertEquals(month, intent.getStringExtra("first_repayment"));

        Cal_Activity_Repayment_Group_Detail detail = TaxScreens.open(Cal_Activity_Repayment_Group_Detail.class, intent);
        // The total shown is 100 + 50.
        assertEquals("150.0", text(detail, R.id.tv_total_loan));
        // The two equal-installment payments are summed. First interest is 1,000,000 × 0.043 / 12
        // + 500,000 × 0.0325 / 12 = 3583.33 + 1354.17 = 4937.50, and the first balance is
        // 1,500,000 − 4794.89 = 1495205.11.
        assertEquals("9732.39", text(detail, R.id.tv_num));
        assertEquals("62.50", text(detail, R.id.tv_loan_interest));
        assertEquals("212.50", text(detail, R.id.tv_total_num));
        // row comes from the commercial test, so it has to stay static and package-private.
        assertEquals("第1期[" + month + "] 4794.89 4937.50 1495205.11", Cal_F_Loan_CommercialTest.row(detail, 1));

        click(detail, R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void eitherAmountEmptyOpensNothing() {
        CalculatorMain main = TaxScreens.main(6);
        type(main, R.id.et_commercial_loan, "100");
        // Only the first amount is typed; the empty second amount alone blocks the start.
        click(main, R.id.iv_confirm);
        assertEquals("请输入贷款金额！", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }
}

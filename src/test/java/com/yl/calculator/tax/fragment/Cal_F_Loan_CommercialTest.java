/*
 * Drives CalculatorMain pages 4 and 5 with real clicks under Robolectric: it picks a rate, a term
 * and a first repayment month, then confirms. The intent that the confirm button starts is checked
 * extra by extra. It is then opened as Cal_Activity_Repayment_Detail, whose summary fields and
 * schedule rows are read through row; the syndicated test calls row as well. The second test
 * covers the empty-amount toast and how the custom-rate dialog handles rejected and cancelled
 * input.
 */
package com.yl.calculator.tax.fragment;

import static com.yl.calculator.tax.fragment.TaxScreens.click;
import static com.yl.calculator.tax.fragment.TaxScreens.clickInDialog;
import static com.yl.calculator.tax.fragment.TaxScreens.text;
import static com.yl.calculator.tax.fragment.TaxScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.calculator.R;
import com.yl.calculator.calculator.activity.CalculatorMain;
import com.yl.calculator.tax.activity.Cal_Activity_Repayment_Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Cal_F_Loan_CommercialTest {


    /** The texts of one schedule row (adapter position 1 is the first period, 0 the header); scrolls back to the header. */
    static String row(android.app.Activity activity, int position) {
        // Scrolling comes first because a RecyclerView binds holders only near its visible window.
        // findViewHolderForAdapterPosition returns null for an unbound position, so reading row
        // 120 would throw without the scroll.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        scroll(list, position);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder sb = new StringBuilder();
        // The four cells are joined by single spaces in this order: period label, principal or
        // payment (the header label says which), interest, remaining balance. The trailing space
        // is trimmed.
        for (int id : new int[]{R.id.tv_periods, R.id.tv_bj_or_hk, R.id.tv_interest, R.id.tv_residue_repayment}) {
            sb.append(((TextView) item.findViewById(id)).getText()).append(' ');
        }
        // Moving back to position 0 leaves the list at the header, so each call starts from the
        // same layout.
        scroll(list, 0);
        return sb.toString().trim();
    }

    private static void scroll(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The list is measured and laid out by hand at a fixed 1080 × 1920, so the scroll takes
        // effect and holders around the target position get bound before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void commercialLoanScheduleInBothMethods() {
        // The amount 100 is treated as 1,000,000 by the schedule below: the first balance is
        // 1,000,000 − 6102.05 = 993897.95.
        CalculatorMain main = TaxScreens.main(4);
        type(main, R.id.et_social_security, "100");
        click(main, R.id.ll_rate_of_interest);
        clickInDialog("基准利率");
        // The first rate option shows 4.90%, and the next one shows 1.1 × 4.90 = 5.39%.
        assertEquals("20-06-01利率无折扣(4.90%)", text(main, R.id.tv_rate));
        click(main, R.id.ll_rate);
        clickInDialog("20-06-01利率1.1倍(5.39%)");
        assertEquals("20-06-01利率1.1倍(5.39%)", text(main, R.id.tv_rate));
        // The custom option asks for the rate.
        click(main, R.id.ll_rate);
        clickInDialog("自定义利率设置%");
        // The first EditText in the custom-rate dialog gets 6. The label shows it as 6%, and the
        // intent carries it as 0.06.
        TaxScreens.editText(TaxScreens.dialog().getWindow().getDecorView()).setText("6");
        clickInDialog("确定");
        assertEquals("自定义利率(6%)", text(main, R.id.tv_rate));
        click(main, R.id.ll_mortgage_years);
        clickInDialog("10年 (120期)");
        // The pickers are set to year 30 and month 2, which the label shows as 2030-03.
        click(main, R.id.ll_first_repayment);
        ((NumberPicker) TaxScreens.dialog().findViewById(R.id.np_year)).setValue(30);
        ((NumberPicker) TaxScreens.dialog().findViewById(R.id.np_month)).setValue(2);
        clickInDialog("确定");
        assertEquals("2030-03", text(main, R.id.tv_first_repayment));

        click(main, R.id.iv_confirm);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Cal_Activity_Repayment_Detail.class.getName(), intent.getComponent().getClassName());
        // The extras carry the raw amount, the rate as a fraction (6% → 0.06) and the term in
        // months (10 years → 120).
        assertEquals(100, intent.getDoubleExtra("total_loan", 0), 1e-9);
        assertEquals(0.06, intent.getDoubleExtra("rate_of_interest", 0), 1e-9);
        assertEquals(120, intent.getIntExtra("mortgage_month", 0));
        assertEquals("2030-03", intent.getStringExtra("first_repayment"));

        Cal_Activity_Repayment_Detail detail = TaxScreens.open(Cal_Activity_Repayment_Detail.class, intent);
        assertEquals("还款明细", text(detail, R.id.tv_title));
        // Equal installments: 11102.05 a month.
        assertEquals("100.0", text(detail, R.id.tv_total_loan));
        // Equal installments on 1,000,000 at 0.5% a month: the first interest is 5000.00, so the
        // first principal is 11102.05 − 5000 = 6102.05. Total interest is 120 × 11102.05 −
        // 1,000,000 ≈ 332,246, shown as 33.22.
        assertEquals("11102.05", text(detail, R.id.tv_num));
        assertEquals("33.22", text(detail, R.id.tv_loan_interest));
        assertEquals("133.22", text(detail, R.id.tv_total_num));
        assertEquals("本金(元)", text(detail, R.id.tv_bj_hk));
        assertEquals("第1期[2030-03] 6102.05 5000.00 993897.95", row(detail, 1));
        // Period 120 falls 119 months after 2030-03, in 2040-02, and leaves a 0.00 balance.
        assertTrue(row(detail, 120).startsWith("第120期[2040-02] "));
        assertTrue(row(detail, 120).endsWith(" 0.00"));

        // Equal principal: 8333.33 a period plus the interest on what is owed.
        click(detail, R.id.tv_type2);
        // Principal per period is 1,000,000 / 120 = 8333.33, so the first payment is 8333.33 +
        // 5000.00 = 13333.33 and the last interest is 8333.33 × 0.005 = 41.67. Total interest is
        // 1,000,000 × 0.005 × 121 / 2 = 302,500, shown as 30.25.
        assertEquals("每期本金8333.33元", text(detail, R.id.tv_num));
        assertEquals("30.25", text(detail, R.id.tv_loan_interest));
        assertEquals("130.25", text(detail, R.id.tv_total_num));
        assertEquals("还款(元)", text(detail, R.id.tv_bj_hk));
        assertEquals("第1期[2030-03] 13333.33 5000.00 991666.67", row(detail, 1));
        assertEquals("第120期[2040-02] 8375.00 41.67 0.00", row(detail, 120));

        click(detail, R.id.iv_back);
        // The back arrow finishes the detail activity.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void emptyAmountOpensNothing() {
        // Page 5 defaults to a 3.25% rate and a 240-month term, as the checks at the end show.
        CalculatorMain main = TaxScreens.main(5);
        click(main, R.id.ll_rate);
        clickInDialog("20-06-01五年及以下(2.75%)");
        assertEquals("20-06-01五年及以下(2.75%)", text(main, R.id.tv_rate));
        click(main, R.id.iv_confirm);
        // Confirming with no amount shows a toast, and no activity is started.
        assertEquals("请输入贷款金额！", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        // A lone dot is no rate; a cancelled custom rate leaves the page's default rate.
        click(main, R.id.ll_rate);
        clickInDialog("自定义利率设置%");
        TaxScreens.editText(TaxScreens.dialog().getWindow().getDecorView()).setText(".");
        clickInDialog("确定");
        // After confirming with only a dot, the dialog is still showing; only cancel dismisses it.
        assertTrue(TaxScreens.dialog().isShowing());
        clickInDialog("取消");
        assertFalse(TaxScreens.dialog().isShowing());
        // After the cancel, the label shows 3.25%, not the 2.75% chosen before the dialog opened.
        assertEquals("20-06-01利率无折扣(3.25%)", text(main, R.id.tv_rate));
        type(main, R.id.et_social_security, "30");
        click(main, R.id.iv_confirm);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        // The intent carries 3.25% as 0.0325, along with the page's 240-month default.
        assertEquals(0.0325, intent.getDoubleExtra("rate_of_interest", 0), 1e-9);
        assertEquals(240, intent.getIntExtra("mortgage_month", 0));
    }
}

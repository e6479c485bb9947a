/*
 * Shows a month-by-month repayment table for a combined mortgage made of two loans, each with its
 * own amount, annual rate and term read from the launching Intent. initIntent loads the values and
 * fills the header, then builds the equal-installment table. The two header tabs switch between
 * that and the equal-principal table. Each builder rebuilds repayDetail, writes the header totals
 * and hands the list to the shared RepaymentAdapter.
 */
package com.yl.calculator.tax.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.calculator.R;
import com.yl.calculator.tax.adapter.RepaymentAdapter;
import com.yl.calculator.tax.bean.RepaymentBean;
import com.yl.calculator.utils.AppUtil;
import com.yl.calculator.utils.LogK;
import com.yl.vlibrary.ad.Ad_Screen_Utils;
import com.yl.vlibrary.base.VBaseActivity;
import com.yl.vlibrary.utils.RecyclerViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*组合按揭*/
public class Cal_Activity_Repayment_Group_Detail extends VBaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    private TextView tvRight;
    RecyclerView recyclerView;
    private RelativeLayout relativeTitle;
    private RepaymentAdapter mAdapter;

    TextView tvTotalLoan;
    TextView tvLoanInterest;
    TextView tvNum;
    TextView tvRateType;
    TextView tvType1;
    TextView tvType2;
    TextView tvBjHk;
    TextView tvTotalNum;

    private List<RepaymentBean> repayDetail;

    /**
     * One value per loan. Amounts are in units of 10000 yuan, which the math multiplies by 10000
     * to get yuan. Rates are annual fractions (0.06, not 6) that are divided by 12. Terms are in
     * months.
     */
    private double total_loan, rate_of_interest, total_loan2, rate_of_interest2;
    private int mortgage_month, mortgage_month2;
    /**
     * 0 means the equal-installment table is shown and 1 means equal-principal. It starts at 0
     * because initIntent builds the equal-installment table first.
     */
    int int_type = 0;
    /**
     * Expected as "yyyy-MM". It is parsed to date the first period.
     */
    private String first_repayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int intiLayout() {
        return R.layout.cal_a_repayment_detail;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        relativeTitle = findViewById(R.id.relativeTitle);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        tvTitle.setText("还款明细");
        new Ad_Screen_Utils().init(this);

        mAdapter = new RepaymentAdapter(R.layout.cal_item_repayment_each);

        View viewHead = View.inflate(this, R.layout.cal_a_repayment_detail_head, null);
        mAdapter.setHeaderView(viewHead);

        tvTotalNum = viewHead.findViewById(R.id.tv_total_num);
        tvTotalLoan = viewHead.findViewById(R.id.tv_total_loan);
        tvLoanInterest = viewHead.findViewById(R.id.tv_loan_interest);
        tvNum = viewHead.findViewById(R.id.tv_num);
        tvRateType = viewHead.findViewById(R.id.tv_rate_type);
        tvType1 = viewHead.findViewById(R.id.tv_type1);
        tvType2 = viewHead.findViewById(R.id.tv_type2);
        tvBjHk = viewHead.findViewById(R.id.tv_bj_hk);

        // Only rebuilds when switching, so tapping the active tab again does nothing.
        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (int_type == 1) {
                    int_type = 0;
                    initEqInterest();
                }

            }
        });
        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (int_type == 0) {
                    int_type = 1;
                    initEqAverageCapital();
                }
            }
        });
        // Runs after the header views are found, because it writes into them.
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        total_loan = intent.getDoubleExtra("total_loan", 0);
        total_loan2 = intent.getDoubleExtra("total_loan2", 0);
        rate_of_interest = intent.getDoubleExtra("rate_of_interest", 0);
        rate_of_interest2 = intent.getDoubleExtra("rate_of_interest2", 0);
        mortgage_month = intent.getIntExtra("mortgage_month", 0);
        mortgage_month2 = intent.getIntExtra("mortgage_month2", 0);

        first_repayment = intent.getStringExtra("first_repayment");

        // Evaluates left to right, so the two amounts are added as numbers before the string is
        // appended: 30.0 + 20.0 gives "50.0".
        tvTotalLoan.setText(total_loan + total_loan2 + "");

        LogK.e("total_loan=" + total_loan + " total_loan2=" + total_loan2
                + " rate_of_interest=" + rate_of_interest + " rate_of_interest2=" + rate_of_interest2
                + " mortgage_month=" + mortgage_month + " mortgage_month2=" + mortgage_month2);

        initEqInterest();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 等额本息
     */

    private void initEqInterest() {

        // A new list each time, so switching tabs replaces the table rather than appending to it.
        repayDetail = new ArrayList<>();

        tvBjHk.setText("本金(元)");
        tvRateType.setText("每月还款额度固定");

        // Annuity payment in yuan, M = P·r·(1+r)^n / ((1+r)^n − 1) with r = rate/12. For P = 1,
        // rate 0.06 and n = 12: r = 0.005 and (1.005)^12 ≈ 1.061678, so M ≈
        // 10000·0.005·1.061678/0.061678 ≈ 860.66. A rate of 0 gives 0/0, which is NaN.
        double monthlyPayment1 = (total_loan * ((rate_of_interest / 12) * Math.pow((1 + (rate_of_interest / 12)), mortgage_month))
                / ((Math.pow((1 + (rate_of_interest / 12)), mortgage_month)) - 1)) * 10000;


        double monthlyPayment2 = (total_loan2 * ((rate_of_interest2 / 12) * Math.pow((1 + (rate_of_interest2 / 12)), mortgage_month2))
                / ((Math.pow((1 + (rate_of_interest2 / 12)), mortgage_month2)) - 1)) * 10000;


        // The sum of both monthly payments. It is the payment only while both loans are still
        // running.
        double total_num = monthlyPayment1 + monthlyPayment2;

        // Total interest in units of 10000, all repayments less the loan amounts. For the 860.66
        // case: 12·860.66/10000 − 1 ≈ 0.0328.
        double totalInterest = mortgage_month * monthlyPayment1 / 10000 - this.total_loan
                + mortgage_month2 * monthlyPayment2 / 10000 - this.total_loan2;

        tvLoanInterest.setText(AppUtil.result(totalInterest + ""));
        tvNum.setText(AppUtil.result(total_num + ""));
        // The loan amounts cancel, leaving total repayments in units of 10000: 12·860.66/10000 ≈
        // 1.0328 for the example loan.
        tvTotalNum.setText(AppUtil.result((this.total_loan
                + mortgage_month * monthlyPayment1 / 10000 - this.total_loan)
                + (this.total_loan2
                + mortgage_month2 * monthlyPayment2 / 10000 - this.total_loan2) + ""));


        try {
            Calendar calendar = Calendar.getInstance();
            // A null or unparseable first_repayment throws here. The catch then leaves the list
            // empty, while the header totals set above remain.
            long time = new SimpleDateFormat("yyyy-MM").parse(first_repayment).getTime();
            calendar.setTime(new Date(time));
            // Steps back one month, so the add at the top of each loop pass lands the first period
            // on the first repayment month itself.
            calendar.add(Calendar.MONTH, -1);

            double residueRepayment = this.total_loan * 10000 + this.total_loan2 * 10000;
            // The table runs for the longer term. After the shorter loan ends, its share stays 0
            // because of the i < term checks.
            int mortgage_month_max = 0;
            if (mortgage_month > mortgage_month2) {
                mortgage_month_max = mortgage_month;
            } else {
                mortgage_month_max = mortgage_month2;
            }
            for (int i = 0; i < mortgage_month_max; i++) {
                RepaymentBean bean = new RepaymentBean();
                calendar.add(Calendar.MONTH, 1);
                Date date = calendar.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                String format = dateFormat.format(date);
                bean.setPeriods("第" + (i + 1) + "期[" + format + "]");
                repayDetail.add(bean);

                double bj1 = 0;
                if (i < mortgage_month) {
                    // Principal of period i (0-based) is P·r·(1+r)^i / ((1+r)^n − 1), so it grows
                    // each month. For the example loan at i = 0 this is 10000·0.005/0.061678 ≈
                    // 810.66.
                    bj1 = this.total_loan * 10000 * rate_of_interest / 12 * Math.pow(1 + (rate_of_interest / 12), i)
                            / (Math.pow(1 + (rate_of_interest / 12), mortgage_month) - 1);
                }
                double bj2 = 0;
                if (i < mortgage_month2) {
                    bj2 = this.total_loan2 * 10000 * rate_of_interest2 / 12 * Math.pow(1 + (rate_of_interest2 / 12), i)
                            / (Math.pow(1 + (rate_of_interest2 / 12), mortgage_month2) - 1);
                }

                double bj = bj1 + bj2;
                bean.setBjOrHk(AppUtil.result(bj + ""));

                double lx1 = 0;
                if (i < mortgage_month) {
                    // Interest is the fixed payment minus that principal. For i = 0 this is 860.66
                    // − 810.66 = 50, which equals 10000·0.005.
                    lx1 = monthlyPayment1 - bj1;
                }
                double lx2 = 0;
                if (i < mortgage_month2) {
                    lx2 = monthlyPayment2 - bj2;
                }
                double lx = lx1 + lx2;
                bean.setInterest(AppUtil.result(lx + ""));

                // residueRepayment starts at both amounts in yuan and falls by each period's
                // principal, so it ends near 0 after the longer term.
                residueRepayment = residueRepayment - bj;
                bean.setResidueRepayment(AppUtil.result(residueRepayment + ""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both builders call this on every rebuild and then replace the adapter data. loadMoreEnd
        // marks that no further pages follow.
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, mAdapter);
        mAdapter.setNewData(repayDetail);
        mAdapter.loadMoreEnd();

    }

    /**
     * 等额本金
     */
    private void initEqAverageCapital() {

        repayDetail = new ArrayList<>();

        tvBjHk.setText("还款(元)");
        tvRateType.setText("每期本金固定");

        //第一月还款额=(贷款总额÷还款月数)+(贷款总额-已归还本金累计额)×月利率
        //每月递减还款额=月利率×(贷款总额÷还款月数)

        double principal1 = total_loan * 10000 / mortgage_month;
        // Fixed principal per period in yuan. For 1 (×10000) over 12 months this is 833.33.
        double principal2 = total_loan2 * 10000 / mortgage_month2;

        double total_num = principal1 + principal2;

        // principal1/2 hold the fixed principal per period in yuan. A term of 0 makes them
        // Infinity or NaN.
        tvNum.setText("每期本金" + AppUtil.result(total_num + "") + "元");

        // Total interest in units of 10000, n·(P·r/12 − (P/n)·(r/12)·(n−1)/2). For P = 1, rate
        // 0.06 and n = 12: 12·(0.005 − (1/12)·0.005·5.5) = 0.06 − 0.0275 = 0.0325, which is 325
        // yuan.
        double totalInterest1 = mortgage_month * (
                this.total_loan * rate_of_interest / 12
                        - (this.total_loan / mortgage_month)
                        * (rate_of_interest / 12) * (mortgage_month - 1) / 2
        );

        double totalInterest2 = mortgage_month2 * (
                this.total_loan2 * rate_of_interest2 / 12
                        - (this.total_loan2 / mortgage_month2)
                        * (rate_of_interest2 / 12) * (mortgage_month2 - 1) / 2
        );

        tvLoanInterest.setText(AppUtil.result(totalInterest1 + totalInterest2 + ""));

        // Total repaid in units of 10000: both amounts plus both interest totals.
        tvTotalNum.setText(AppUtil.result(this.total_loan + totalInterest1 + this.total_loan2 + totalInterest2 + ""));

        try {
            Calendar calendar = Calendar.getInstance();
            long time = new SimpleDateFormat("yyyy-MM").parse(first_repayment).getTime();
            calendar.setTime(new Date(time));
            calendar.add(Calendar.MONTH, -1);


            double residueRepayment = this.total_loan * 10000 + this.total_loan2 * 10000;
            int mortgage_month_max = 0;
            if (mortgage_month > mortgage_month2) {
                mortgage_month_max = mortgage_month;
            } else {
                mortgage_month_max = mortgage_month2;
            }
            for (int i = 0; i < mortgage_month_max; i++) {
                RepaymentBean bean = new RepaymentBean();
                calendar.add(Calendar.MONTH, 1);
                Date date = calendar.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                String format = dateFormat.format(date);
                bean.setPeriods("第" + (i + 1) + "期[" + format + "]");
                repayDetail.add(bean);

                double hk1 = 0;
                if (i < mortgage_month) {
                    // Payment i is the fixed principal plus interest on the balance left after i
                    // principal payments. For the example loan: i = 0 gives 833.33 + 10000·0.005 =
                    // 883.33, and i = 1 gives 833.33 + 9166.67·0.005 ≈ 879.17.
                    hk1 = this.total_loan * 10000 / mortgage_month
                            + (this.total_loan * 10000 - i * principal1) * rate_of_interest / 12;
                }

                double hk2 = 0;
                if (i < mortgage_month2) {
                    hk2 = this.total_loan2 * 10000 / mortgage_month2
                            + (this.total_loan2 * 10000 - i * principal2) * rate_of_interest2 / 12;
                }

                double hk = hk1 + hk2;
                bean.setBjOrHk(AppUtil.result(hk + ""));

                double lx1 = 0;
                double bj1 = 0;
                if (i < mortgage_month) {
                    // The interest part is what remains after the fixed principal. It falls by
                    // about 4.17 yuan each month in the example.
                    lx1 = hk1 - principal1;
                    bj1 = principal1;
                }

                double lx2 = 0;
                double bj2 = 0;
                if (i < mortgage_month2) {
                    lx2 = hk2 - principal2;
                    bj2 = principal2;
                }

                double lx = lx1 + lx2;
                double bj = bj1 + bj2;
                bean.setInterest(AppUtil.result(lx + ""));

                // Here hk is the whole payment, so the balance drops only by the principal part
                // bj, as in the equal-installment loop.
                residueRepayment = residueRepayment - bj;
                bean.setResidueRepayment(AppUtil.result(residueRepayment + ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, mAdapter);
        mAdapter.setNewData(repayDetail);
        mAdapter.loadMoreEnd();

    }

}

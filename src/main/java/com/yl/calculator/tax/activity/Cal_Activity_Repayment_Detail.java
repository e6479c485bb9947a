/*
 * Shows the month-by-month schedule of one loan from the amount, annual rate, period count and
 * first month in its intent extras. The header carries totals and two type buttons that switch
 * between 等额本息 and 等额本金, and each switch rebuilds the list. Both schedule methods share one
 * Calendar walk: firstMonth starts a month early, and bean advances it once per period before
 * labelling. Amounts are in 万元 for the totals and in 元 for the rows, and every number is formatted
 * by AppUtil.result.
 */
package com.yl.calculator.tax.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yl.calculator.R;
import com.yl.calculator.tax.adapter.RepaymentAdapter;
import com.yl.calculator.tax.bean.RepaymentBean;
import com.yl.calculator.utils.AppUtil;
import com.yl.vlibrary.base.VBaseActivity;
import com.yl.vlibrary.utils.RecyclerViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*单笔贷款（商贷或公积金）还款明细，算法同组合按揭*/
public class Cal_Activity_Repayment_Detail extends VBaseActivity {

    TextView tvTitle;
    RecyclerView recyclerView;
    private RepaymentAdapter mAdapter;

    TextView tvTotalLoan;
    TextView tvLoanInterest;
    TextView tvNum;
    TextView tvRateType;
    TextView tvBjHk;
    TextView tvTotalNum;

    /**
     * 贷款金额单位万元，年利率为小数（月利率 = 年利率 / 12）
     */
    private double total_loan, rate_of_interest;
    /**
     * Number of monthly periods, n.
     */
    private int mortgage_month;
    /**
     * 0 等额本息，1 等额本金
     */
    int int_type = 0;
    /**
     * First repayment month as "yyyy-MM".
     */
    private String first_repayment;

    @Override
    protected int intiLayout() {
        return R.layout.cal_a_repayment_detail;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        tvTitle.setText("还款明细");

        mAdapter = new RepaymentAdapter(R.layout.cal_item_repayment_each);
        View viewHead = View.inflate(this, R.layout.cal_a_repayment_detail_head, null);
        // The summary fields live in this header, so they are looked up on viewHead rather than
        // the activity.
        mAdapter.setHeaderView(viewHead);

        tvTotalNum = viewHead.findViewById(R.id.tv_total_num);
        tvTotalLoan = viewHead.findViewById(R.id.tv_total_loan);
        tvLoanInterest = viewHead.findViewById(R.id.tv_loan_interest);
        tvNum = viewHead.findViewById(R.id.tv_num);
        tvRateType = viewHead.findViewById(R.id.tv_rate_type);
        tvBjHk = viewHead.findViewById(R.id.tv_bj_hk);

        // A schedule is rebuilt only when the type actually changes, and int_type is set before
        // the rebuild.
        viewHead.findViewById(R.id.tv_type1).setOnClickListener(v -> {
            if (int_type == 1) {
                int_type = 0;
                initEqInterest();
            }
        });
        viewHead.findViewById(R.id.tv_type2).setOnClickListener(v -> {
            if (int_type == 0) {
                int_type = 1;
                initEqAverageCapital();
            }
        });

        Intent intent = getIntent();
        // A missing extra defaults to 0.
        total_loan = intent.getDoubleExtra("total_loan", 0);
        rate_of_interest = intent.getDoubleExtra("rate_of_interest", 0);
        mortgage_month = intent.getIntExtra("mortgage_month", 0);
        first_repayment = intent.getStringExtra("first_repayment");
        tvTotalLoan.setText(total_loan + "");

        // 等额本息 is shown first, matching the initial int_type 0.
        initEqInterest();
    }

    public void onClick(View view) {
        // Only the back icon is handled here.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 等额本息：月供 = P·r·(1+r)^n / ((1+r)^n − 1)，第 i 期本金 = P·r·(1+r)^i / ((1+r)^n − 1)
     */
    private void initEqInterest() {
        tvBjHk.setText("本金(元)");
        tvRateType.setText("每月还款额度固定");

        // For 100万 at 0.049 over 360 months: r ≈ 0.0040833, pow ≈ 4.3365, and the monthly payment
        // is about 5307.27 元.
        double r = rate_of_interest / 12;
        double pow = Math.pow(1 + r, mortgage_month);
        // The factor 10000 converts 万元 to 元.
        double monthlyPayment = total_loan * r * pow / (pow - 1) * 10000;

        tvNum.setText(AppUtil.result(monthlyPayment + ""));
        // Interest in 万元: the total paid, converted back to 万元, minus the principal.
        tvLoanInterest.setText(AppUtil.result(mortgage_month * monthlyPayment / 10000 - total_loan + ""));
        tvTotalNum.setText(AppUtil.result(mortgage_month * monthlyPayment / 10000 + ""));

        List<RepaymentBean> repayDetail = new ArrayList<>();
        double residueRepayment = total_loan * 10000;
        Calendar calendar = firstMonth();
        // A null calendar (an unparsable first month) leaves the list empty while the header still
        // shows the totals.
        for (int i = 0; calendar != null && i < mortgage_month; i++) {
            // The principal part of zero-based period i grows by (1+r) each month, and the parts
            // over all n periods sum to P.
            double bj = total_loan * 10000 * r * Math.pow(1 + r, i) / (pow - 1);
            // Principal still owed after this period.
            residueRepayment = residueRepayment - bj;
            repayDetail.add(bean(calendar, i, bj, monthlyPayment - bj, residueRepayment));
        }
        show(repayDetail);
    }

    /**
     * 等额本金：每期本金 P/n，第 i 期还款 = P/n + (P − i·P/n)·r
     */
    private void initEqAverageCapital() {
        tvBjHk.setText("还款(元)");
        tvRateType.setText("每期本金固定");

        double r = rate_of_interest / 12;
        // Equal principal per period, in 元.
        double principal = total_loan * 10000 / mortgage_month;
        tvNum.setText("每期本金" + AppUtil.result(principal + "") + "元");

        // 总利息 n·(P·r − (P/n)·r·(n−1)/2)，单位万元
        double interest = mortgage_month * (total_loan * r - (total_loan / mortgage_month) * r * (mortgage_month - 1) / 2);
        tvLoanInterest.setText(AppUtil.result(interest + ""));
        tvTotalNum.setText(AppUtil.result(total_loan + interest + ""));

        List<RepaymentBean> repayDetail = new ArrayList<>();
        double residueRepayment = total_loan * 10000;
        Calendar calendar = firstMonth();
        for (int i = 0; calendar != null && i < mortgage_month; i++) {
            // i periods are already paid, so interest is on the remaining principal; for 12万 over
            // 12 months at r = 0.01, period 1 is 10000 + 1200 = 11200 and period 12 is 10100.
            double hk = principal + (total_loan * 10000 - i * principal) * r;
            residueRepayment = residueRepayment - principal;
            repayDetail.add(bean(calendar, i, hk, hk - principal, residueRepayment));
        }
        show(repayDetail);
    }

    /**
     * 首次还款月的前一个月，每期先加一个月；first_repayment 不是 yyyy-MM 时为 null，明细为空
     */
    private Calendar firstMonth() {
        // Parses first_repayment; any failure, including a null extra, returns null.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM").parse(first_repayment));
            // One month is taken back because bean adds a month before formatting each row.
            calendar.add(Calendar.MONTH, -1);
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private RepaymentBean bean(Calendar calendar, int i, double bjOrHk, double interest, double residueRepayment) {
        // Advances the shared calendar, so calls must come in period order; the first call yields
        // the first repayment month itself.
        calendar.add(Calendar.MONTH, 1);
        RepaymentBean bean = new RepaymentBean();
        bean.setPeriods("第" + (i + 1) + "期[" + new SimpleDateFormat("yyyy-MM").format(calendar.getTime()) + "]");
        bean.setBjOrHk(AppUtil.result(bjOrHk + ""));
        bean.setInterest(AppUtil.result(interest + ""));
        bean.setResidueRepayment(AppUtil.result(residueRepayment + ""));
        return bean;
    }

    private void show(List<RepaymentBean> repayDetail) {
        // The RecyclerView is re-initialised on each rebuild, and setNewData replaces the previous
        // rows.
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, mAdapter);
        mAdapter.setNewData(repayDetail);
        // Tells the adapter that no further page follows.
        mAdapter.loadMoreEnd();
    }
}

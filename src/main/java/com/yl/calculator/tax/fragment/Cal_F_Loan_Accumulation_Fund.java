/*
 * Gathers the inputs for a provident-fund loan calculation and passes them to
 * Cal_Activity_Repayment_Detail. The rate picker, the years dialog and the date picker each write
 * their choice into a TextView. The confirm branch of onClick reads those labels back, taking the
 * rate from between '(' and '%' and the month count from between '(' and '期'. The split array
 * carries the first-repayment year and month: initData seeds it from the current time, and the
 * date picker starts from it and then rewrites it. position likewise remembers the last chosen
 * number of years, and initData must call initView first because it writes to tvFirstRepayment.
 */
package com.yl.calculator.tax.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yl.calculator.R;
import com.yl.calculator.tax.activity.Cal_Activity_Repayment_Detail;
import com.yl.calculator.utils.AppUtil;
import com.yl.calculator.utils.CalBottomDialog;
import com.yl.calculator.utils.CalChooseDateUtils;
import com.yl.calculator.utils.CalChooseRate2Utils;
import com.yl.calculator.utils.CalDateUtils;
import com.yl.vlibrary.ad.view.CustomCancelDialog;
import com.yl.vlibrary.base.VBaseFragment;

/*
*公积金贷款
 */
public class Cal_F_Loan_Accumulation_Fund extends VBaseFragment implements View.OnClickListener {

    EditText etTotalLoan;
    TextView tvRate, tvMortgageYears, tvFirstRepayment;
    LinearLayout llRate, llMortgageYears, llFirstRepayment;
    ImageView ivConfirm;
    /**
     * Holds the year at index 0 and the month at index 1 of the first-repayment date; the date
     * picker uses it as its starting value.
     */
    private String[] split;

    //30年
    private String[] list = {"1年 (12期)", "2年 (24期)", "3年 (36期)", "4年 (48期)", "5年 (60期)", "6年 (72期)", "7年 (84期)", "8年 (96期)", "9年 (108期)", "10年 (120期)", "11年 (132期)", "12年 (144期)", "13年 (156期)", "14年 (168期)", "15年 (180期)", "16年 (192期)", "17年 (204期)", "18年 (216期)", "19年 (228期)", "20年 (240期)", "21年 (252期)", "22年 (264期)", "23年 (276期)", "24年 (288期)", "25年 (300期)", "26年 (312期)", "27年 (324期)", "28年 (336期)", "29年 (348期)", "30年 (360期)"};
    /**
     * Holds the chosen year count, not a list index: choosing "25年 (300期)" stores 25, which is
     * list[24]. It is passed to the years dialog as its preselection.
     */
    private int position = 20;

    @Override
    public int getLayoutResId() {
        return R.layout.cal_f_loan_accunmulation_fund;
    }

    @Override
    public void initData(View view) {
        initView(view);

        String currentTime = CalDateUtils.getCurrentTime("");
        tvFirstRepayment.setText(currentTime.substring(0, 7));
        // Splitting on '-' requires the first seven characters to contain one, because the
        // date-picker branch reads split[1].
        split = (currentTime.substring(0, 7)).split("-");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        //年利率
        if (i == R.id.ll_rate) {
            CalChooseRate2Utils.showPickerView(getActivity(), tvRate, new CalChooseRate2Utils.Success() {

                @Override
                public void Success_String(String str, String code) {
                    // Only the custom-rate entry is acted on here; the picker is also given
                    // tvRate.
                    if ("自定义利率设置%".equals(str)) {//可以自定义
                        // The default label goes in first so that, if the input dialog returns no
                        // value, tvRate still holds a parenthesised percentage that the confirm
                        // branch can parse.
                        tvRate.setText("20-06-01利率无折扣(3.25%)");
                        CustomCancelDialog dialog = new CustomCancelDialog(getActivity(), "input", "自定义利率", "", "请输入自定义利率%", new CustomCancelDialog.Listener_Input() {
                            @Override
                            public void callBack(String rate) {
                                // An entry of 3.1 becomes "自定义利率(3.1%)", which confirm turns into
                                // 0.031.
                                tvRate.setText("自定义利率(" + rate + "%)");
                            }
                        });
                        dialog.show();
                    }
                }

                @Override
                public void Success_Code(String str, String code) {

                }
            });

        }
        //还款年限
        else if (i == R.id.ll_mortgage_years) {
            CalBottomDialog dialog = new CalBottomDialog(getActivity(), "mortgage_years", "选择还款年限", list, position, new CalBottomDialog.DialogListener() {

                @Override
                public void callBack(String option) {
                    // The digits before 年 give the year count, for example 20 from "20年 (240期)".
                    String year = option.substring(0, option.indexOf("年"));
                    position = Integer.parseInt(year);
                    tvMortgageYears.setText(option);
                }
            });
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setWindowAnimations(R.style.CustomDialog);
            dialog.show();
        }
        //首次还款时间
        else if (i == R.id.ll_first_repayment) {
            CalChooseDateUtils.showPickerView(getActivity(), split[0], split[1], tvFirstRepayment, new CalChooseDateUtils.Success() {
                @Override
                public void Success_String(String year, String month) {
                    // Rebuilt so that the next picker opens on the month just chosen.
                    split = (year + "-" + month).split("-");
                    tvFirstRepayment.setText(year + "-" + month);
                }
            });
        }
        //确定
        else if (i == R.id.iv_confirm) {
            // Only an empty amount gets a toast; the later checks (a non-numeric amount, or labels
            // without both parentheses) return silently.
            if (TextUtils.isEmpty(etTotalLoan.getText().toString().trim())) {
                Toast.makeText(getActivity(), "请输入贷款金额！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!AppUtil.isNumberOrDot(etTotalLoan.getText().toString().trim())) {
                return;
            }
            if (!tvRate.getText().toString().contains("(") || !tvRate.getText().toString().contains(")")) {
                return;
            }
            if (!tvMortgageYears.getText().toString().contains("(") || !tvMortgageYears.getText().toString().contains(")")) {
                return;
            }
            double totalLoan = Double.parseDouble(etTotalLoan.getText().toString().trim());
            // The text between '(' and '%' is the annual percent: "...(3.25%)" gives "3.25", which
            // becomes 0.0325.
            double rateOfInterest = Double.parseDouble(tvRate.getText().toString().trim().split("\\(")[1].split("%")[0]) / 100;
            // The text between '(' and 期 is the term in months: "20年 (240期)" gives 240.
            int mortgageMonth = Integer.parseInt(tvMortgageYears.getText().toString().trim().split("\\(")[1].split("期")[0]);
            String firstRepayment = tvFirstRepayment.getText().toString().trim();
            // Sends the amount as a double, the annual rate as a fraction, the term in months as
            // an int and the first-repayment label as text.
            Intent intent = new Intent(getActivity(), Cal_Activity_Repayment_Detail.class);
            intent.putExtra("total_loan", totalLoan);
            intent.putExtra("rate_of_interest", rateOfInterest);
            intent.putExtra("mortgage_month", mortgageMonth);
            intent.putExtra("first_repayment", firstRepayment);
            startActivity(intent);
        }
    }

    private void initView(View view) {
        etTotalLoan = view.findViewById(R.id.et_social_security);
        tvRate = view.findViewById(R.id.tv_rate);
        llRate = view.findViewById(R.id.ll_rate);
        tvMortgageYears = view.findViewById(R.id.tv_mortgage_years);
        llMortgageYears = view.findViewById(R.id.ll_mortgage_years);
        tvFirstRepayment = view.findViewById(R.id.tv_first_repayment);
        llFirstRepayment = view.findViewById(R.id.ll_first_repayment);
        ivConfirm = view.findViewById(R.id.iv_confirm);

        llRate.setOnClickListener(this);
        llMortgageYears.setOnClickListener(this);
        llFirstRepayment.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
    }
}

/*
 * Form for a combined loan, a commercial part and a fund part, each with its own rate and term,
 * and one shared first repayment month. The pickers and bottom dialogs write their choices
 * straight into TextView labels, and on confirm rate() and month() parse the numbers back out of
 * that label text. Every label must therefore keep the "(x%)" or "(N期)" form. Confirm validates
 * both amounts and starts Cal_Activity_Repayment_Group_Detail with seven extras.
 */
package com.yl.calculator.tax.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yl.calculator.R;
import com.yl.calculator.tax.activity.Cal_Activity_Repayment_Group_Detail;
import com.yl.calculator.utils.AppUtil;
import com.yl.calculator.utils.CalBottomDialog;
import com.yl.calculator.utils.CalChooseDateUtils;
import com.yl.calculator.utils.CalChooseLprUtils;
import com.yl.calculator.utils.CalChooseRate2Utils;
import com.yl.calculator.utils.CalChooseRateUtils;
import com.yl.calculator.utils.CalDateUtils;
import com.yl.vlibrary.ad.view.CustomCancelDialog;
import com.yl.vlibrary.base.VBaseFragment;

/*组合贷款：商业贷款 + 公积金贷款
 * */
public class Cal_F_Loan_Syndicated extends VBaseFragment implements View.OnClickListener {

    EditText etCommercialLoan, etFundLoan;
    TextView tvRateOfInterest, tvRate, tvMortgageYears, tvRate2, tvMortgageYears2, tvFirstRepayment;
    /**
     * Year and month of the chosen first repayment month, used to preselect the date picker.
     */
    private String[] split;

    //30年
    private String[] list = new String[30];
    /**
     * 商贷、公积金上次选的年数，作为年限对话框的预选
     */
    private int position = 20, position2 = 20;

    @Override
    public int getLayoutResId() {
        return R.layout.cal_f_loan_syndicated;
    }

    @Override
    public void initData(View view) {
        // Builds "1年 (12期)" through "30年 (360期)"; month() depends on this "(" and 期 form.
        for (int i = 0; i < list.length; i++) {
            list[i] = (i + 1) + "年 (" + (i + 1) * 12 + "期)";
        }
        etCommercialLoan = view.findViewById(R.id.et_commercial_loan);
        etFundLoan = view.findViewById(R.id.et_fund_loan);
        tvRateOfInterest = view.findViewById(R.id.tv_rate_of_interest);
        tvRate = view.findViewById(R.id.tv_rate);
        tvMortgageYears = view.findViewById(R.id.tv_mortgage_years);
        tvRate2 = view.findViewById(R.id.tv_rate2);
        tvMortgageYears2 = view.findViewById(R.id.tv_mortgage_years2);
        tvFirstRepayment = view.findViewById(R.id.tv_first_repayment);
        for (int id : new int[]{R.id.ll_rate_of_interest, R.id.ll_rate, R.id.ll_mortgage_years, R.id.ll_rate2,
                R.id.ll_mortgage_years2, R.id.ll_first_repayment, R.id.iv_confirm}) {
            view.findViewById(id).setOnClickListener(this);
        }

        // The first seven characters are taken as yyyy-MM, the default first repayment month.
        String currentTime = CalDateUtils.getCurrentTime("");
        tvFirstRepayment.setText(currentTime.substring(0, 7));
        split = (currentTime.substring(0, 7)).split("-");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        //商贷利率方式
        if (i == R.id.ll_rate_of_interest) {
            showBottom("选择利率方式", new String[]{"基准利率", "LPR利率"}, 0, option -> {
                tvRateOfInterest.setText(option);
                // Changing the rate type also resets the rate label to that type's default, so the
                // label always matches the picker chosen for ll_rate.
                tvRate.setText("基准利率".equals(option) ? "20-06-01利率无折扣(4.90%)" : "2022-08-22利率无折扣(4.30%)");
            });
        }
        //商贷年利率
        else if (i == R.id.ll_rate) {
            // The picker is chosen by the current rate-type label text.
            if ("基准利率".equals(tvRateOfInterest.getText().toString())) {
                CalChooseRateUtils.showPickerView(getActivity(), tvRate, new CalChooseRateUtils.Success() {
                    @Override
                    public void Success_String(String str, String code) {
                        customRate(str, tvRate, "20-06-01利率无折扣(4.90%)");
                    }

                    @Override
                    public void Success_Code(String str, String code) {
                    }
                });
            } else {
                CalChooseLprUtils.showPickerView(getActivity(), tvRate, new CalChooseLprUtils.Success() {
                    @Override
                    public void Success_String(String str, String code) {
                        customRate(str, tvRate, "2022-08-22利率无折扣(4.30%)");
                    }

                    @Override
                    public void Success_Code(String str, String code) {
                    }
                });
            }
        }
        //公积金年利率
        else if (i == R.id.ll_rate2) {
            CalChooseRate2Utils.showPickerView(getActivity(), tvRate2, new CalChooseRate2Utils.Success() {
                @Override
                public void Success_String(String str, String code) {
                    customRate(str, tvRate2, "20-06-01利率无折扣(3.25%)");
                }

                @Override
                public void Success_Code(String str, String code) {
                }
            });
        }
        //还款年限
        else if (i == R.id.ll_mortgage_years) {
            showBottom("选择商贷还款年限", list, position, option -> {
                // Keeps the year count before 年 as the preselection for the next dialog.
                position = Integer.parseInt(option.substring(0, option.indexOf("年")));
                tvMortgageYears.setText(option);
            });
        } else if (i == R.id.ll_mortgage_years2) {
            showBottom("选择公积金还款年限", list, position2, option -> {
                position2 = Integer.parseInt(option.substring(0, option.indexOf("年")));
                tvMortgageYears2.setText(option);
            });
        }
        //首次还款时间
        else if (i == R.id.ll_first_repayment) {
            CalChooseDateUtils.showPickerView(getActivity(), split[0], split[1], tvFirstRepayment, (year, month) -> {
                // Remembers the picked month for the next preselection.
                split = (year + "-" + month).split("-");
                tvFirstRepayment.setText(year + "-" + month);
            });
        }
        //确定
        else if (i == R.id.iv_confirm) {
            String commercialLoan = etCommercialLoan.getText().toString().trim();
            String fundLoan = etFundLoan.getText().toString().trim();
            // Both amounts are required, and an empty one shows a toast.
            if (TextUtils.isEmpty(commercialLoan) || TextUtils.isEmpty(fundLoan)) {
                Toast.makeText(getActivity(), "请输入贷款金额！", Toast.LENGTH_SHORT).show();
                return;
            }
            // A non-numeric amount returns without any message.
            if (!AppUtil.isNumberOrDot(commercialLoan) || !AppUtil.isNumberOrDot(fundLoan)) {
                return;
            }
            Intent intent = new Intent(getActivity(), Cal_Activity_Repayment_Group_Detail.class);
            intent.putExtra("total_loan", Double.parseDouble(commercialLoan));
            // Parsing fails unless the label is in "(x%)" form.
            intent.putExtra("rate_of_interest", rate(tvRate));
            intent.putExtra("mortgage_month", month(tvMortgageYears));
            intent.putExtra("total_loan2", Double.parseDouble(fundLoan));
            intent.putExtra("rate_of_interest2", rate(tvRate2));
            intent.putExtra("mortgage_month2", month(tvMortgageYears2));
            intent.putExtra("first_repayment", tvFirstRepayment.getText().toString().trim());
            startActivity(intent);
        }
    }

    private void showBottom(String title, String[] options, int checked, CalBottomDialog.DialogListener listener) {
        CalBottomDialog dialog = new CalBottomDialog(getActivity(), "syndicated", title, options, checked, listener);
        Window window = dialog.getWindow();
        // Shown as a bottom sheet with the CustomDialog animation.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.CustomDialog);
        dialog.show();
    }

    /**
     * 选了"自定义利率设置%"时先恢复默认利率，再让用户输入
     */
    private void customRate(String str, TextView tv, String defaultRate) {
        // Only the custom entry is handled here; any other choice makes this method change
        // nothing.
        if ("自定义利率设置%".equals(str)) {
            tv.setText(defaultRate);
            // The default is written first so that cancelling still leaves a parsable label, and
            // the input is written as "自定义利率(x%)", the form rate() reads.
            new CustomCancelDialog(getActivity(), "input", "自定义利率", "", "请输入自定义利率%",
                    rate -> tv.setText("自定义利率(" + rate + "%)")).show();
        }
    }

    /**
     * "xxx(4.30%)" → 0.043
     */
    private static double rate(TextView tv) {
        // For example, "自定义利率(5.2%)" gives 0.052; a label without "(" throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        return Double.parseDouble(tv.getText().toString().trim().split("\\(")[1].split("%")[0]) / 100;
    }

    /**
     * "20年 (240期)" → 240
     */
    private static int month(TextView tv) {
        // The label comes from the list built in initData, so the number before 期 is the count of
        // months.
        return Integer.parseInt(tv.getText().toString().trim().split("\\(")[1].split("期")[0]);
    }
}

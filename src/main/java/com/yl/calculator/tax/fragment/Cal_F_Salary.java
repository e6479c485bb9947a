/*
 * Computes income tax on a salary. On the confirm click it reads the pre-tax income, social
 * insurance and housing fund fields and the special deduction shown in tvSpecial. It subtracts
 * those and the threshold, then finds the bracket with level and the tax with tax, and writes
 * taxable income, rate, quick deduction, tax and after-tax income. The special deduction comes
 * back from Cal_A_Special_Project through onActivityResult. months() scales the threshold, special
 * deduction, bracket limits and quick deductions, so one body of code serves a month or a year.
 */
package com.yl.calculator.tax.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.yl.calculator.R;
import com.yl.calculator.tax.activity.Cal_A_Special_Project;
import com.yl.calculator.utils.AppUtil;
import com.yl.vlibrary.base.VBaseFragment;

/*月薪个税（综合所得按月预扣：起征点 5000 元/月，七级超额累进税率）
 * */
public class Cal_F_Salary extends VBaseFragment implements View.OnClickListener {

    /**
     * Request code shared by the click that opens the special-deduction screen and the check in
     * onActivityResult.
     */
    private static final int REQUEST_SPECIAL = 1;
    /**
     * 月度税率表：应纳税所得额上限（元）、税率（%）、速算扣除数（元）；年度表为其 12 倍
     */
    static final double[] LIMITS = {3000, 12000, 25000, 35000, 55000, 80000};
    /**
     * RATES has one entry more than LIMITS: index 6 (45%) is the bracket above the last limit,
     * which level returns once taxable passes 80000 × months.
     */
    static final int[] RATES = {3, 10, 20, 25, 30, 35, 45};
    /**
     * Indexed like RATES; each value makes the flat formula equal the banded sum, e.g. 12000 × 10%
     * − 210 = 990 = 3000 × 3% + 9000 × 10%.
     */
    static final double[] QUICK_DEDUCTIONS = {0, 210, 1410, 2660, 4410, 7160, 15160};
    /**
     * Monthly figure; multiplied by months() it becomes 60000 for the yearly screen.
     */
    static final double THRESHOLD = 5000;

    EditText etSalary, etSocialSecurity, etHousingFund;
    TextView tvSpecial, tvTaxable, tvTaxRate, tvQuickDeduction, tvTax, tvAfterTax;

    /**
     * 计税的月数：月薪 1，年薪 12（起征点、专项附加扣除和税率表都乘以它）
     */
    int months() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cal_f_salary;
    }

    @Override
    public void initData(View view) {
        etSalary = view.findViewById(R.id.et_salary);
        etSocialSecurity = view.findViewById(R.id.et_social_security);
        etHousingFund = view.findViewById(R.id.et_housing_fund);
        tvSpecial = view.findViewById(R.id.tv_special);
        tvTaxable = view.findViewById(R.id.tv_taxable);
        tvTaxRate = view.findViewById(R.id.tv_tax_rate);
        tvQuickDeduction = view.findViewById(R.id.tv_quick_deduction);
        tvTax = view.findViewById(R.id.tv_tax);
        tvAfterTax = view.findViewById(R.id.tv_after_tax);
        view.findViewById(R.id.ll_special).setOnClickListener(this);
        view.findViewById(R.id.iv_confirm).setOnClickListener(this);
        // The layout's own labels read as monthly, so only the yearly variant rewrites them.
        if (months() == 12) {
            ((TextView) view.findViewById(R.id.tv_salary_label)).setText("税前年薪(元)");
            ((TextView) view.findViewById(R.id.tv_social_label)).setText("社保个人缴纳(元/年)");
            ((TextView) view.findViewById(R.id.tv_fund_label)).setText("公积金个人缴纳(元/年)");
            ((TextView) view.findViewById(R.id.tv_after_tax_label)).setText("税后年薪(元)");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        //专项附加扣除
        if (i == R.id.ll_special) {
            startActivityForResult(new Intent(getActivity(), Cal_A_Special_Project.class), REQUEST_SPECIAL);
        }
        //计算
        else if (i == R.id.iv_confirm) {
            String salary = etSalary.getText().toString().trim();
            if (TextUtils.isEmpty(salary)) {
                Toast.makeText(getActivity(), "请输入税前收入！", Toast.LENGTH_SHORT).show();
                return;
            }
            String social = etSocialSecurity.getText().toString().trim();
            String fund = etHousingFund.getText().toString().trim();
            // The salary must be a plain non-negative decimal, so the parse below cannot throw.
            // Social and fund may be empty, counting as 0, but not malformed.
            if (!AppUtil.isNumberOrDot(salary) || !isAmount(social) || !isAmount(fund)) {
                Toast.makeText(getActivity(), "请输入正确的金额！", Toast.LENGTH_SHORT).show();
                return;
            }
            double income = Double.parseDouble(salary);
            double insurance = amount(social) + amount(fund);
            int months = months();
            // Example (monthly): income 10000, social 1000, fund 500, special 1000 gives 10000 −
            // 1500 − 1000 − 5000 = 2500. An empty or non-numeric special text counts as 0, and a
            // negative result is clamped to 0.
            double taxable = Math.max(0, income - insurance - amount(tvSpecial.getText().toString().trim()) * months - THRESHOLD * months);
            int level = level(taxable, months);
            double tax = tax(taxable, months);

            tvTaxable.setText(AppUtil.result(taxable + ""));
            // A zero base still maps to level 0, which would read 3%, so the zero case shows 0%
            // and no quick deduction.
            tvTaxRate.setText(taxable > 0 ? RATES[level] + "%" : "0%");
            tvQuickDeduction.setText(AppUtil.result((taxable > 0 ? QUICK_DEDUCTIONS[level] * months : 0) + ""));
            tvTax.setText(AppUtil.result(tax + ""));
            // After-tax income removes only insurance and tax; the threshold and special deduction
            // just lower the taxable base. With the example above: 10000 − 1500 − 75 = 8425.
            tvAfterTax.setText(AppUtil.result(income - insurance - tax + ""));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less return keeps the previous special deduction text.
        if (requestCode == REQUEST_SPECIAL && resultCode == Activity.RESULT_OK && data != null) {
            tvSpecial.setText(data.getStringExtra("num"));
        }
    }

    /**
     * 应纳税所得额所在的级数（0–6），上限含本级
     */
    static int level(double taxable, int months) {
        int level = 0;
        // The strict comparison keeps a limit in its own bracket: 3000 (or 36000 yearly) stays
        // level 0, while 3000.01 moves to level 1.
        while (level < LIMITS.length && taxable > LIMITS[level] * months) {
            level++;
        }
        return level;
    }

    /**
     * 应纳税额 = 应纳税所得额 × 税率 − 速算扣除数
     */
    static double tax(double taxable, int months) {
        if (taxable <= 0) {
            return 0;
        }
        int level = level(taxable, months);
        // Example (monthly): taxable 20000 is level 2, so 20000 × 20 / 100 − 1410 = 2590, the same
        // as 90 + 900 + 8000 × 20%.
        return taxable * RATES[level] / 100 - QUICK_DEDUCTIONS[level] * months;
    }

    private static boolean isAmount(String text) {
        // Empty text counts as valid here; amount then turns it into 0.
        return TextUtils.isEmpty(text) || AppUtil.isNumberOrDot(text);
    }

    private static double amount(String text) {
        // Any text that is not a plain decimal, including empty, becomes 0 instead of throwing.
        return AppUtil.isNumberOrDot(text) ? Double.parseDouble(text) : 0;
    }
}

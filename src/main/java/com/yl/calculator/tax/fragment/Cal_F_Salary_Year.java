/*
 * Reuses the salary tax screen with months() returning 12, so all thresholds and brackets become
 * yearly.
 */
package com.yl.calculator.tax.fragment;

/*年薪个税（综合所得年度汇算：起征点 60000 元/年，年度七级超额累进税率）
 * */
public class Cal_F_Salary_Year extends Cal_F_Salary {

    @Override
    int months() {
        return 12;
    }
}

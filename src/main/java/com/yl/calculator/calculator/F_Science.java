package com.yl.calculator.calculator;

import com.yl.calculator.R;

/**
 * 科学计算器: the standard keypad plus functions (sin, cos, tan in degrees, ln, lg), powers (x², x^y,
 * n!), roots, the constants π and e, and brackets.
 */
public class F_Science extends F_Standard {

    @Override
    public int getLayoutResId() {
        // All key handling is inherited; every tagged view in this layout becomes a key.
        return R.layout.cal_f_science;
    }
}

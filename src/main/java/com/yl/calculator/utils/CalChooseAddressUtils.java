package com.yl.calculator.utils;

import android.content.Context;

/**
 * 三级地址：计算器里没有选地址的页面，所以没有要载入的数据
 */
public class CalChooseAddressUtils {

    public static void initJsonData(Context context) {
    }
}

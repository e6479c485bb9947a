/*
 * Offers housing-fund loan rate options, loaded once from assets, through CalChooseRateUtils.pick.
 * The chosen option is written into the TextView and passed to Success_String with the percentage
 * text inside its last parentheses.
 */
package com.yl.calculator.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/**
 * 公积金贷款利率选择，选项来自 assets/cal_rate2.json
 */
public class CalChooseRate2Utils {

    private static String[] options;

    public static void initJsonData(Context context) {
        if (options == null) {
            options = CalChooseRateUtils.readJson(context, "cal_rate2.json", String[].class);
        }
    }

    public static void showPickerView(Activity activity, TextView textView, Success success) {
        initJsonData(activity);
        // Each picker class keeps its own cached array and title but shares the dialog code.
        CalChooseRateUtils.pick(activity, "选择公积金利率", options, textView, success::Success_String);
    }

    public interface Success {
        void Success_String(String str, String code);

        void Success_Code(String str, String code);
    }
}

/*
 * Offers LPR rate options, loaded once from assets, through the shared list dialog in
 * CalChooseRateUtils.pick. The chosen text goes into the TextView and to Success_String, together
 * with the number inside its last "(...%)".
 */
package com.yl.calculator.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/**
 * 商贷LPR利率选择，选项来自 assets/cal_lpr.json
 */
public class CalChooseLprUtils {

    private static String[] options;

    public static void initJsonData(Context context) {
        if (options == null) {
            options = CalChooseRateUtils.readJson(context, "cal_lpr.json", String[].class);
        }
    }

    public static void showPickerView(Activity activity, TextView textView, Success success) {
        initJsonData(activity);
        // The method reference adapts this class's Success to the package-private Pick that pick
        // expects.
        CalChooseRateUtils.pick(activity, "选择LPR利率", options, textView, success::Success_String);
    }

    public interface Success {
        void Success_String(String str, String code);

        void Success_Code(String str, String code);
    }
}

/*
 * Shows a year and month picker dialog at the bottom of the screen. Each NumberPicker's value is
 * an index into the year or month array that is loaded once from assets. Confirm maps the indices
 * back to strings, writes "year-month" into the TextView and then calls Success; cancel only
 * dismisses. showPickerView loads the data itself, so callers need not call initJsonData first.
 */
package com.yl.calculator.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.yl.calculator.R;

import java.util.Arrays;

/**
 * 年月选择，可选的年份和月份来自 assets/cal_date.json
 */
public class CalChooseDateUtils {

    /**
     * Static cache shared by every dialog; null until the first load.
     */
    private static DateData data;

    /**
     * Gson fills these by field name, so they must match the keys in the JSON.
     */
    static class DateData {
        String[] years;
        String[] months;
    }

    public static void initJsonData(Context context) {
        if (data == null) {
            data = CalChooseRateUtils.readJson(context, "cal_date.json", DateData.class);
        }
    }

    /**
     * 以 year、month 为初值选择年月，确定后写入 textView（yyyy-MM）并回调
     */
    public static void showPickerView(Activity activity, String year, String month, TextView textView, Success success) {
        initJsonData(activity);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cal_dialog_date);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // A start year or month not in the list falls back to the first entry: indexOf gives −1,
        // and Math.max turns it into 0.
        NumberPicker npYear = init(dialog.findViewById(R.id.np_year), data.years, year);
        NumberPicker npMonth = init(dialog.findViewById(R.id.np_month), data.months, month);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // With displayed values, getValue returns the index into the array, not the shown
            // text.
            String y = data.years[npYear.getValue()];
            String m = data.months[npMonth.getValue()];
            dialog.dismiss();
            textView.setText(y + "-" + m);
            success.Success_String(y, m);
        });
        dialog.show();
    }

    private static NumberPicker init(NumberPicker picker, String[] values, String value) {
        picker.setDisplayedValues(values);
        picker.setMinValue(0);
        // The range 0..length−1 makes each picker value an index into values.
        picker.setMaxValue(values.length - 1);
        picker.setValue(Math.max(0, Arrays.asList(values).indexOf(value)));
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are only scrolled, never typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    public interface Success {
        void Success_String(String year, String month);
    }
}

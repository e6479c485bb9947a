/*
 * Holds the commercial loan rate options and the shared code its sibling pickers use. readJson
 * loads an asset JSON file with Gson, and pick shows a CalBottomDialog that writes the chosen
 * option into a TextView and reports its rate number. The address, date, LPR and housing-fund
 * classes each cache their own data through readJson.
 */
package com.yl.calculator.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 商贷基准利率选择，选项来自 assets/cal_rate.json
 */
public class CalChooseRateUtils {

    private static String[] options;

    public static void initJsonData(Context context) {
        if (options == null) {
            options = readJson(context, "cal_rate.json", String[].class);
        }
    }

    public static void showPickerView(Activity activity, TextView textView, Success success) {
        initJsonData(activity);
        pick(activity, "选择利率", options, textView, success::Success_String);
    }

    /**
     * 底部列表选一项：写入 textView（"...(x.xx%)"），再回调选项和其中的利率数字（自定义项为空）
     */
    static void pick(Activity activity, String title, String[] options, TextView textView, Pick pick) {
        CalBottomDialog dialog = new CalBottomDialog(activity, "rate", title, options, new CalBottomDialog.DialogListener() {
            @Override
            public void callBack(String option) {
                textView.setText(option);
                // Example: "...(4.90%)" gives "4.90". With no '(' or with '%' before it, the code
                // is the empty string.
                int start = option.lastIndexOf('(');
                int end = option.lastIndexOf('%');
                pick.picked(option, start >= 0 && end > start ? option.substring(start + 1, end) : "");
            }
        });
        // CalBottomDialog sets only the window size, so the bottom placement is applied here.
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
    }

    static <T> T readJson(Context context, String file, Class<T> type) {
        // try-with-resources closes the asset stream even when parsing fails.
        try (Reader reader = new InputStreamReader(context.getAssets().open(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            // A missing asset, a read error or bad JSON all surface as one unchecked exception
            // naming the file.
            throw new IllegalStateException("assets/" + file, e);
        }
    }

    interface Pick {
        void picked(String str, String code);
    }

    public interface Success {
        void Success_String(String str, String code);

        void Success_Code(String str, String code);
    }
}

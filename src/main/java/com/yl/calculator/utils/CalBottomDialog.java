/*
 * Builds a dialog listing the options as 45dp rows inside a scroll view. Tapping a row dismisses
 * the dialog, then hands that row's text to the listener; the cancel view only dismisses. An
 * optional 1-based position colours that row and scrolls it to the top.
 */
package com.yl.calculator.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yl.calculator.R;

/**
 * 底部选项列表，点选一项后回调并关闭
 */
public class CalBottomDialog extends Dialog {

    public CalBottomDialog(Context context, String tag, String title, String[] options, DialogListener listener) {
        // Position 0 matches no row, so nothing is coloured or scrolled.
        this(context, tag, title, options, 0, listener);
    }

    /**
     * @param position 预选项的序号，从 1 起（如年限 20 对应 "20年 (240期)"）；0 为不预选
     */
    public CalBottomDialog(Context context, String tag, String title, String[] options, int position, DialogListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cal_dialog_bottom);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        ScrollView svOptions = findViewById(R.id.sv_options);
        LinearLayout llOptions = findViewById(R.id.ll_options);
        // 45dp in pixels, used both as each row's height and as the scroll step, so the offset
        // lands exactly on a row boundary.
        int height = (int) (45 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < options.length; i++) {
            String option = options[i];
            TextView tv = new TextView(context);
            tv.setText(option);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15);
            // i is 0-based and position 1-based, hence i + 1.
            tv.setTextColor(ContextCompat.getColor(context, i + 1 == position ? R.color.cal_main : R.color.cal_text));
            tv.setOnClickListener(v -> {
                dismiss();
                listener.callBack(option);
            });
            llOptions.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        if (position > 0) {
            // Posted so the scroll runs after layout, when the rows have height; position 3
            // scrolls by 2 × height.
            svOptions.post(() -> svOptions.scrollTo(0, (position - 1) * height));
        }
    }

    public interface DialogListener {
        void callBack(String option);
    }
}

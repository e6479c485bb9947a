/*
 * Builds its whole layout in code: a white vertical panel with the title, a pre-filled number
 * field and a right-aligned cancel/confirm row, stretched to full width. Confirm trims the text;
 * empty text or a lone dot shows the hint as a toast and keeps the dialog open. Any other text
 * dismisses the dialog and goes to the listener.
 */
package com.yl.vlibrary.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A titled dialog with a number field (the "input" mode, the only one the app uses), cancel and
 * confirm; confirm hands the typed number to {@link Listener_Input#callBack(String)}.
 */
public class CustomCancelDialog extends Dialog {

    public CustomCancelDialog(Context context, String type, String title, String content, String hint, Listener_Input listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, used for the panel padding and, halved, for the buttons' vertical
        // padding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        EditText etInput = new EditText(context);
        etInput.setHint(hint);
        etInput.setText(content);
        // Decimal number input allows digits and a dot but no sign, so "." alone can be typed,
        // which confirm rejects.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        root.addView(etInput);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setPadding(pad, pad / 2, pad, pad / 2);
        TextView tvSure = new TextView(context);
        tvSure.setText("确定");
        tvSure.setTextColor(Color.parseColor("#3A7BF5"));
        tvSure.setPadding(pad, pad / 2, pad, pad / 2);
        buttons.addView(tvCancel);
        buttons.addView(tvSure);
        root.addView(buttons);
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            String text = etInput.getText().toString().trim();
            // Text such as "5." or ".5" passes this check unchanged.
            if (TextUtils.isEmpty(text) || ".".equals(text)) {
                Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            // With a null listener, confirm only dismisses the dialog.
            if (listener != null) {
                listener.callBack(text);
            }
        });
    }

    public interface Listener_Input {
        void callBack(String text);
    }
}

/*
 * Shows a message in a white, padded text box that spans the full width at the top of the screen,
 * over a transparent window background.
 */
package com.yl.vlibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/** A banner at the top of the screen that says why a permission is being asked for. */
public class PermissionTopDialog extends Dialog {

    public PermissionTopDialog(Activity activity, String msg) {
        super(activity);
        // This must come before setContentView, because a window's features are fixed once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView textView = new TextView(activity);
        // Converts 16 dp to pixels; at a density of 2.0 the padding is 32 px on every side.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundColor(Color.WHITE);
        textView.setText(msg);
        setContentView(textView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

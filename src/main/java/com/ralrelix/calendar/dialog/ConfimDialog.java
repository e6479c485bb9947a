/*
 * Shows a centered confirmation dialog with the given text and a feed ad loaded into it. Back
 * press does not close it. The add button calls the confirm listener, if one is set, then
 * dismisses; the close button only dismisses, so the listener must be set before the user taps add
 * to be told of it.
 */
package com.ralrelix.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ralrelix.calendar.R;
import com.yl.vlibrary.ad.Ad_Feed_Utils;

import java.util.HashMap;

/**
 * 确认事件
 */
public class ConfimDialog extends Dialog {
    LinearLayout llBottom;
    FrameLayout flContent;
    TextView tvContent;
    /**
     * Text placed in tvContent when the dialog is created.
     */
    String title;
    Context mContext;
    public ConfimDialog(Context context,String title) {
        super(context, R.style.transparentFrameWindowStyle);
        this.title=title;
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_dialog_confim);
        Window window = getWindow();
        setCancelable(false);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Writing the params back is what applies the full-width, wrap-content size to the
            // window.
            window.setAttributes(params);
        }
       flContent = findViewById(R.id.fl_content);
        tvContent = findViewById(R.id.tv_content);
        llBottom=findViewById(R.id.ll_bottom);
        findViewById(R.id.tv_close).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.tv_add).setOnClickListener(view -> {
            if(onConfimListener!=null){
                onConfimListener.confim();
            }
            dismiss();
        });
        tvContent.setText(title);
        // The handler is bound to the looper of the thread running onCreate, so after 1500 ms both
        // buttons are set enabled on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.tv_add).setEnabled(true);
                findViewById(R.id.tv_close).setEnabled(true);
            }
        },1500);
        HashMap<String,Object> userMap = new HashMap<String,Object>();
        userMap.put("title",title);
        loadAd();
    }

    /**
     * Requests a feed ad into flContent under the key cl_confim; the success callback does nothing
     * with the returned ad.
     */
    private void loadAd() {
        new Ad_Feed_Utils().show_ad(mContext, flContent, "cl_confim", 20, new Ad_Feed_Utils.Listener() {
            @Override
            public void success(TTFeedAd feedAd) {
            }
        });
    }

    OnConfimListener onConfimListener;

    public void setOnConfimListener(OnConfimListener onConfimListener) {
        this.onConfimListener = onConfimListener;
    }

    public interface OnConfimListener {
        void confim();
    }
}

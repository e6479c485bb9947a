/*
 * Shows a modal dialog with the agreement text, in which the two bracketed agreement titles are
 * tappable links, and reports whether the user accepts or declines. onCreate sizes the window,
 * turns off back-press and outside-touch closing, wires the buttons, then builds the text. Each
 * button calls the registered listener, if any, before dismissing, so a caller that sets no
 * listener just gets a closed dialog.
 */
package com.ralrelix.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.mclibrary.activity.WebActivity;
import com.base.mclibrary.views.MyClickSpan;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.activity.AgreementActivity;
import com.ralrelix.calendar.http.Constant;

public class AgreementDialog extends Dialog {

    /**
     * Used to read strings and colours and to start the link activities from the span click
     * handlers.
     */
    Context mContext;
    AgreementClickSureListener agreementClickSureListener;

    public AgreementDialog( Context context) {
        super(context, R.style.CommonDialog);
        this.mContext=context;
    }

    public void setAgreementClickSureListener(AgreementClickSureListener agreementClickSureListener) {
        this.agreementClickSureListener = agreementClickSureListener;
    }

    /**
     * Callback for the two buttons: onSure for the submit button, onClose for the cancel button.
     */
    public interface AgreementClickSureListener {
        void onSure();
        void onClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_dialog_agreement);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // With both outside-touch and back cancel off, the two buttons are the only ways in this
        // class to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView must run before initContent, because initContent writes into tvContent, which
        // initView looks up.
        initView();
        initContent();
    }

    TextView tvContent;
    private void initView() {
        tvContent=findViewById(R.id.tv_content);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementClickSureListener!=null){
                    agreementClickSureListener.onClose();
                }
                dismiss();
            }
        });
        findViewById(R.id.btn_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(agreementClickSureListener!=null){
                    agreementClickSureListener.onSure();
                }
                dismiss();
            }
        });
    }

    private void initContent() {
        SpannableStringBuilder content = new SpannableStringBuilder();
        // Each literal app_name in the template becomes the app's name; replaceAll treats its
        // first argument as a regex, which here has no special characters.
        String innerContent = mContext.getString(R.string.login_agreement_info).replaceAll("app_name",mContext.getString(R.string.app_name));
        content.append(innerContent);
        // Opens the privacy policy URL in a web page activity titled 隐私协议; the span is drawn in
        // the blue colour resource.
        MyClickSpan privacySpan = new MyClickSpan(mContext, ContextCompat.getColor(mContext, R.color.blue_4d71c7), false) {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("title","隐私协议").putExtra("url", Constant.URL_PRIVITE));
            }
        };
        MyClickSpan agreementSpan = new MyClickSpan(mContext, ContextCompat.getColor(mContext, R.color.blue_4d71c7), false) {
            @Override
            public void onClick(View widget) {
                // Opens the agreement screen with type 0.
                mContext.startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type",0));
            }
        };

        // Both indexes are searched in the same replaced string that was appended, so they line up
        // with the builder's characters.
        int privacyIndex = mContext.getString(R.string.login_agreement_info).replaceAll("app_name",mContext.getString(R.string.app_name)).indexOf("《用户隐私协议》");
        int agreementIndex = mContext.getString(R.string.login_agreement_info).replaceAll("app_name",mContext.getString(R.string.app_name)).indexOf("《用户服务协议》");
        // Each span is eight characters long, the length of 《用户隐私协议》 or 《用户服务协议》 including both
        // brackets; a title found at index 20 covers 20 up to 28, exclusive.
        content.setSpan(privacySpan, privacyIndex, privacyIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(agreementSpan, agreementIndex, agreementIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps on the spans reach their onClick; the transparent
        // highlight hides the box drawn on tap.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(content);
    }
}

/*
 * Sends user feedback to a server. After a check that the content field is not empty, submitData
 * builds a form body from the feedback, the contact field (which may be empty), the app id and
 * details of the installed package, then posts it through RtRxOkHttp. The loading indicator shown
 * before the request is dismissed in the response callback. The server's message is shown as a
 * toast, and the screen closes only when the reply's code is 0.
 */
package com.ralrelix.calendar.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.base.mclibrary.utils.currency.Utils;
import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.bean.BaseModel;
import com.ralrelix.calendar.databinding.CalendarActivityFeedbackBinding;
import com.ralrelix.calendar.http.Constant;
import com.ralrelix.calendar.http.RequestBodyUtil;
import com.ralrelix.calendar.http.RtRxOkHttp;
import com.yl.vlibrary.app.LApp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity<CalendarActivityFeedbackBinding> {
    @Override
    protected CalendarActivityFeedbackBinding getViewBinding() {
        return CalendarActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ivFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the feedback content is required; the contact field is sent as typed, even
                // when empty.
                if (TextUtils.isEmpty(Utils.getText(binding.etContent))) {
                    toastMsg("请输入反馈内容");
                    return;
                }

                submitData();
            }
        });
    }

    private void submitData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("appId", Constant.APP_ID);
        params.put("feedbackContent", Utils.getText(binding.etContent));
        params.put("contact", Utils.getText(binding.etPhone));

        PackageManager pmSelf = getPackageManager();
        PackageInfo pi = null;
        try {
            // Flag 0 asks for the basic package details only; applicationInfo is read for the
            // app's label.
            pi = pmSelf.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // labelRes is the resource id of the app label, turned into text below for the appName
        // field.
        int labelRes = pi.applicationInfo.labelRes;

        params.put("packageName", getPackageName());
        params.put("version", Utils.getVersionName(this));
        // The market field carries the distribution channel reported by LApp.
        params.put("market", LApp.getChannel());
        params.put("appName", getResources().getString(labelRes));

        Observable observable = RtRxOkHttp.getApiService().setFeedback(RequestBodyUtil.createRequestFormBody(params));

        // The final argument 1 is passed as the request code. When succ is false, only the loading
        // indicator is dismissed and no message appears.
        RtRxOkHttp.getInstance().createRtRx(observable, (obj, succ, requestCode) -> {
            dismissLoading();
            if (succ) {
                BaseModel model = (BaseModel) obj;
                toastMsg(model.msg);
                // Code 0 marks success; any other code keeps the screen open with the typed text,
                // so the user can retry.
                if (model.code == 0) {
                    finish();
                }
            }
        }, 1);
    }

    @Override
    public void setOthers() {

    }
}

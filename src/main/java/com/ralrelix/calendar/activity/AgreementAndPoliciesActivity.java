/*
 * Lists the app's policy documents and opens each one in its own screen when tapped. The privacy
 * text and the shared-data list load in the library's WebActivity from a URL and title passed as
 * extras. The user agreement opens AgreementActivity with a type code. setOthers sets the heading,
 * and the back button only closes the screen.
 */
package com.ralrelix.calendar.activity;

import android.content.Intent;
import android.view.View;

import com.base.mclibrary.activity.WebActivity;
import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.databinding.CalendarActivityAgreementPoliciesBinding;
import com.ralrelix.calendar.http.Constant;

public class AgreementAndPoliciesActivity extends BaseActivity<CalendarActivityAgreementPoliciesBinding> {
    @Override
    protected CalendarActivityAgreementPoliciesBinding getViewBinding() {
        return CalendarActivityAgreementPoliciesBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListener() {
        binding.tvItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the page address and heading as the "url" and "title" extras; the address
                // is Constant.URL_PRIVITE.
                startActivity(new Intent(AgreementAndPoliciesActivity.this, WebActivity.class)
                        .putExtra("url", Constant.URL_PRIVITE)
                        .putExtra("title", "隐私协议"));
            }
        });
        binding.tvItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is the only value AgreementActivity turns into the user agreement text
                // and title.
                startActivity(new Intent(AgreementAndPoliciesActivity.this, AgreementActivity.class)
                        .putExtra("type", 0));
            }
        });
        binding.tvItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgreementAndPoliciesActivity.this, WebActivity.class)
                        .putExtra("title", "共享数据清单")
                        .putExtra("url", "file:///android_asset/url_2.html")
                );
            }
        });
        binding.llTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setOthers() {
        binding.llTitle.tvTitle.setText("协议与政策");
    }
}

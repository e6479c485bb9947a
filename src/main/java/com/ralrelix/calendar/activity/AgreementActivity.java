/*
 * Shows the user agreement in a screen with a back button. The agreement text comes from a string
 * resource, and the words app_name, company_name, company_tel and company_address in it are
 * replaced by the matching string resources before display.
 */
package com.ralrelix.calendar.activity;

import android.view.View;

import com.ralrelix.calendar.R;
import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.databinding.CalendarActivityAgreementBinding;

public class AgreementActivity extends BaseActivity<CalendarActivityAgreementBinding> {
    String content;
    int type = 0;

    @Override
    public void initView() {
        // The caller's "type" extra picks the document and defaults to 0 when absent. Only 0 is
        // handled in setOthers, so any other value leaves the title and content as the layout set
        // them.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void setListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setOthers() {
        if (type == 0) {
            binding.tvTitle.setText("用户协议");
            // replaceAll treats each first argument as a regular expression; these plain words
            // match literally, and every occurrence is replaced.
            binding.tvContent.setText(getString(R.string.user_agreement)
                    .replaceAll("app_name", getString(R.string.app_name))
                    .replaceAll("company_name", getString(R.string.company_name))
                    .replaceAll("company_tel", getString(R.string.company_tel))
                    .replaceAll("company_address", getString(R.string.company_address))
            );
        }

    }

    @Override
    protected CalendarActivityAgreementBinding getViewBinding() {
        return CalendarActivityAgreementBinding.inflate(getLayoutInflater());
    }
}

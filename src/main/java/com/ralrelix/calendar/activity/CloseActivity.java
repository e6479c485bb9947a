/*
 * Shows a single screen with no controls. Its empty-state view carries a message that the software
 * has stopped service, and initView and setOthers do nothing here.
 */
package com.ralrelix.calendar.activity;

import com.ralrelix.calendar.base.BaseActivity;
import com.ralrelix.calendar.databinding.CalendarActivityCloseBinding;

public class CloseActivity extends BaseActivity<CalendarActivityCloseBinding> {
    @Override
    protected CalendarActivityCloseBinding getViewBinding() {
        return CalendarActivityCloseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        binding.emptyView.setEmptyText("软件已停止服务");
    }

    @Override
    public void setOthers() {

    }
}

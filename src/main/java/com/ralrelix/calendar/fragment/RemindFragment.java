/*
 * Lists saved reminders and pins the one marked as top in a header that shows a countdown, an
 * in-progress label or an expired label. The list is reloaded from DBUtil in setOthers and
 * whenever a RemindEvent arrives on EventBus; the fragment registers for events in initView and
 * unregisters in onDestroyView. Editing and adding go through RemindEditActivity. Deleting asks
 * for confirmation first, then removes the calendar entry, the database row and the list row, and
 * hides the header if the deleted reminder was the pinned one.
 */
package com.ralrelix.calendar.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.mclibrary.utils.currency.DateUtils;
import com.base.mclibrary.utils.currency.EmptyUtil;
import com.base.mclibrary.utils.currency.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.activity.remind.RemindEditActivity;
import com.ralrelix.calendar.adapter.CalendarEventAdapter;
import com.ralrelix.calendar.base.BaseFragment;
import com.ralrelix.calendar.bean.AdStatus;
import com.ralrelix.calendar.bean.Remind;
import com.ralrelix.calendar.databinding.CalendarFragmentRemindBinding;
import com.ralrelix.calendar.dialog.ConfimDialog;
import com.ralrelix.calendar.event.RemindEvent;
import com.ralrelix.calendar.utils.CalendarReminderUtils;
import com.ralrelix.calendar.utils.DBUtil;
import com.yl.vlibrary.app.LApp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class RemindFragment extends BaseFragment<CalendarFragmentRemindBinding> {

    /**
     * Holds the reminder rows and the ad slot positions read by changeAdStatus.
     */
    CalendarEventAdapter mAdapter;
    /**
     * The reminder shown in the pinned header, or null when no reminder has topStatus 1; the
     * header's edit button passes it to RemindEditActivity.
     */
    Remind topRemind;

    @Override
    protected CalendarFragmentRemindBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CalendarFragmentRemindBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Registration pairs with the unregister in onDestroyView; between them, each RemindEvent
        // reloads the list on the main thread.
        EventBus.getDefault().register(this);
        mAdapter = new CalendarEventAdapter(null, getActivity());
    }

    @Override
    public void setListener() {
        View footView = new View(getActivity());
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LApp.getInstance().getSpaceHeight()));
        mAdapter.addFooterView(footView);
        binding.recyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyView.setAdapter(mAdapter);
        // Taps on the row content and on the edit icon both open the editor; only the delete icon
        // asks for confirmation.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cl_content:
                case R.id.iv_edit:
                    RemindEditActivity.startEdit(getActivity(), mAdapter.getItem(position));
                    break;
                case R.id.iv_delete:
                    ConfimDialog confimDialog = new ConfimDialog(getActivity(), "是否要删除该提醒?");
                    confimDialog.setOnConfimListener(new ConfimDialog.OnConfimListener() {
                        @Override
                        public void confim() {
                            //置顶移除
                            if (mAdapter.getData().get(position).getTopStatus() == 1) {
                                binding.llRemindTop.setVisibility(View.GONE);
                                topRemind = null;
                            }
                            // The item is read for the calendar and database deletions before
                            // mAdapter.remove, since after removal the same position refers to the
                            // next row; the calendar entry is identified by the title and start
                            // time passed.
                            CalendarReminderUtils.deleteCalendarEvent(getActivity(), mAdapter.getItem(position).getTitle(), mAdapter.getItem(position).getStartTime());
                            DBUtil.remindDelete(mAdapter.getItem(position));
                            mAdapter.remove(position);
                        }
                    });
                    confimDialog.show();
                    break;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                RemindEditActivity.startEdit(getActivity(), mAdapter.getItem(position));
            }
        });
        binding.tvRemindEdit.setOnClickListener(view -> RemindEditActivity.startEdit(getActivity(), topRemind));
        binding.ivRemindAdd.setOnClickListener(view -> RemindEditActivity.start(getActivity()));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void setOthers() {
        binding.ivBack.setVisibility(isNativeChannel ? View.GONE : View.VISIBLE);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void remindEvent(RemindEvent event) {
        getData();
    }

    /**
     * The header and topRemind are reset before the scan, so a reminder that lost its top flag is
     * no longer shown. If several reminders have topStatus 1, each setTopData call overwrites the
     * previous one, and the last match in list order stays pinned.
     */
    private void getData() {
        List<Remind> remindList = DBUtil.remindListByStartTime();
        mAdapter.setNewData(remindList);
        binding.llRemindTop.setVisibility(View.GONE);
        topRemind = null;
        if (!EmptyUtil.isEmpty(remindList)) {
            for (Remind remind : remindList) {
                if (remind.getTopStatus() == 1) {
                    setTopData(remind);
                }
            }
        }
    }

    /**
     * Start and end times are compared as seconds against currentTimeMillis / 1000. When the
     * difference from the start is 0 or more, the header shows the days and hours from
     * DateUtils.getCountDownStr. Otherwise it shows in progress until the end time, and expired
     * after that. At exactly the start second the difference is 0, so the countdown branch is
     * taken rather than in progress.
     */
    private void setTopData(Remind remind) {
        topRemind = remind;
        binding.llRemindTop.setVisibility(View.VISIBLE);
        binding.tvRemindName.setText(remind.getTitle());
        if (remind.getStartTime() - System.currentTimeMillis() / 1000 >= 0) {
            String[] countDownStr = DateUtils.getCountDownStr(remind.getStartTime() - System.currentTimeMillis() / 1000);
            binding.tvCountDown.setText(String.format("还有 %s 天 %s 时", countDownStr[0], countDownStr[1]));
        } else {
            if (System.currentTimeMillis() / 1000 < remind.getEndTime()) {
                binding.tvCountDown.setText("进行中");
            } else {
                binding.tvCountDown.setText("已过期");
            }
        }
        // The target-date line shows the solar-calendar text from getStartTimeText.
        binding.tvRemindDate.setText(String.format("目标日：阳历%s", remind.getStartTimeText()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Ads held by list items are released while mAdapter still holds its data.
        changeAdStatus(AdStatus.destory);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isVisible()) {
            changeAdStatus(AdStatus.resume);
        }
    }

    /**
     * Only slot indexes smaller than the data size are touched. Only the destory status frees an
     * ad, and the field is then set to null so a later call finds nothing to free.
     */
    public void changeAdStatus(AdStatus status) {
        for (int i = 0; i < mAdapter.adLocation.length; i++) {
            if (!Utils.isEmptyList(mAdapter.getData()) && mAdapter.getData().size() > mAdapter.adLocation[i]) {

                if (mAdapter.getItem(mAdapter.adLocation[i]).gmNativeAd != null && status == AdStatus.destory) {
                    mAdapter.getItem(mAdapter.adLocation[i]).gmNativeAd.destroy();
                    mAdapter.getItem(mAdapter.adLocation[i]).gmNativeAd = null;
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changeAdStatus(AdStatus.resume);
        } else {
            changeAdStatus(AdStatus.pause);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing reaches changeAdStatus, which leaves ads untouched for this status.
        changeAdStatus(AdStatus.pause);
    }
}

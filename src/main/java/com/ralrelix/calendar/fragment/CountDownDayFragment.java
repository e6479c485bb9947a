/*
 * Shows a countdown screen with two lists: a horizontal strip of solar and lunar festivals for the
 * next 365 days, and a vertical list of saved countdowns. The festivals are computed in memory by
 * the lunar-calendar helper. The saved countdowns are read from the database and limited to those
 * whose start timestamp is still ahead of now. setListener attaches the adapters that initView
 * creates, and setOthers then loads the saved countdowns. A self-rearming timer refreshes the
 * visible countdown rows, and the create screen reports back through onActivityResult with request
 * code 2 to trigger a reload.
 */
package com.ralrelix.calendar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.mclibrary.dialog.PromptThemeDialog;
import com.base.mclibrary.utils.currency.DateUtils;
import com.base.mclibrary.utils.currency.Utils;
import com.base.mclibrary.views.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelix.calendar.activity.CountDownCreatActivity;
import com.ralrelix.calendar.activity.IntervalActivity;
import com.ralrelix.calendar.activity.MainActivity;
import com.ralrelix.calendar.adapter.CountDownMyAdapter;
import com.ralrelix.calendar.adapter.FestivalAdapter;
import com.ralrelix.calendar.base.BaseFragment;
import com.ralrelix.calendar.bean.AdStatus;
import com.ralrelix.calendar.bean.CountDownDay;
import com.ralrelix.calendar.bean.FestivalBean;
import com.ralrelix.calendar.databinding.CalendarFragmentCountDownDayBinding;
import com.ralrelix.calendar.event.CalendarChangeEvent;
import com.ralrelix.calendar.storage.db.DBManager;
import com.ralrelix.calendar.utils.CalendarReminderUtils;
import com.ralrelix.calendar.utils.DelayUtils;
import com.ralrelix.calendar.utils.LunarCalendarFestivalUtils;
import com.yl.vlibrary.app.LApp;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 倒计时
 */
public class CountDownDayFragment extends BaseFragment<CalendarFragmentCountDownDayBinding> {

    /**
     * Festival strip, filled by getFestivalData during initView.
     */
    FestivalAdapter festivalAdapter;
    /**
     * Saved countdown rows; it also exposes the ad slot positions read by changeAdStatus and the
     * notifyTime refresh used by the timer.
     */
    CountDownMyAdapter myAdapter;

    @Override
    protected CalendarFragmentCountDownDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CalendarFragmentCountDownDayBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Both adapters start with no data so that setListener can attach them to their
        // RecyclerViews before anything is loaded.
        festivalAdapter = new FestivalAdapter(null);
        myAdapter = new CountDownMyAdapter(null, getActivity());
        getFestivalData();
    }

    /**
     * Walks forward one day at a time from today for 365 passes and keeps only days with at least
     * one festival. Each kept entry stores its date as yyyy-MM-dd, its weekday label and, in
     * lastTime, the loop index i, which is the number of days from today. For example, a festival
     * found on the third pass (i = 2) is two days away, and today is i = 0.
     */
    private void getFestivalData() {
        List<FestivalBean> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();   //声明一个日历
        String[] week = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        LunarCalendarFestivalUtils festivalUtils = new LunarCalendarFestivalUtils();
        for (int i = 0; i < 365; i++) {
            Date date = calendar.getTime();
            String time = format.format(date);
            // The helper holds state: it must be primed with this day's date string before
            // getSolarFestival and getLunarFestival are read.
            festivalUtils.initLunarCalendarInfo(time);
            int index = calendar.get(Calendar.DAY_OF_WEEK);
            // index 为1-7 1代表星期日 2代表星期一 以此类推...
            index -= 1;
            // DAY_OF_WEEK runs from 1 to 7, so after the subtraction index is 0..6 and matches the
            // week array with Sunday at 0; the guard keeps the lookup inside the array.
            if (index < 0) {
                index = 0;
            }
            String festival = festivalUtils.getSolarFestival();
            // A day with both kinds joins them solar first, so a solar name S and a lunar name L
            // give "S、L"; a day with only a lunar festival takes the lunar name alone.
            if (!TextUtils.isEmpty(festivalUtils.getLunarFestival())) {
                if (!TextUtils.isEmpty(festival)) {
                    festival += "、" + festivalUtils.getLunarFestival();
                } else {
                    festival = festivalUtils.getLunarFestival();
                }
            }
            // The calendar advances only after date and time were captured, so the rest of this
            // pass still describes the current day.
            calendar.add(Calendar.DAY_OF_MONTH, 1);    // 增加一天
            if (!TextUtils.isEmpty(festival)) {
                Log.e("qyh", "日期=" + date + "  周=" + week[index] + " 节假日=" + festival);
                FestivalBean festivalBean = new FestivalBean();
                festivalBean.setFestival(festival);
                festivalBean.setDate(time);
                festivalBean.setWeek(week[index]);
                festivalBean.setLastTime(i);
                list.add(festivalBean);
            }
            // The adapter receives the same growing list on each pass, so after the loop it holds
            // every kept day in date order.
            festivalAdapter.setNewData(list);
        }
    }

    @Override
    public void setListener() {
        // A blank footer, whose height comes from LApp's space height, adds room below the last
        // countdown row.
        View footView = new View(getActivity());
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LApp.getInstance().getSpaceHeight()));
        myAdapter.addFooterView(footView);
        binding.recyFestival.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyFestival.setAdapter(festivalAdapter);
        binding.recyMy.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyMy.setAdapter(myAdapter);
        myAdapter.bindToRecyclerView(binding.recyMy);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the create screen in edit mode by passing the tapped countdown's id;
                // request code 2 routes the result to onActivityResult.
                startActivityForResult(new Intent(getActivity(), CountDownCreatActivity.class).putExtra("id", myAdapter.getItem(position).getId()), 2);
            }
        });
        binding.tvIntervals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IntervalActivity.class));
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        festivalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // 日历切换至节日日期
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra("index", 1));
                // The CalendarChangeEvent carrying the festival's yyyy-MM-dd date is posted 300 ms
                // after MainActivity is started with index 1. The runnable reads the item at
                // position when it fires, not when the row was tapped.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(new CalendarChangeEvent(festivalAdapter.getItem(position).getDate()));
                    }
                }, 300);
            }
        });
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新建倒计时
                startActivityForResult(new Intent(getActivity(), CountDownCreatActivity.class), 2);
            }
        });
        myAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                // Removal runs only from onSure; closing the dialog leaves the countdown in place.
                new PromptThemeDialog(getActivity(), "是否移除倒计时?", new PromptThemeDialog.PromptClickSureListener() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onSure() {

                        // The system calendar entry, the database row and the list item go.
                        CalendarReminderUtils.deleteCalendarEvent(getActivity(), myAdapter.getItem(position).getTitle(), myAdapter.getItem(position).getStartTimeStamp());
                        // Each item is read before myAdapter.remove, because after removal the
                        // same position refers to the next row.
                        DBManager.get().getCountDownDayDao().delete(myAdapter.getItem(position));
                        myAdapter.remove(position);
                        toastMsg("移除成功");
                    }
                }).show();
                // Returning true consumes the long press.
                return true;
            }
        });
        // 定时刷新可见项的倒计时
        delayUtils = new DelayUtils();
        // The callback calls start(1f) again at its end, so the refresh repeats until
        // onDestroyView clears the callback.
        delayUtils.setTimeCallBack(new DelayUtils.TimeCallBack() {
            @Override
            public void onTimeEnd() {
                if (myAdapter != null && !Utils.isEmptyList(myAdapter.getData())) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyMy.getLayoutManager();
                    // Only rows between the first and last visible positions are refreshed; with
                    // nothing visible, LinearLayoutManager reports -1 for both.
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    myAdapter.notifyTime(first, last);
                }
                delayUtils.start(1f);
            }
        });
        delayUtils.start(1f);
    }

    /**
     * Created in setListener; onDestroyView detaches its callback, which ends the repeating
     * refresh.
     */
    DelayUtils delayUtils;

    @Override
    public void setOthers() {
        // isNativeChannel comes from BaseFragment; the back button is hidden for that channel and
        // shown otherwise.
        binding.ivBack.setVisibility(isNativeChannel ? View.GONE : View.VISIBLE);
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits do not trigger a reload.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Only a confirmed result reloads the list, so a newly created or edited countdown
            // appears and one whose start has passed drops out.
            getData();
        }
    }

    private void getData() {
        // Only rows whose startTimeStamp is greater than DateUtils.getTime are loaded, with the
        // time passed as a string bind argument, so countdowns already reached disappear on the
        // next reload.
        List<CountDownDay> listNew = DBManager.get().getCountDownDayDao().queryRaw("where startTimeStamp>?", "" + DateUtils.getTime());
        myAdapter.setNewData(listNew);
        // The placeholder empty view is attached only when the query returns no rows; the adapter
        // shows it while its data stays empty.
        if (Utils.isEmptyList(listNew)) {
            EmptyView emptyView = new EmptyView(getActivity());
            emptyView.setEmptyText("暂无数据");
            myAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        changeAdStatus(AdStatus.destory);
        if (delayUtils != null) {
            // Clearing the callback stops the loop, since only that callback calls start again.
            delayUtils.setTimeCallBack(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isVisible()) {
            changeAdStatus(AdStatus.resume);
        }
    }

    /**
     * For each index in adLocation that lies inside the current data, the item's gmNativeAd is
     * destroyed and set to null, but only for the destory status; resume and pause leave every ad
     * unchanged. For example, with adLocation {3} and five items, item 3 is released, while with
     * three items that slot is skipped because 3 is not less than 3.
     */
    public void changeAdStatus(AdStatus status) {
        for (int i = 0; i < myAdapter.adLocation.length; i++) {
            if (!Utils.isEmptyList(myAdapter.getData()) && myAdapter.getData().size() > myAdapter.adLocation[i]) {
                // Setting the field to null after destroy means a later destory call finds nothing
                // to free for that item.
                if (myAdapter.getItem(myAdapter.adLocation[i]).gmNativeAd != null && status == AdStatus.destory) {
                    myAdapter.getItem(myAdapter.adLocation[i]).gmNativeAd.destroy();
                    myAdapter.getItem(myAdapter.adLocation[i]).gmNativeAd = null;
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
        changeAdStatus(AdStatus.pause);
    }
}

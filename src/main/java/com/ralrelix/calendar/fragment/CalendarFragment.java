package com.ralrelix.calendar.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.mclibrary.utils.currency.Utils;
import com.base.mclibrary.utils.function.JsonPraise;
import com.haibin.calendarview.CalendarView;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.activity.WuXingActivity;
import com.ralrelix.calendar.activity.remind.RemindEditActivity;
import com.ralrelix.calendar.adapter.CalendarEventAdapter;
import com.ralrelix.calendar.base.BaseFragment;
import com.ralrelix.calendar.bean.BaseModel;
import com.ralrelix.calendar.bean.Remind;
import com.ralrelix.calendar.bean.YellowBean;
import com.ralrelix.calendar.bean.YunShiBean;
import com.ralrelix.calendar.databinding.CalendarFragmentCalendarBinding;
import com.ralrelix.calendar.dialog.ConfimDialog;
import com.ralrelix.calendar.event.CalendarChangeEvent;
import com.ralrelix.calendar.event.RemindEvent;
import com.ralrelix.calendar.http.RequestBodyUtil;
import com.ralrelix.calendar.http.RtRxOkHttp;
import com.ralrelix.calendar.utils.CalendarReminderUtils;
import com.ralrelix.calendar.utils.DBUtil;
import com.ralrelix.calendar.utils.DateUtil;
import com.ralrelix.calendar.utils.LunarCalendar;
import com.ralrelix.calendar.utils.LunarCalendarFestivalUtils;
import com.yl.vlibrary.app.LApp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历: the month grid, the chosen day's solar and lunar dates, its 宜/忌 and its reminders.
 */
public class CalendarFragment extends BaseFragment<CalendarFragmentCalendarBinding> {
    /**
     * Indexed by DAY_OF_WEEK - 1, where Sunday is 1.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * 10 heavenly stems; cycle % 10 picks one.
     */
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    /**
     * 12 earthly branches; cycle % 12 picks one.
     */
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /**
     * Animals in branch order, so they share the branch index.
     */
    private static final String ANIMAL = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    CalendarEventAdapter mAdapter;
    /**
     * The chosen day as yyyy-MM-dd, the form WuXingActivity's "date" extra and the almanac request take.
     */
    String selectDate;
    /**
     * Month is 1-based, as the calendar view gives it.
     */
    int year, month, day;

    @Override
    protected CalendarFragmentCalendarBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CalendarFragmentCalendarBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroyView, so each view registers once; EventBus
        // throws on a second register.
        EventBus.getDefault().register(this);
        // The adapter starts empty and is filled by getRemindData.
        mAdapter = new CalendarEventAdapter(null, getActivity());
    }

    @Override
    public void setListener() {
        // A blank footer of LApp's space height adds room after the last reminder.
        View footView = new View(getActivity());
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LApp.getInstance().getSpaceHeight()));
        mAdapter.addFooterView(footView);
        binding.recyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> RemindEditActivity.startEdit(getActivity(), mAdapter.getItem(position)));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The delete icon asks before deleting; any other child opens the editor.
            if (view.getId() == R.id.iv_delete) {
                deleteRemind(mAdapter.getItem(position));
            } else {
                RemindEditActivity.startEdit(getActivity(), mAdapter.getItem(position));
            }
        });
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // isClick is ignored, so a selection not made by a tap updates the page the same
                // way.
                setDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }
        });
        binding.ivToday.setOnClickListener(v -> binding.calendarView.scrollToCurrent());
        binding.ivAdd.setOnClickListener(v -> RemindEditActivity.start(getActivity()));
        binding.llCard.setOnClickListener(v -> startActivity(new Intent(getActivity(), WuXingActivity.class).putExtra("date", selectDate)));
        binding.ivBack.setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public void setOthers() {
        // The back button shows only when the calendar is opened inside a frame.
        binding.ivBack.setVisibility(isNativeChannel ? View.GONE : View.VISIBLE);
        binding.calendarView.scrollToCurrent();
    }

    private void setDay(int y, int m, int d) {
        year = y;
        month = m;
        day = d;
        // Month 3 and day 7 give "-03-07" after the year.
        selectDate = String.format("%d-%s-%s", y, two(m), two(d));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based, hence m - 1. clear() makes the weekday depend on the date
        // alone.
        calendar.set(y, m - 1, d);
        binding.tvMonth.setText(String.format("%d年%s月", y, two(m)));
        binding.tvDate.setText(String.format("%d年%s月%s日 %s", y, two(m), two(d), WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]));
        // lunar holds year, month, day, and 1 in [3] for a leap month.
        int[] lunar = LunarCalendar.solarToLunar(y, m, d);
        binding.tvDateLunar.setText(String.format("%s%s月%s", lunar[3] == 1 ? "闰" : "", DateUtil.convertNlMoeth(lunar[1]), DateUtil.convertNlDay(lunar[2])));
        // Year 4 is index 0 of the 60-year cycle: year 64 gives (60 % 60) = 0, 甲子鼠. Adding 60
        // before the second modulo keeps years before 4 in 0..59.
        int cycle = ((lunar[0] - 4) % 60 + 60) % 60;
        // 60 is a multiple of both 10 and 12, so the stem and branch stay aligned with the cycle.
        StringBuilder info = new StringBuilder(String.format("%c%c年【%c年】", GAN.charAt(cycle % 10), ZHI.charAt(cycle % 12), ANIMAL.charAt(cycle % 12)));
        LunarCalendarFestivalUtils festival = new LunarCalendarFestivalUtils();
        festival.initLunarCalendarInfo(selectDate);
        // The solar festival comes first, then the lunar one; empty names are skipped.
        for (String name : new String[]{festival.getSolarFestival(), festival.getLunarFestival()}) {
            if (!TextUtils.isEmpty(name)) info.append(" ").append(name);
        }
        binding.tvDateLunarInfo.setText(info);
        // Both the reminders and the almanac reload for each chosen day.
        getRemindData();
        getYunShi(selectDate);
    }

    private static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /**
     * The reminders that run on the chosen day: they start before its end and end after its start
     * (times in seconds).
     */
    private void getRemindData() {
        // Before any day is chosen there is nothing to filter.
        if (selectDate == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        // The day runs from local midnight to the next midnight, in seconds; add() carries over
        // month and year ends.
        long dayStart = calendar.getTimeInMillis() / 1000;
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long dayEnd = calendar.getTimeInMillis() / 1000;
        List<Remind> list = new ArrayList<>();
        for (Remind remind : DBUtil.remindListByStartTime()) {
            // The overlap is strict, so a reminder ending exactly at the day's start is left out.
            if (remind.getStartTime() < dayEnd && remind.getEndTime() > dayStart) list.add(remind);
        }
        mAdapter.setNewData(list);
    }

    private void deleteRemind(Remind remind) {
        ConfimDialog confimDialog = new ConfimDialog(getActivity(), "是否要删除该提醒?");
        confimDialog.setOnConfimListener(() -> {
            // The system calendar event is found by title and start time, then the stored row is
            // deleted.
            CalendarReminderUtils.deleteCalendarEvent(getActivity(), remind.getTitle(), remind.getStartTime());
            DBUtil.remindDelete(remind);
            // The reminders tab and this list reload on it.
            EventBus.getDefault().post(new RemindEvent(remind));
        });
        confimDialog.show();
    }

    /**
     * 宜 and 忌 of the day from the almanac server; an answer for a day no longer chosen is dropped.
     */
    private void getYunShi(String date) {
        // Clearing first keeps the previous day's 宜 and 忌 from showing while the request runs.
        binding.tvCalendarYi.setText("");
        binding.tvCalendarJi.setText("");
        Map<String, String> body = new HashMap<>();
        body.put("startDate", date);
        body.put("type", "laohuangli");
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getData(RequestBodyUtil.createRequestFormBody(body)), (response, isSuccess, requestCode) -> {
            // A failed request, a destroyed view, or an answer for a day no longer chosen is
            // dropped.
            if (!isSuccess || binding == null || !date.equals(selectDate)) return;
            BaseModel result = (BaseModel) response;
            YellowBean bean = null;
            // Only code 0 with a non-empty list counts. The first item's data is a JSON string for
            // YellowBean.
            if (result.code == 0 && !Utils.isEmptyList((List) result.data)) {
                bean = JsonPraise.jsonToObj(((YunShiBean) ((List) result.data).get(0)).data, YellowBean.class);
            }
            binding.tvCalendarYi.setText(bean != null ? bean.result.yi : "暂无");
            binding.tvCalendarJi.setText(bean != null ? bean.result.ji : "暂无");
        }, 1);
    }

    /**
     * Jumps to the event's date, yyyy-MM-dd (the countdown tab's festival dates).
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void calendarChangeEvent(CalendarChangeEvent event) {
        if (binding == null || TextUtils.isEmpty(event.date)) return;
        // Fewer than three parts are ignored; a part that is not a number throws
        // NumberFormatException.
        String[] words = event.date.split("-");
        if (words.length < 3) return;
        binding.calendarView.scrollToCalendar(Integer.parseInt(words[0].trim()), Integer.parseInt(words[1].trim()), Integer.parseInt(words[2].trim()));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void remindEvent(RemindEvent event) {
        // Any reminder change reloads the chosen day's list.
        if (binding != null) getRemindData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }
}

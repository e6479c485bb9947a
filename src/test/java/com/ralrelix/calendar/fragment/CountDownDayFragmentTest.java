/*
 * Three tests over the countdown tab. The first stores two countdowns and a calendar event, then
 * checks the festival list against dates computed with java.time, the running countdown text,
 * removal by long press, and a festival tap that opens the calendar tab on the festival's date.
 * The second fills the create form one field at a time, matching each save's toast, then saves,
 * reloads through the activity result, and edits the row in place. The third checks that the
 * interval screen requires both dates, clamps the day to the month's end, and returns a signed day
 * count.
 */
package com.ralrelix.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.calendar.CalendarTestBase;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.activity.IntervalActivity;
import com.ralrelix.calendar.activity.MainActivity;
import com.ralrelix.calendar.adapter.CountDownMyAdapter;
import com.ralrelix.calendar.adapter.FestivalAdapter;
import com.ralrelix.calendar.bean.CountDownDay;
import com.ralrelix.calendar.bean.FestivalBean;
import com.ralrelix.calendar.storage.db.DBManager;
import com.ralrelix.calendar.utils.CalendarReminderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountDownDayFragmentTest extends CalendarTestBase {

    /**
     * As in the calendar test, clear() zeroes seconds and milliseconds, so the epoch seconds match
     * a picked minute exactly.
     */
    private static long seconds(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void listsFestivalsAndMyCountdownsAndLongPressRemovesTheEvent() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Three days and one hour ahead: the remaining time reads 3天01:00 or, if a second has
        // passed before rendering, 3天00:59.
        long start = now + 3 * 86400 + 3600;
        DBManager.get().getCountDownDayDao().insert(countdown("考研", "考试日", start));
        // A countdown already past stays in the database but is not listed; after the removal
        // below it is the one row left.
        DBManager.get().getCountDownDayDao().insert(countdown("已过", "昨天", now - 60));
        // The matching calendar event lets the removal be seen emptying calendarEvents().
        CalendarReminderUtils.addCalendarEvent(RuntimeEnvironment.getApplication(), "考研", "加油", start, 0);
        MainActivity activity = main(0);
        View root = tab(activity, "countdownday");

        // The next 365 days' festivals with days left and weekday: the next 国庆节 is always among them.
        FestivalAdapter festivals = (FestivalAdapter) ((RecyclerView) root.findViewById(R.id.recy_festival)).getAdapter();
        LocalDate today = LocalDate.now();
        // This year's 1 October, or next year's once it has passed, e.g. from 2024-10-02 it is
        // 2025-10-01; on 1 October itself the days left are 0.
        LocalDate national = today.withMonth(10).withDayOfMonth(1);
        if (national.isBefore(today)) national = national.plusYears(1);
        FestivalBean found = null;
        // The last matching item is kept; within 365 days only one 国庆节 can fall.
        for (FestivalBean bean : festivals.getData()) if (bean.getFestival().contains("国庆节")) found = bean;
        assertEquals(national.toString(), found.getDate());
        assertEquals(ChronoUnit.DAYS.between(today, national), found.getLastTime());
        // getValue() runs 1 for Monday to 7 for Sunday, so subtracting 1 indexes the seven
        // characters and Sunday maps to 日.
        assertEquals("星期" + "一二三四五六日".charAt(national.getDayOfWeek().getValue() - 1), found.getWeek());
        assertEquals("距离" + festivals.getItem(0).getFestival(), text(row(root, R.id.recy_festival, 0), R.id.tv_title));

        // My countdowns: only those still to come, with a remaining time that runs.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.recy_my)).getAdapter().getItemCount() - 1);
        View mine = row(root, R.id.recy_my, 0);
        assertEquals("考研", text(mine, R.id.tv_title));
        String left = text(mine, R.id.tv_date_last);
        // Passing left as the message shows the actual text when the pattern fails.
        assertTrue(left, left.matches("3天(01:00|00:59):\\d\\d"));
        // The real-time sleep passes a whole second, and idling the looper lets the ticking update
        // redraw the text.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(left, text(mine, R.id.tv_date_last));

        // A held press and 确定: the long press alone answers (no editor opens), and the event, row and item go.
        long down = SystemClock.uptimeMillis();
        // The down event, a one-second idle, then the up event at the same point hold the press
        // past the long-press timeout.
        mine.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mine.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        // No started activity means the long press did not also count as a click on the row.
        assertNull(shadowOf(activity).getNextStartedActivity());
        sure();
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), calendarEvents());
        // Only the past countdown 已过 remains in the table.
        assertEquals(1, DBManager.get().getCountDownDayDao().loadAll().size());
        assertTrue(((CountDownMyAdapter) ((RecyclerView) root.findViewById(R.id.recy_my)).getAdapter()).getData().isEmpty());

        // A festival opens the calendar tab on its date.
        row(root, R.id.recy_festival, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The default of 0 differs from the expected 1, so a missing extra fails.
        assertEquals(1, intent.getIntExtra("index", 0));
        MainActivity calendarTab = start(MainActivity.class, intent);
        // The idle gives the newly started calendar tab time to apply the festival's date.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        String[] date = festivals.getItem(0).getDate().split("-");
        // The festival's yyyy-MM-dd date is rebuilt as 年月日 text and compared with the header's
        // first 11 characters.
        assertEquals(date[0] + "年" + date[1] + "月" + date[2] + "日", text(tab(calendarTab, "calendar"), R.id.tv_date).substring(0, 11));
    }

    @Test
    public void createsAndEditsACountdown() {
        MainActivity activity = main(0);
        View root = tab(activity, "countdownday");
        root.findViewById(R.id.iv_add).performClick();
        // peek leaves the request queued for follow(), and keeps the intent for delivering the
        // result later.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Activity create = follow(activity);
        assertEquals("新建倒计时", text(create, R.id.tv_title));

        // Each missing field in turn, then the whole countdown.
        String[] messages = {"请输入事件标题", "请选择事件时间", "请选择事件分类", "请输入事件内容"};
        for (int i = 0; i < messages.length; i++) {
            create.findViewById(R.id.tv_save).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) ((EditText) create.findViewById(R.id.et_title)).setText("考研");
            if (i == 1) {
                create.findViewById(R.id.tv_date).performClick();
                // A 2020 time is rejected and the field stays empty; 2035 is then picked as a
                // future time.
                pick("2020年", "05月", "01日", "10时", "30分");
                assertEquals("请设置一个未来时间", ShadowToast.getTextOfLatestToast());
                assertEquals("", text(create, R.id.tv_date));
                create.findViewById(R.id.tv_date).performClick();
                pick("2035年", "05月", "01日", "08时", "05分");
            }
            if (i == 2) {
                create.findViewById(R.id.tv_type).performClick();
                View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                // Row 1 of the type list is the one shown as 纪念日.
                row(dialog, R.id.recy_view, 1).performClick();
                dialog.findViewById(R.id.iv_confirm).performClick();
                assertEquals("纪念日", text(create, R.id.tv_type));
            }
            if (i == 3) ((EditText) create.findViewById(R.id.et_content)).setText("加油");
        }
        create.findViewById(R.id.tv_save).performClick();
        // Saving asks for confirmation first; nothing is stored until confirm().
        confirm();
        assertEquals("新建倒计时成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertTrue(create.isFinishing());
        long start = seconds(2035, 5, 1, 8, 5);
        // One calendar event, whose title and start seconds match the picked 2035-05-01 08:05.
        assertEquals(Arrays.asList("考研@" + start), calendarEvents());

        // RESULT_OK reloads the list; opening the row edits it in place.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        row(root, R.id.recy_my, 0).performClick();
        Activity edit = follow(activity);
        assertEquals("编辑倒计时", text(edit, R.id.tv_title));
        assertEquals("2035年05月01日 08时05分", text(edit, R.id.tv_date));
        ((EditText) edit.findViewById(R.id.et_title)).setText("考研冲刺");
        edit.findViewById(R.id.tv_save).performClick();
        confirm();
        // Still one event with the same start and the new title, and still one table row: the edit
        // replaces them and adds none.
        assertEquals(Arrays.asList("考研冲刺@" + start), calendarEvents());
        assertEquals(1, DBManager.get().getCountDownDayDao().loadAll().size());
        assertEquals("考研冲刺", DBManager.get().getCountDownDayDao().loadAll().get(0).getTitle());

        // A stored date that has passed must be changed.
        CountDownDay past = countdown("旧事", "2020年01月01日 00时00分", seconds(2020, 1, 1, 0, 0));
        DBManager.get().getCountDownDayDao().insert(past);
        // The editor is opened for this row by its id, which the insert above must have filled in.
        Activity old = start(edit.getClass(), new Intent(activity, edit.getClass()).putExtra("id", past.getId()));
        old.findViewById(R.id.tv_save).performClick();
        assertEquals("请设置一个未来时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void intervalDaysNeedBothDatesAndCountWholeDays() {
        MainActivity activity = main(0);
        tab(activity, "countdownday").findViewById(R.id.tv_intervals).performClick();
        IntervalActivity interval = (IntervalActivity) follow(activity);
        interval.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        // The 31st, then February: the day becomes the month's last.
        interval.findViewById(R.id.tv_time_start).performClick();
        // The 31st is chosen in January first; switching the month to February then clamps the day
        // to 29 in the leap year 2024, as the result text shows.
        turn(R.id.loop_year, "2024年");
        turn(R.id.loop_month, "01月");
        turn(R.id.loop_day, "31日");
        // With two labels only the year and month wheels are set, so the day keeps its clamped
        // value.
        pick("2024年", "02月");
        interval.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择终止日期", ShadowToast.getTextOfLatestToast());
        interval.findViewById(R.id.tv_time_end).performClick();
        pick("2024年", "03月", "01日");
        interval.findViewById(R.id.tv_submit).performClick();
        // From 29 February to 1 March 2024 is one whole day.
        assertEquals("从2024年02月29日到2024年03月01日间隔1天", text(interval, R.id.tv_result));

        // 2024 is a leap year, so 1 January to 31 December is 365 days; swapping the dates gives
        // -365, so the sign follows argument order.
        assertEquals(365, interval.getIntervalDay("2024年01月01日", "2024年12月31日"));
        assertEquals(-365, interval.getIntervalDay("2024年12月31日", "2024年01月01日"));
    }
}

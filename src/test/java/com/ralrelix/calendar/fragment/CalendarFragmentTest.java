/*
 * Covers the calendar tab and the main screen's tab container. Reminders are stored first, then a
 * posted CalendarChangeEvent moves the grid, and the header, lunar texts and the reminder list are
 * read for the selected day. A day cell is found by walking the grid's views, and its tap changes
 * the selection. The card and add button start activities whose intents are checked, and the today
 * button brings the date back. A second test recreates the main activity and checks that its
 * container holds a single tab and still switches tabs.
 */
package com.ralrelix.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.calendar.CalendarTestBase;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.activity.MainActivity;
import com.ralrelix.calendar.activity.WuXingActivity;
import com.ralrelix.calendar.activity.remind.RemindEditActivity;
import com.ralrelix.calendar.adapter.CalendarEventAdapter;
import com.ralrelix.calendar.bean.Remind;
import com.ralrelix.calendar.event.CalendarChangeEvent;
import com.ralrelix.calendar.utils.DBUtil;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest extends CalendarTestBase {

    /**
     * clear() zeroes the seconds and milliseconds, so the result is an exact epoch second in the
     * default time zone; month is 1-based here and shifted for Calendar, e.g. (2024, 2, 9, 20)
     * gives 9 February 2024 20:00.
     */
    private static long seconds(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Depth-first search for the first clickable TextView whose text equals day; returns null when
     * none matches, and the caller's performClick would then throw.
     */
    private static View dayCell(View view, String day) {
        if (view instanceof TextView && view.isClickable() && day.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void picksADayShowsItsDatesAndRemindersOpensTheAlmanacAndGoesBackToToday() {
        // This reminder runs from 20:00 on the 9th past midnight to 01:00 on the 10th, so it shows
        // on both days: the 10th lists two reminders and the 9th only this one. The reminder on
        // the 18th is on neither.
        DBUtil.remindAdd(remind("除夕守岁", seconds(2024, 2, 9, 20), seconds(2024, 2, 10, 1)));
        DBUtil.remindAdd(remind("拜年", seconds(2024, 2, 10, 9), seconds(2024, 2, 10, 12)));
        DBUtil.remindAdd(remind("上班", seconds(2024, 2, 18, 9), seconds(2024, 2, 18, 18)));
        MainActivity activity = main(1);
        View root = tab(activity, "calendar");

        // The countdown tab's festival tap sends its date: the grid jumps there.
        EventBus.getDefault().post(new CalendarChangeEvent("2024-02-10"));
        assertEquals("2024年02月", text(root, R.id.tv_month));
        assertEquals("2024年02月10日 星期六", text(root, R.id.tv_date));
        assertEquals("正月初一", text(root, R.id.tv_date_lunar));
        assertEquals("甲辰年【龙年】 春节", text(root, R.id.tv_date_lunar_info));
        // The adapter's data is read again after each selection, because it holds only the
        // selected day's reminders.
        List<Remind> shown = ((CalendarEventAdapter) ((RecyclerView) root.findViewById(R.id.recy_view)).getAdapter()).getData();
        assertEquals(2, shown.size());

        // Tapping the 9th: the lunar year before, and only the reminder running that day.
        dayCell(root.findViewById(R.id.calendarView), "9").performClick();
        assertEquals("2024年02月09日 星期五", text(root, R.id.tv_date));
        assertEquals("十二月三十", text(root, R.id.tv_date_lunar));
        assertEquals("癸卯年【兔年】 除夕", text(root, R.id.tv_date_lunar_info));
        shown = ((CalendarEventAdapter) ((RecyclerView) root.findViewById(R.id.recy_view)).getAdapter()).getData();
        assertEquals(1, shown.size());
        assertEquals("除夕守岁", shown.get(0).getTitle());

        root.findViewById(R.id.ll_card).performClick();
        Intent almanac = shadowOf(activity).getNextStartedActivity();
        assertEquals(WuXingActivity.class.getName(), almanac.getComponent().getClassName());
        // The date extra is in yyyy-MM-dd form, the same form CalendarChangeEvent is given.
        assertEquals("2024-02-09", almanac.getStringExtra("date"));
        root.findViewById(R.id.iv_add).performClick();
        // The almanac intent was already taken from the queue above, so this reads the editor's
        // intent.
        assertEquals(RemindEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 闰 only for a leap month: 2023 has a leap second month, its eleventh month is not one.
        EventBus.getDefault().post(new CalendarChangeEvent("2023-03-22"));
        assertEquals("闰二月初一", text(root, R.id.tv_date_lunar));
        EventBus.getDefault().post(new CalendarChangeEvent("2023-12-13"));
        assertEquals("十一月初一", text(root, R.id.tv_date_lunar));

        root.findViewById(R.id.iv_today).performClick();
        Calendar now = Calendar.getInstance();
        // Only the first 11 characters are compared, e.g. "2024年02月09日", because the weekday
        // follows them.
        assertEquals(String.format("%d年%02d月%02d日", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)), text(root, R.id.tv_date).substring(0, 11));
    }

    /**
     * Counts the container's children that are VISIBLE, whatever their number.
     */
    private static int shownTabs(MainActivity activity) {
        ViewGroup container = activity.findViewById(R.id.fl_home_container);
        int shown = 0;
        for (int i = 0; i < container.getChildCount(); i++) if (container.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        return shown;
    }

    @Test
    public void aRecreatedScreenShowsOneTabAndSwitchesTabs() {
        // setup() runs the activity up to resumed, with index 1; recreate() then destroys it and
        // builds it again, as on a configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1)).setup();
        controller.recreate();
        MainActivity activity = controller.get();
        // A single child after recreation shows the rebuilt activity did not add a second copy of
        // the tab next to the restored one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_home_container)).getChildCount());
        // Idling one second lets work posted to the main looper run before the tab click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.ll_tab_4).performClick();
        ShadowLooper.idleMainLooper();
        // After switching to the fourth tab, exactly one tab may be visible, and it must be
        // "mine".
        assertEquals(1, shownTabs(activity));
        assertEquals(View.VISIBLE, tab(activity, "mine").getVisibility());
        // Ends the lifecycle that setup() started.
        controller.pause().stop().destroy();
    }
}

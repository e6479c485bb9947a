/*
 * Checks the calendar helpers against fixed answers. It covers solar-to-lunar conversion and leap
 * months, the Chinese names of lunar months and days, and the solar and lunar festival of given
 * dates. It then covers countdowns and reminders stored through the generated DAO and DBUtil, and
 * events written to the system calendar through CalendarReminderUtils, both with and without the
 * calendar permissions.
 */
package com.ralrelix.calendar.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ralrelix.calendar.CalendarTestBase;
import com.ralrelix.calendar.bean.CountDownDay;
import com.ralrelix.calendar.bean.Remind;
import com.ralrelix.calendar.storage.db.DBManager;
import com.ralrelix.calendar.storage.db.greendao.CountDownDayDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest extends CalendarTestBase {

    /**
     * A new LunarCalendarFestivalUtils is built for each date, and initLunarCalendarInfo runs
     * before the two getters read it. The solar and lunar festival are joined by "|", so "国庆节|"
     * means a solar festival only and a lone "|" means neither.
     */
    private static String festivals(String date) {
        LunarCalendarFestivalUtils utils = new LunarCalendarFestivalUtils();
        utils.initLunarCalendarInfo(date);
        return utils.getSolarFestival() + "|" + utils.getLunarFestival();
    }

    @Test
    public void lunarDatesAndFestivalsOfKnownDays() {
        // solarToLunar returns {lunar year, month, day, leap flag}. For example, 2023-03-22 gives
        // {2023, 2, 1, 1}: the first day of the leap second month, which agrees with
        // leapMonth(2023) being 2.
        assertArrayEquals(new int[]{1900, 1, 1, 0}, LunarCalendar.solarToLunar(1900, 1, 31));
        assertArrayEquals(new int[]{2023, 11, 1, 0}, LunarCalendar.solarToLunar(2023, 12, 13));
        assertArrayEquals(new int[]{2023, 2, 1, 1}, LunarCalendar.solarToLunar(2023, 3, 22));
        // 2024-02-09 is the 30th of the twelfth month of lunar 2023, so across the gap before the
        // new year on 2024-02-10 the lunar year trails the solar one.
        assertArrayEquals(new int[]{2023, 12, 30, 0}, LunarCalendar.solarToLunar(2024, 2, 9));
        assertArrayEquals(new int[]{2024, 1, 1, 0}, LunarCalendar.solarToLunar(2024, 2, 10));
        assertArrayEquals(new int[]{2025, 6, 1, 1}, LunarCalendar.solarToLunar(2025, 7, 25));
        assertArrayEquals(new int[]{2027, 1, 1, 0}, LunarCalendar.solarToLunar(2027, 2, 6));
        // leapMonth gives the number of the month that is doubled, and 0 for a year without one.
        assertEquals(2, LunarCalendar.leapMonth(2023));
        assertEquals(0, LunarCalendar.leapMonth(2024));
        // convertNlMoeth and convertNlDay return bare names, so the test adds the "月" between them
        // itself.
        assertEquals("正月初一", DateUtil.convertNlMoeth(1) + "月" + DateUtil.convertNlDay(1));
        assertEquals("十一月二十", DateUtil.convertNlMoeth(11) + "月" + DateUtil.convertNlDay(20));
        assertEquals("廿一 三十", DateUtil.convertNlDay(21) + " " + DateUtil.convertNlDay(30));

        assertEquals("国庆节|", festivals("2024-10-01"));
        assertEquals("|除夕", festivals("2024-02-09"));
        // 2024's twelfth month has 29 days: 除夕 is its 29th.
        assertEquals("|除夕", festivals("2025-01-28"));
        assertEquals("|春节", festivals("2027-02-06"));
        assertEquals("|中秋节", festivals("2023-09-29"));
        assertEquals("元旦|", festivals("2023-01-01"));
        // 龙抬头 is the second day of the second month, not of the leap second month.
        assertEquals("|龙抬头", festivals("2023-02-21"));
        // This is one day after the 2023-03-22 case, so it falls on the leap month's second day
        // and no festival is expected.
        assertEquals("|", festivals("2023-03-23"));
    }

    @Test
    public void queriesByIdAndStartTimeStampAndRemindOrder() {
        CountDownDayDao dao = DBManager.get().getCountDownDayDao();
        // Timestamps are in seconds, so the clock's milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        CountDownDay past = countdown("旧", "过去", now - 60);
        CountDownDay future = countdown("新", "将来", now + 3600);
        dao.insert(past);
        dao.insert(future);
        // queryRaw takes the text after SELECT with "?" bound to strings, hence "" + id. The id is
        // read after insert, which fills it in.
        List<CountDownDay> byId = dao.queryRaw("where id=?", "" + past.getId());
        assertEquals("旧", byId.get(0).getTitle());
        // past starts at now - 60 and future at now + 3600, so only future matches startTimeStamp
        // > now.
        List<CountDownDay> upcoming = dao.queryRaw("where startTimeStamp>?", "" + now);
        assertEquals(1, upcoming.size());
        assertEquals("新", upcoming.get(0).getTitle());

        Remind late = remind("晚", now + 7200, now + 9000);
        Remind early = remind("早", now + 600, now + 900);
        DBUtil.remindAdd(late);
        DBUtil.remindAdd(early);
        // Adding the same remind again after renaming it is expected to update it, not duplicate
        // it. The list then holds two entries, and the one starting at now + 600 sorts before the
        // one at now + 7200.
        late.setTitle("晚会");
        DBUtil.remindAdd(late);
        List<Remind> reminds = DBUtil.remindListByStartTime();
        assertEquals(Arrays.asList("早", "晚会"), Arrays.asList(reminds.get(0).getTitle(), reminds.get(1).getTitle()));
        DBUtil.remindDelete(early);
        assertEquals(1, DBUtil.remindListByStartTime().size());
    }

    @Test
    public void calendarEventsNeedThePermission() {
        long start = System.currentTimeMillis() / 1000 + 3600;
        assertTrue(CalendarReminderUtils.addCalendarEvent(RuntimeEnvironment.getApplication(), "会议", "三楼", start, start + 1800));
        // An end time of 0 is still accepted as an event.
        assertTrue(CalendarReminderUtils.addCalendarEvent(RuntimeEnvironment.getApplication(), "会议", "三楼", start + 60, 0));
        // The delete matches on title and start. Only the event at start goes, and the one at
        // start + 60 stays, listed as "title@start".
        CalendarReminderUtils.deleteCalendarEvent(RuntimeEnvironment.getApplication(), "会议", start);
        assertEquals(Arrays.asList("会议@" + (start + 60)), calendarEvents());

        // Once both calendar permissions are denied, addCalendarEvent reports failure with false.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        assertFalse(CalendarReminderUtils.addCalendarEvent(RuntimeEnvironment.getApplication(), "会议", "三楼", start, 0));
    }
}

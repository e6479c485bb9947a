/*
 * Converts solar dates to Chinese lunar dates for lunar years MIN_YEAR to MAX_YEAR, using one
 * packed int per lunar year in LUNAR_INFO. leapMonth, leapDays and monthDays each read one bit
 * field of that int, and yearDays sums them into a year length. solarToLunar counts UTC days from
 * the lunar epoch and then subtracts whole years and then whole months, so every reader depends on
 * the same bit layout.
 */
package com.ralrelix.calendar.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The Chinese lunar calendar, 1900-2100. Each year of LUNAR_INFO: bits 15..4 = months 1..12 with
 * 30 days (else 29), bits 3..0 = the leap month (0 = none), bit 16 = the leap month has 30 days.
 * Lunar 1900-01-01 is solar 1900-01-31.
 */
public class LunarCalendar {
    /**
     * Year MIN_YEAR is index 0 of LUNAR_INFO, and MAX_YEAR is the last year that solarToLunar's
     * year walk may reach.
     */
    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2100;
    /**
     * One entry per lunar year, 201 in all, indexed by year - MIN_YEAR; a year outside
     * MIN_YEAR..MAX_YEAR throws ArrayIndexOutOfBoundsException in every reader.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };

    /** The leap month of the lunar year, 0 when it has none. */
    public static int leapMonth(int year) {
        // The low four bits hold the leap month number, 1..12.
        return LUNAR_INFO[year - MIN_YEAR] & 0xf;
    }

    /** Days of the lunar year's leap month, 0 when it has none. */
    public static int leapDays(int year) {
        if (leapMonth(year) == 0) return 0;
        // Bit 16 is only meaningful once a leap month exists, which is why leapMonth is checked
        // first.
        return (LUNAR_INFO[year - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    /** Days of the (non-leap) lunar month. */
    public static int monthDays(int year, int month) {
        // The mask moves one bit down per month: month 1 tests 0x8000 (bit 15) and month 12 tests
        // 0x10 (bit 4), so month must be 1..12 or the test reads bits outside the month field.
        return (LUNAR_INFO[year - MIN_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /**
     * Twelve regular months plus the leap month's days, which is 0 in a year without one.
     */
    public static int yearDays(int year) {
        int sum = 0;
        for (int month = 1; month <= 12; month++) sum += monthDays(year, month);
        return sum + leapDays(year);
    }

    /**
     * Days since 1970-01-01 for a 1-based solar month; clear() zeroes the time fields and UTC has
     * no daylight shift, so the millis are an exact multiple of a day even before 1970.
     */
    private static long epochDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 86400000L;
    }

    /** The solar date's lunar date: {year, month, day, 1 if the month is a leap month else 0}. */
    public static int[] solarToLunar(int year, int month, int day) {
        // Offset 0 is lunar 1900-01-01; e.g. solar 1900-02-01 gives offset 1, which stays in year
        // 1900 and month 1 and returns {1900, 1, 2, 0}.
        int offset = (int) (epochDay(year, month, day) - epochDay(1900, 1, 31));
        int lunarYear = MIN_YEAR;
        // Whole lunar years are subtracted until the offset falls inside one; the MAX_YEAR bound
        // keeps the index inside LUNAR_INFO.
        while (lunarYear < MAX_YEAR && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        int leap = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean isLeap = false;
        // Months are walked in calendar order, with the leap month placed right after the regular
        // month of the same number.
        while (true) {
            int days = isLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < days) break;
            offset -= days;
            // With leap month 4 the order is 1, 2, 3, 4, leap 4, 5, ...: the regular month sets
            // isLeap and keeps the number, and the leap month clears it and advances.
            if (!isLeap && lunarMonth == leap) {
                isLeap = true;
            } else {
                isLeap = false;
                lunarMonth++;
            }
        }
        // The offset is zero-based within the month, so 1 is added to get the day.
        return new int[]{lunarYear, lunarMonth, offset + 1, isLeap ? 1 : 0};
    }
}

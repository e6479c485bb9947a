/*
 * Looks up the festival names for one solar date. A fixed "MMdd" table is used for solar
 * festivals, and a second table is used for the lunar date that LunarCalendar.solarToLunar
 * returns. initLunarCalendarInfo stores both results in fields, so the getters return what the
 * most recent call found and return empty strings before any call.
 */
package com.ralrelix.calendar.utils;

import java.util.HashMap;
import java.util.Map;

/** The solar and lunar festivals of one day: initLunarCalendarInfo("yyyy-MM-dd"), then the getters. */
public class LunarCalendarFestivalUtils {
    /**
     * Both maps are keyed by zero-padded "MMdd", the same form that initLunarCalendarInfo builds
     * with %02d%02d.
     */
    private static final Map<String, String> SOLAR = new HashMap<>();
    private static final Map<String, String> LUNAR = new HashMap<>();

    static {
        String[] solar = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0401愚人节", "0501劳动节",
                "0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节",
                "1224平安夜", "1225圣诞节"};
        String[] lunar = {"0101春节", "0115元宵节", "0202龙抬头", "0505端午节", "0707七夕节", "0715中元节",
                "0815中秋节", "0909重阳节", "1208腊八节", "1223小年"};
        // The first four characters are the key and the rest is the name; a duplicate key would
        // keep the later entry.
        for (String s : solar) SOLAR.put(s.substring(0, 4), s.substring(4));
        for (String s : lunar) LUNAR.put(s.substring(0, 4), s.substring(4));
    }

    /**
     * Empty string means no festival on that day.
     */
    private String solarFestival = "";
    private String lunarFestival = "";

    public void initLunarCalendarInfo(String date) {
        // Expects "yyyy-MM-dd"; fewer than three parts throw ArrayIndexOutOfBoundsException and
        // non-numeric parts throw NumberFormatException.
        String[] parts = date.split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        // For example, month 3 day 8 becomes key "0308".
        String solar = SOLAR.get(String.format("%02d%02d", month, day));
        solarFestival = solar == null ? "" : solar;
        int[] lunar = LunarCalendar.solarToLunar(year, month, day);
        lunarFestival = "";
        // Only a regular month gets a lunar festival; a day in a leap month keeps the empty
        // string.
        if (lunar[3] == 0) {
            // The eve is the last day of regular month 12, whether that month has 29 or 30 days,
            // and it is checked before the map.
            if (lunar[1] == 12 && lunar[2] == LunarCalendar.monthDays(lunar[0], 12)) {
                lunarFestival = "除夕";
            } else {
                String festival = LUNAR.get(String.format("%02d%02d", lunar[1], lunar[2]));
                if (festival != null) lunarFestival = festival;
            }
        }
    }

    public String getSolarFestival() {
        return solarFestival;
    }

    public String getLunarFestival() {
        return lunarFestival;
    }
}

/*
 * Converts lunar month and day numbers into their Chinese names by table lookup. Input outside 1
 * to 12 for months or 1 to 30 for days gives an empty string.
 */
package com.ralrelix.calendar.utils;

/** Names of lunar months and days. */
public class DateUtil {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** 1 → 正 ... 11 → 十一, 12 → 十二. */
    public static String convertNlMoeth(int month) {
        return month >= 1 && month <= 12 ? MONTHS[month - 1] : "";
    }

    /** 1 → 初一, 10 → 初十, 11 → 十一, 20 → 二十, 21 → 廿一, 30 → 三十. */
    public static String convertNlDay(int day) {
        if (day < 1 || day > 30) return "";
        if (day <= 10) return "初" + DIGITS[day - 1];
        // Days 11 to 19 reuse the digit table shifted by 11, for example 15 gives DIGITS[4], which
        // makes 十五.
        if (day < 20) return "十" + DIGITS[day - 11];
        if (day == 20) return "二十";
        // Days 21 to 29 take the 廿 prefix, for example 23 gives DIGITS[2], which makes 廿三.
        if (day < 30) return "廿" + DIGITS[day - 21];
        return "三十";
    }
}

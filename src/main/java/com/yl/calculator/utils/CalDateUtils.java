/*
 * Formats the current moment as text using the China locale, with a full date-time pattern when no
 * pattern is given.
 */
package com.yl.calculator.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalDateUtils {

    /**
     * 当前时间，按 format 格式化；format 为空时用 yyyy-MM-dd HH:mm:ss（前 7 位是 yyyy-MM）
     */
    public static String getCurrentTime(String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }
}

// Stand-in for the CalendarView library's (com.haibin.calendarview) day: a year, month (1-12) and day.
package com.haibin.calendarview;

public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    /**
     * The library's Calendar can be built by anyone and has setters; this one is fixed once made.
     */
    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}

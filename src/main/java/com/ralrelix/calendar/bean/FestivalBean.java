package com.ralrelix.calendar.bean;

/** A festival in the countdown strip: its name(s), date yyyy-MM-dd, weekday and days from today. */
public class FestivalBean {
    private String festival;
    /**
     * The date is in the form yyyy-MM-dd.
     */
    private String date;
    private String week;
    /**
     * The whole number of days from today to date.
     */
    private int lastTime;

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }
}

/*
 * Event object holding the date string of a calendar change.
 */
package com.ralrelix.calendar.event;

public class CalendarChangeEvent {
    public String date;

    public CalendarChangeEvent(String date) {
        this.date = date;
    }
}

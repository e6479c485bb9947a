/*
 * Writes reminders into the Android system calendar through its content provider. addCalendarEvent
 * finds or creates a local calendar account, then inserts the event in it and an alert row that
 * fires at the start. deleteCalendarEvent finds events by exact title and start millisecond and
 * removes their alert rows and then the events themselves. Times come in as epoch seconds and are
 * stored as milliseconds, so a delete matches only when it gets the same seconds value used to
 * add. Failures show up only as a false result or a printed stack trace.
 */
package com.ralrelix.calendar.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/** Events in the system calendar (CalendarContract): add one with an alert at its start, delete by title and start. */
public class CalendarReminderUtils {
    /**
     * This name is used for the calendar's name, its account and its owner, and it is the key for
     * finding the calendar again.
     */
    private static final String ACCOUNT_NAME = "calendar";
    private static final String ACCOUNT_DISPLAY_NAME = "日历提醒";

    /** The id of this app's calendar account, created on first use; -1 when the calendar cannot be used. */
    private static long checkAndAddCalendarAccount(Context context) {
        // The lookup by account name comes first, so repeated calls reuse one calendar instead of
        // adding another each time.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + "=?",
                new String[]{ACCOUNT_NAME}, null)) {
            // A null or empty cursor falls through to creating the calendar.
            if (cursor != null && cursor.moveToFirst()) return cursor.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // The provider accepts a new calendar only from a sync adapter. The URI therefore carries
        // the sync-adapter flag, with the same account name and local type as the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // parseId reads the new row id from the end of the returned URI. A null URI gives -1,
        // which addCalendarEvent treats as failure.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /** Adds the event (times in epoch seconds; an end not after the start ends at the start) with an alert; true on success. */
    public static boolean addCalendarEvent(Context context, String title, String description, long startSeconds, long endSeconds) {
        try {
            long calendarId = checkAndAddCalendarAccount(context);
            if (calendarId < 0) return false;
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            // Seconds become milliseconds, for example 1,700,000,000 becomes 1,700,000,000,000.
            event.put(CalendarContract.Events.DTSTART, startSeconds * 1000);
            // An end at or before the start collapses to the start. For example, start 100 and end
            // 50 give a DTEND of 100,000 ms.
            event.put(CalendarContract.Events.DTEND, Math.max(startSeconds, endSeconds) * 1000);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider needs a time zone for events that are not all-day, so the device
            // default is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) return false;
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            // A value of 0 minutes makes the alert fire at the event's start rather than ahead of
            // it.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The result is false if the alert insert fails, even though the event row has already
            // been added.
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the events with this title that start at startSeconds, and their alerts. */
    public static void deleteCalendarEvent(Context context, String title, long startSeconds) {
        // Matches on both title and start, so events that share a title but start at other times
        // are kept.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=?",
                new String[]{title, String.valueOf(startSeconds * 1000)}, null)) {
            // Every match is removed, so duplicates added with the same title and start all go.
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Each event's alert rows are deleted first, then the event itself through its id
                // URI.
                context.getContentResolver().delete(CalendarContract.Reminders.CONTENT_URI,
                        CalendarContract.Reminders.EVENT_ID + "=?", new String[]{String.valueOf(id)});
                context.getContentResolver().delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

// Stand-in for the CalendarView library's CalendarLayout: the container of the month grid and the content below it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        // A plain vertical container here, with no dragging to shrink the month to a week row as
        // the library's CalendarLayout does.
        super(context, attrs);
    }
}

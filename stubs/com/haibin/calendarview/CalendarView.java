// Stand-in for the CalendarView library's CalendarView: a month grid that marks today and the selected day, pages months by a sideways swipe and reports the chosen day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /** isClick: the user tapped the day (not a scroll or a month page). */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final int ACCENT = 0xFF4D71C7;
    private final TextView[] cells = new TextView[42];
    private final LinearLayout[] rows = new LinearLayout[6];
    private final int touchSlop;
    private int year, month;
    private Calendar selected;
    private OnCalendarSelectListener listener;
    private float downX, downY;
    private boolean dragging;

    /**
     * The XML attributes go only to LinearLayout and are not read further, so colours stay fixed
     * (ACCENT circle, white text on the selected day, gray week labels) and weeks always start on
     * Sunday. The library instead reads its own XML attributes, such as the selected theme colour
     * and the week start.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = cell(context);
            label.setText(name);
            label.setTextColor(Color.GRAY);
            week.addView(label, new LayoutParams(0, height, 1));
        }
        addView(week);
        for (int r = 0; r < 6; r++) {
            rows[r] = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView day = cell(context);
                day.setBackground(dayBackground());
                day.setOnClickListener(v -> {
                    CharSequence text = ((TextView) v).getText();
                    if (text.length() > 0) select(year, month, Integer.parseInt(text.toString()), true);
                });
                cells[r * 7 + c] = day;
                rows[r].addView(day, new LayoutParams(0, height, 1));
            }
            addView(rows[r]);
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        selected = new Calendar(year, month, today.get(java.util.Calendar.DAY_OF_MONTH));
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Shows today's month and selects today. */
    public void scrollToCurrent() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        scrollToCalendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Shows the month of that date (month 1-12) and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        select(year, month, day, false);
    }

    private void select(int y, int m, int d, boolean isClick) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        d = Math.max(1, Math.min(d, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        selected = new Calendar(year, month, d);
        render();
        if (listener != null) listener.onCalendarSelect(selected, isClick);
    }

    /** Next (+1) or previous (-1) month: selects today there, else the 1st. */
    private void page(int step) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int todayYear = c.get(java.util.Calendar.YEAR), todayMonth = c.get(java.util.Calendar.MONTH) + 1;
        int todayDay = c.get(java.util.Calendar.DAY_OF_MONTH);
        c.clear();
        c.set(year, month - 1 + step, 1);
        int y = c.get(java.util.Calendar.YEAR), m = c.get(java.util.Calendar.MONTH) + 1;
        select(y, m, y == todayYear && m == todayMonth ? todayDay : 1, false);
    }

    private void render() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int ty = c.get(java.util.Calendar.YEAR), tm = c.get(java.util.Calendar.MONTH) + 1, td = c.get(java.util.Calendar.DAY_OF_MONTH);
        c.clear();
        c.set(year, month - 1, 1);
        int first = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // Cells before the 1st and after the month's last day are left blank and unclickable. The
        // library's default month view fills them with days of the neighbouring months.
        for (int i = 0; i < cells.length; i++) {
            int d = i - first + 1;
            boolean in = d >= 1 && d <= days;
            TextView cell = cells[i];
            cell.setText(in ? String.valueOf(d) : "");
            cell.setClickable(in);
            boolean isSelected = in && d == selected.getDay();
            boolean isToday = in && year == ty && month == tm && d == td;
            cell.setSelected(isSelected);
            cell.setTextColor(isSelected ? Color.WHITE : isToday ? ACCENT : 0xFF333333);
        }
        // A row is shown only if its first cell falls on or before the month's last day. So a
        // 28-day month that starts on Sunday (first = 0) shows four rows, since row 4 would begin
        // at day 29. The library's default view keeps all six rows.
        for (int r = 0; r < rows.length; r++) {
            rows[r].setVisibility(r * 7 - first + 1 <= days ? VISIBLE : GONE);
        }
    }

    private static TextView cell(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        return view;
    }

    private static StateListDrawable dayBackground() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ACCENT);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, circle);
        return states;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            page(event.getX() < downX ? 1 : -1);
        }
        return true;
    }

    private void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
    }
}

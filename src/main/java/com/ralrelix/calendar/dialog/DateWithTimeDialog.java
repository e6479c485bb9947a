package com.ralrelix.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.base.mclibrary.views.pickerview.LoopView;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.databinding.CalendarLayoutDateTimeBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom picker of a date and, unless only the date is asked for, a time. It answers
 * {yyyy年, MM月, dd日, HH时, mm分, ss秒, epoch seconds of the choice}; a date-only choice is that day's 00:00.
 */
public class DateWithTimeDialog extends Dialog {
    /**
     * Year wheel index i is year MIN_YEAR + i.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    public DateWithTimeDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String[] dates);
    }

    public static class Builder {
        private final Context context;
        private boolean showTitle;
        private boolean onlyDate;
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setOnlyDate(boolean onlyDate) {
            this.onlyDate = onlyDate;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DateWithTimeDialog create() {
            DateWithTimeDialog dialog = new DateWithTimeDialog(context);
            CalendarLayoutDateTimeBinding binding = CalendarLayoutDateTimeBinding.inflate(LayoutInflater.from(context));
            // INVISIBLE keeps the title's space, so the layout does not shift.
            binding.tvTitle.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
            // GONE removes the hour and minute wheels and their separator, so the date wheels take
            // the width.
            int timeVisibility = onlyDate ? View.GONE : View.VISIBLE;
            binding.flHour.setVisibility(timeVisibility);
            binding.textView.setVisibility(timeVisibility);
            binding.flMin.setVisibility(timeVisibility);

            Calendar now = Calendar.getInstance();
            // The year wheel does not wrap from MAX_YEAR back to MIN_YEAR.
            binding.loopYear.setNotLoop();
            init(binding.loopYear, numbers(MIN_YEAR, MAX_YEAR, "年"), now.get(Calendar.YEAR) - MIN_YEAR);
            // Calendar.MONTH is 0-based, so it is the month wheel's index as it stands.
            init(binding.loopMonth, numbers(1, 12, "月"), now.get(Calendar.MONTH));
            init(binding.loopHour, numbers(0, 23, "时"), now.get(Calendar.HOUR_OF_DAY));
            init(binding.loopMin, numbers(0, 59, "分"), now.get(Calendar.MINUTE));
            binding.loopDay.setNotLoop();
            // Day index is DAY_OF_MONTH - 1; it is set after the year and month so the day count
            // fits the month.
            updateDays(binding, now.get(Calendar.DAY_OF_MONTH) - 1);
            // Changing year or month rebuilds the day wheel, so February shows 28 or 29 days.
            binding.loopYear.setListener(index -> updateDays(binding, binding.loopDay.getSelectedItem()));
            binding.loopMonth.setListener(index -> updateDays(binding, binding.loopDay.getSelectedItem()));

            binding.txCancel.setOnClickListener(v -> dialog.dismiss());
            binding.txFinish.setOnClickListener(v -> {
                if (listener != null) listener.onDateSelected(answer(binding));
                dialog.dismiss();
            });
            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private String[] answer(CalendarLayoutDateTimeBinding binding) {
            int year = MIN_YEAR + binding.loopYear.getSelectedItem();
            int month = binding.loopMonth.getSelectedItem() + 1;
            int day = binding.loopDay.getSelectedItem() + 1;
            // A date-only answer is that day's 00:00, even though the time wheels still hold
            // values.
            int hour = onlyDate ? 0 : binding.loopHour.getSelectedItem();
            int minute = onlyDate ? 0 : binding.loopMin.getSelectedItem();
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current seconds and milliseconds, so the timestamp falls on a
            // whole minute.
            calendar.clear();
            calendar.set(year, month - 1, day, hour, minute, 0);
            // Seconds are always "00". The last element is epoch seconds in the default time zone.
            return new String[]{year + "年", two(month) + "月", two(day) + "日", two(hour) + "时", two(minute) + "分",
                    "00秒", String.valueOf(calendar.getTimeInMillis() / 1000)};
        }

        /** The day wheel holds the days of the chosen month; the day stays, or becomes the month's last. */
        private void updateDays(CalendarLayoutDateTimeBinding binding, int dayIndex) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // The month index is already 0-based. Day 1 keeps the date from rolling into the next
            // month before the day count is read.
            calendar.set(MIN_YEAR + binding.loopYear.getSelectedItem(), binding.loopMonth.getSelectedItem(), 1);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            binding.loopDay.setItems(numbers(1, days, "日"));
            // A chosen 31st moved to a 29-day February becomes index 28, the 29th.
            binding.loopDay.setCurrentPosition(Math.min(dayIndex, days - 1));
        }

        private static void init(LoopView loopView, List<String> items, int position) {
            loopView.setItems(items);
            loopView.setInitPosition(position);
        }

        private static List<String> numbers(int from, int to, String unit) {
            List<String> list = new ArrayList<>();
            // Years (from >= 1000) stay unpadded; other numbers get two digits, so 5 gives "05月".
            for (int i = from; i <= to; i++) list.add((from >= 1000 ? String.valueOf(i) : two(i)) + unit);
            return list;
        }

        private static String two(int n) {
            return n < 10 ? "0" + n : String.valueOf(n);
        }
    }
}

package com.ralrelix.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.base.mclibrary.views.pickerview.LoopView;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.activity.CountDownCreatActivity;
import com.ralrelix.calendar.activity.IntervalActivity;

import com.ralrelix.calendar.dialog.DateWithTimeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateWithTimeDialogTest {

    /** Turns the wheel to the item, as a drag would. */
    private static void turn(Dialog dialog, int id, String item) {
        LoopView wheel = dialog.findViewById(id);
        wheel.selectItem(wheel.getItems().indexOf(item));
    }

    private static Dialog pick(String year, String month, String day, String hour, String minute) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog, R.id.loop_year, year);
        turn(dialog, R.id.loop_month, month);
        turn(dialog, R.id.loop_day, day);
        if (hour != null) {
            turn(dialog, R.id.loop_hour, hour);
            turn(dialog, R.id.loop_min, minute);
        }
        dialog.findViewById(R.id.tx_finish).performClick();
        return dialog;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void answersTheDateTheTimeAndItsEpochSeconds() {
        // Date only: the interval screen joins [0] [1] [2]; a day past the month's end becomes its last day.
        IntervalActivity interval = Robolectric.buildActivity(IntervalActivity.class).setup().get();
        interval.findViewById(R.id.tv_time_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.fl_hour).getVisibility());
        turn(dialog, R.id.loop_year, "2024年");
        turn(dialog, R.id.loop_month, "01月");
        turn(dialog, R.id.loop_day, "31日");
        turn(dialog, R.id.loop_month, "02月");
        dialog.findViewById(R.id.tx_finish).performClick();
        assertFalse(dialog.isShowing());
        interval.findViewById(R.id.tv_time_end).performClick();
        pick("2024年", "03月", "01日", null, null);
        interval.findViewById(R.id.tv_submit).performClick();
        assertEquals("从2024年02月29日到2024年03月01日间隔1天", text(interval, R.id.tv_result));

        // With the time: [6] is in seconds, so a past choice is refused and a future one shown.
        CountDownCreatActivity create = Robolectric.buildActivity(CountDownCreatActivity.class).setup().get();
        create.findViewById(R.id.tv_date).performClick();
        pick("2020年", "05月", "01日", "10时", "30分");
        assertEquals("请设置一个未来时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(create, R.id.tv_date));
        create.findViewById(R.id.tv_date).performClick();
        pick("2035年", "05月", "01日", "08时", "05分");
        assertEquals("2035年05月01日 08时05分", text(create, R.id.tv_date));

        String[][] answer = new String[1][];
        new DateWithTimeDialog.Builder(create).setOnDateSelectedListener(dates -> answer[0] = dates).create().show();
        pick("2035年", "05月", "01日", "08时", "05分");
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(2035, Calendar.MAY, 1, 8, 5, 0);
        assertEquals(String.valueOf(chosen.getTimeInMillis() / 1000), answer[0][6]);
    }
}

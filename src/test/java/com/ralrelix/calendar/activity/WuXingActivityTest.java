/*
 * Drives the almanac screen end to end: the main screen's calendar tab is moved to 2023-12-13 by a
 * posted CalendarChangeEvent, its card is tapped, and the started activity is followed. The title
 * and lunar date are asserted at once, while the almanac fields are awaited with waitFor because
 * they arrive in the server's answer. The day arrows step the date by one, and the date picker
 * dialog jumps to any day. pick turns that dialog's year, month and day wheels to given labels and
 * then presses finish, so the choice only takes effect once finish is clicked.
 */
package com.ralrelix.calendar.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.base.mclibrary.views.pickerview.LoopView;
import com.ralrelix.calendar.CalendarTestBase;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.event.CalendarChangeEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WuXingActivityTest extends CalendarTestBase {

    @Test
    public void showsTheLunarDateAndTheServersAlmanacOfTheDay() throws Exception {
        // The almanac fields asserted below come from the server started here, before the main
        // screen opens.
        startServer();
        MainActivity activity = main(1);
        // Posting the event before tapping the card selects the tab's day, so the almanac opens on
        // 2023-12-13 and not on today.
        EventBus.getDefault().post(new CalendarChangeEvent("2023-12-13"));
        tab(activity, "calendar").findViewById(R.id.ll_card).performClick();
        Activity wuxing = follow(activity);
        assertEquals("2023-12-13", text(wuxing, R.id.tv_title));
        // 2023's leap month is the second: its eleventh month is a plain one.
        assertEquals("十一月初一", text(wuxing, R.id.tv_date));
        // waitFor polls until the condition holds; once the yi list shows, the rest of that day's
        // fields come from the same answer and are asserted directly.
        waitFor(() -> text(wuxing, R.id.tv_calendar_yi).equals("捕捉 祭祀 纳财"));
        assertEquals("开市 移徙 出行", text(wuxing, R.id.tv_calendar_ji));
        assertEquals("覆灯火", text(wuxing, R.id.tv_wuxing));
        assertEquals("冲猪(己亥)煞东", text(wuxing, R.id.tv_congsha));
        assertEquals("乙不栽植千株不长 巳不远行财物伏藏", text(wuxing, R.id.tv_baiji));
        assertEquals("解神 金堂", text(wuxing, R.id.tv_yiqu));
        assertEquals("小耗 劫煞", text(wuxing, R.id.tv_yiji));

        // The next day, a 丙午 day of the 子 month: its officer is 破.
        wuxing.findViewById(R.id.iv_date_right).performClick();
        // Title and lunar date change synchronously on the arrow click; only the server-filled
        // fields need waiting.
        assertEquals("2023-12-14", text(wuxing, R.id.tv_title));
        assertEquals("十一月初二", text(wuxing, R.id.tv_date));
        waitFor(() -> text(wuxing, R.id.tv_calendar_yi).equals("求医 破屋 坏垣"));
        assertEquals("月破 大耗", text(wuxing, R.id.tv_yiji));
        // Each answer is awaited before the next request: answers may come back out of order.
        wuxing.findViewById(R.id.iv_date_left).performClick();
        waitFor(() -> text(wuxing, R.id.tv_congsha).equals("冲猪(己亥)煞东"));
        wuxing.findViewById(R.id.iv_date_left).performClick();
        // Two left clicks from 2023-12-14 reach 2023-12-12; the title updates at once, and the 冲煞
        // text is awaited for that day.
        assertEquals("2023-12-12", text(wuxing, R.id.tv_title));
        waitFor(() -> text(wuxing, R.id.tv_congsha).equals("冲狗(戊戌)煞南"));

        // The date picker: 2023-03-22 opens the leap second month.
        wuxing.findViewById(R.id.tv_date).performClick();
        // getLatestDialog returns the dialog most recently shown, which is the picker opened by
        // the tv_date click; the labels must match the wheel items exactly, e.g. "03" and not "3".
        pick(ShadowDialog.getLatestDialog(), "2023", "03", "22");
        assertEquals("2023-03-22", text(wuxing, R.id.tv_title));
        assertEquals("闰二月初一", text(wuxing, R.id.tv_date));
        // The wait is on the 五行 field because it still holds the previous day's value until the
        // new answer lands.
        waitFor(() -> text(wuxing, R.id.tv_wuxing).equals("城头土"));

        // 2026-12-13, a 辛酉 day.
        wuxing.findViewById(R.id.tv_date).performClick();
        pick(ShadowDialog.getLatestDialog(), "2026", "12", "13");
        // 2026 must be an item of the year wheel, or indexOf in pick finds no position for it.
        waitFor(() -> text(wuxing, R.id.tv_wuxing).equals("石榴木"));
        assertEquals("冲兔(乙卯)煞东", text(wuxing, R.id.tv_congsha));
        assertEquals("辛不合酱主人不尝 酉不宴客醉坐颠狂", text(wuxing, R.id.tv_baiji));
    }

    /**
     * Labels are matched to wheels by position: year, month, day. Exactly the first three are
     * used, and fewer than three throws ArrayIndexOutOfBoundsException.
     */
    private static void pick(Dialog picker, String... items) {
        int[] wheels = {com.yl.frame.R.id.mc_loop_year, com.yl.frame.R.id.mc_loop_month, com.yl.frame.R.id.mc_loop_day};
        for (int i = 0; i < 3; i++) {
            LoopView wheel = picker.findViewById(wheels[i]);
            // indexOf compares whole labels, so a label that differs in padding or suffix finds no
            // item.
            wheel.selectItem(wheel.getItems().indexOf(items[i]));
        }
        // The wheels only record a position; the picked date reaches the screen through this
        // finish click.
        picker.findViewById(com.yl.frame.R.id.mc_tv_finish).performClick();
    }
}

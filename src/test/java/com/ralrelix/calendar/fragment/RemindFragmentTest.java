/*
 * Adds, pins, edits and deletes a reminder on the remind tab. With the calendar permissions
 * denied, the pinned card is hidden at first. The editor's submit is driven through each check by
 * matching toasts. The permission request is answered by granting it in the shadow application and
 * delivering the result to the editor. The calendar events and the tab's list are then checked
 * after the add, the edit and the delete.
 */
package com.ralrelix.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.ralrelix.calendar.CalendarTestBase;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.activity.MainActivity;
import com.ralrelix.calendar.utils.DBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RemindFragmentTest extends CalendarTestBase {

    /**
     * Clicks submit and requires the latest toast to be exactly the given message.
     */
    private static void submit(Activity edit, String message) {
        edit.findViewById(R.id.iv_submit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsPinsEditsAndDeletesReminders() {
        String[] permissions = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
        // Denying both calendar permissions makes the first valid submit show the explanation
        // before the system request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        MainActivity activity = main(2);
        View root = tab(activity, "remind");
        // The pinned card stays GONE while no reminder is pinned.
        assertEquals(View.GONE, root.findViewById(R.id.ll_remind_top).getVisibility());
        root.findViewById(R.id.iv_remind_add).performClick();
        Activity edit = follow(activity);
        assertEquals("添加提醒", text(edit, R.id.tv_title));

        // submit's checks in turn.
        submit(edit, "请输入标题");
        ((EditText) edit.findViewById(R.id.et_title)).setText("年会");
        submit(edit, "请选择开始日期");
        edit.findViewById(R.id.ll_time_start).performClick();
        pick("2020年", "01月", "01日", "10时", "00分");
        submit(edit, "请设置一个未来时间");
        edit.findViewById(R.id.ll_time_start).performClick();
        pick("2035年", "05月", "01日", "08时", "00分");
        // With no end time set, the end check gives this message, not a separate prompt to choose
        // one.
        submit(edit, "结束时间必须晚于开始时间");
        edit.findViewById(R.id.ll_time_end).performClick();
        pick("2035年", "05月", "01日", "10时", "00分");
        edit.findViewById(R.id.tv_type).performClick();
        View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Row 3 of the type list is the type the edit screen later shows as 工作.
        row(types, R.id.recy_view, 3).performClick();
        types.findViewById(R.id.iv_confirm).performClick();
        ((EditText) edit.findViewById(R.id.et_content)).setText("带节目");
        // iv_top pins the reminder, which is why the card shows it below.
        edit.findViewById(R.id.iv_top).performClick();

        // Without the calendar permission: the explanation, then the system's request, which the user grants.
        edit.findViewById(R.id.iv_submit).performClick();
        sure();
        ShadowActivity.PermissionsRequest request = shadowOf(edit).getLastRequestedPermission();
        // The request must ask for both permissions in the order they were denied.
        assertEquals(Arrays.asList(permissions), Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // Granting in the shadow first makes later permission checks agree with the results passed
        // here.
        edit.onRequestPermissionsResult(request.requestCode, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        confirm();
        assertTrue(edit.isFinishing());
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(2035, Calendar.MAY, 1, 8, 0);
        long startSeconds = start.getTimeInMillis() / 1000;
        // Exactly one event, titled 年会 and starting at 2035-05-01 08:00 in epoch seconds.
        assertEquals(Arrays.asList("年会@" + startSeconds), calendarEvents());

        // The list reloads through EventBus; the pinned one shows on top with its countdown.
        View first = row(root, R.id.recy_view, 0);
        assertEquals("年会", text(first, R.id.tv_info));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_remind_top).getVisibility());
        assertEquals("年会", text(root, R.id.tv_remind_name));
        // The countdown reads as days and two-digit hours, e.g. "还有 3650 天 08 时".
        assertTrue(text(root, R.id.tv_count_down).matches("还有 \\d+ 天 \\d\\d 时"));
        assertEquals("目标日：阳历2035年05月01日 08时00分", text(root, R.id.tv_remind_date));

        // Editing replaces the row and its calendar event.
        first.findViewById(R.id.iv_edit).performClick();
        Activity change = follow(activity);
        assertEquals("编辑提醒", text(change, R.id.tv_title));
        assertEquals("工作", text(change, R.id.tv_type));
        ((EditText) change.findViewById(R.id.et_title)).setText("公司年会");
        change.findViewById(R.id.iv_submit).performClick();
        confirm();
        // The list holds only the new title, so the old event was replaced rather than kept beside
        // a new one.
        assertEquals(Arrays.asList("公司年会@" + startSeconds), calendarEvents());
        assertEquals("公司年会", text(row(root, R.id.recy_view, 0), R.id.tv_info));

        // Delete, confirmed.
        row(root, R.id.recy_view, 0).findViewById(R.id.iv_delete).performClick();
        confirm();
        assertEquals(Collections.emptyList(), calendarEvents());
        // The deletion empties both the calendar events and the stored reminders, and the pinned
        // card goes back to GONE.
        assertEquals(0, DBUtil.remindListByStartTime().size());
        assertEquals(View.GONE, root.findViewById(R.id.ll_remind_top).getVisibility());
    }
}

/*
 * Walks the "mine" tab's entries in turn. Feedback is rejected while empty, then sent with a
 * contact, and the server's stored fields are checked after the screen finishes. The policies
 * screen opens the privacy page in a WebView, the user agreement with its names substituted, and
 * an asset page whose file is opened to prove it exists. The permission screen's switch opens the
 * system app details page. Revoking consent must write the stored agreement flag as false and
 * finish every activity opened here.
 */
package com.ralrelix.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;

import com.base.mclibrary.activity.WebActivity;
import com.ralrelix.calendar.CalendarTestBase;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.activity.MainActivity;
import com.ralrelix.calendar.http.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends CalendarTestBase {

    @Test
    public void versionFeedbackPoliciesPermissionAndRevokingConsent() throws Exception {
        // The server records feedback requests, which is what getFeedbacks reads below.
        startServer();
        MainActivity activity = main(3);
        View root = tab(activity, "mine");
        assertEquals("版本号v1.0.0", text(root, R.id.tv_item_1));

        // Feedback: the content is required; the server stores it and its message shows.
        root.findViewById(R.id.tv_item_2).performClick();
        Activity feedback = follow(activity);
        feedback.findViewById(R.id.iv_feedback).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望提醒能提前一天");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        feedback.findViewById(R.id.iv_feedback).performClick();
        // The feedback screen finishes only after the server's answer, so waiting on isFinishing
        // orders the toast and stored-data checks after it.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
        // The first stored request, with its form fields under feedbackContent, contact and appId.
        Map<String, String> stored = server.getFeedbacks().get(0);
        assertEquals("希望提醒能提前一天", stored.get("feedbackContent"));
        assertEquals("13800000000", stored.get("contact"));
        assertEquals(Constant.APP_ID, stored.get("appId"));

        // Agreements and policies: the privacy page, the user agreement with its names, the shared-data list.
        root.findViewById(R.id.tv_item_4).performClick();
        Activity policies = follow(activity);
        policies.findViewById(R.id.tv_item_3).performClick();
        Activity privacy = follow(policies);
        assertEquals(WebActivity.class, privacy.getClass());
        // The shadow WebView reports the last URL loaded, which must be the privacy URL constant.
        assertEquals(Constant.URL_PRIVITE, shadowOf((WebView) privacy.findViewById(com.yl.frame.R.id.mc_web_view)).getLastLoadedUrl());
        policies.findViewById(R.id.tv_item_4).performClick();
        Activity agreement = follow(policies);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        String content = text(agreement, R.id.tv_content);
        assertTrue(content.contains(agreement.getString(R.string.company_name)));
        // Neither placeholder may be left in the text, so both names were substituted.
        assertFalse(content.contains("company_name") || content.contains("app_name"));
        policies.findViewById(R.id.tv_item_7).performClick();
        Intent shared = shadowOf(policies).getNextStartedActivity();
        assertEquals("file:///android_asset/url_2.html", shared.getStringExtra("url"));
        // open() throws IOException if the asset is absent, which fails the test through its
        // throws clause.
        RuntimeEnvironment.getApplication().getAssets().open("url_2.html").close();

        // The calendar permission screen shows the grant; switching it off opens the system's app page.
        root.findViewById(R.id.tv_item_5).performClick();
        Activity permission = follow(activity);
        Switch calendarSwitch = permission.findViewById(R.id.st_calendar);
        // The switch starts checked, showing the calendar grant.
        assertTrue(calendarSwitch.isChecked());
        calendarSwitch.performClick();
        // The action string is the one of Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(permission).getNextStartedActivity().getAction());

        // Revoking consent clears the stored agreement and closes every activity.
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        // commit() writes at once, so the flag is known to be true before consent is revoked.
        config.edit().putBoolean("agreement", true).commit();
        root.findViewById(R.id.tv_item_6).performClick();
        sure();
        // With true as the default, a removed key would still read true; the assertion passes only
        // when false is stored.
        assertFalse(config.getBoolean("agreement", true));
        // Every listed activity, including those opened from the policies screen, must be
        // finishing.
        for (Activity open : new Activity[]{activity, policies, privacy, agreement, permission}) assertTrue(open.isFinishing());
    }
}

/*
 * Checks the screen shown once the service is stopped, then the consent dialog. A listener on the
 * dialog appends each answer to a StringBuilder, so one final string proves both which callbacks
 * ran and in what order. The dialog's content must have its placeholder replaced and must carry
 * exactly two clickable links; each link is clicked and its started intent is checked by link
 * title. Submit closes the first dialog, and a second dialog that reuses the same listener is
 * cancelled.
 */
package com.ralrelix.calendar.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.base.mclibrary.activity.WebActivity;
import com.base.mclibrary.views.EmptyView;
import com.ralrelix.calendar.CalendarTestBase;
import com.ralrelix.calendar.R;
import com.ralrelix.calendar.activity.AgreementActivity;
import com.ralrelix.calendar.activity.CloseActivity;
import com.ralrelix.calendar.http.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest extends CalendarTestBase {

    @Test
    public void consentLinksOpenTheirPagesButtonsAnswerAndCloseScreenSaysServiceStopped() {
        Activity host = start(CloseActivity.class, null);
        // The message is read as the EmptyView's first child cast to TextView, so a change to that
        // view's child order breaks this cast.
        assertEquals("软件已停止服务", ((TextView) ((EmptyView) host.findViewById(R.id.empty_view)).getChildAt(0)).getText().toString());

        StringBuilder answers = new StringBuilder();
        AgreementDialog dialog = new AgreementDialog(host);
        dialog.setAgreementClickSureListener(new AgreementDialog.AgreementClickSureListener() {
            @Override
            public void onSure() {
                answers.append("sure ");
            }

            @Override
            public void onClose() {
                answers.append("close ");
            }
        });
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The raw resource placeholder must not survive into the shown text; the app name has to
        // be substituted.
        assertFalse(text.toString().contains("app_name"));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The loop does not assume span order: each span is identified by the text its range
        // covers.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // The span's start and end give the link's own text, e.g. 《用户隐私协议》 for the privacy
            // link.
            String title = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(content);
            // getNextStartedActivity removes the intent it returns, so each link is checked
            // against the intent its own click started.
            Intent opened = shadowOf(host).getNextStartedActivity();
            if (title.equals("《用户隐私协议》")) {
                assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(Constant.URL_PRIVITE, opened.getStringExtra("url"));
            } else {
                assertEquals("《用户服务协议》", title);
                assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());
                // The default of -1 tells a missing extra apart from the expected type 0.
                assertEquals(0, opened.getIntExtra("type", -1));
            }
        }
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        assertFalse(dialog.isShowing());
        AgreementDialog again = new AgreementDialog(host);
        // The listener field is read directly, in the same package, so both dialogs report to the
        // same recorder.
        again.setAgreementClickSureListener(dialog.agreementClickSureListener);
        again.show();
        again.findViewById(R.id.btn_dialog_cancel).performClick();
        // "sure " from submit followed by "close " from cancel; neither callback may run twice or
        // in the other order.
        assertEquals("sure close ", answers.toString());
    }
}

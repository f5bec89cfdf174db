/*
 * Drives the privacy dialogs that MainActivity opens at a fresh start. It checks their linked
 * titles, that agreeing closes a dialog, and that refusing leads first to the warning dialog and
 * then, if refused again, to the activity finishing.
 */
package com.zalritra.appfleet.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.mobile2345.permissionsdk.ui.dialog.AbstractPmsDialog;
import com.zalritra.appfleet.R;
import com.zalritra.appfleet.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private MainActivity activity;

    @Before
    public void start() {
        // A new activity per test means the privacy dialog is showing at the start of each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private AbstractPmsDialog dialog(String tag) {
        // Returns null once the dialog with that tag has been removed.
        return (AbstractPmsDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void tap(AbstractPmsDialog dialog, boolean agree) {
        (agree ? dialog.c() : dialog.b()).performClick();
        // Idling the main looper runs the posted work, such as removing the dialog and committing
        // the next one, before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both bracketed titles are blue links, and a tap on one opens its URL in the browser.
     */
    private void assertTitlesLinked(AbstractPmsDialog dialog, int contentId) {
        TextView content = dialog.getView().findViewById(contentId);
        Spanned text = (Spanned) content.getText();
        // The spans come back in text order, so index i pairs with titles[i] and pages[i].
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"隐私保护政策", "用户服务协议"};
        String[] pages = {"/privacy.html", "/agreement.html"};
        assertEquals(2, links.length);
        for (int i = 0; i < links.length; i++) {
            int start = text.getSpanStart(links[i]);
            int end = text.getSpanEnd(links[i]);
            assertEquals("《" + titles[i] + "》", text.subSequence(start, end).toString());
            ForegroundColorSpan[] colours = text.getSpans(start, end, ForegroundColorSpan.class);
            // The test expects the first colour span inside each link's range to carry the link
            // colour.
            assertEquals(Color.parseColor("#007EFF"), colours[0].getForegroundColor());

            links[i].onClick(content);
            // getNextStartedActivity returns the intent from the link's click, so each link must
            // start exactly one activity.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // Only the path is checked, so the host of the URL can change without breaking the
            // test.
            assertTrue(opened.getDataString().contains(pages[i]));
            assertEquals(titles[i], opened.getStringExtra(Intent.EXTRA_TITLE));
        }
    }

    @Test
    public void privacyDialogLinksTitlesAndAgreeingCloses() {
        assertTitlesLinked(dialog("privacy_dialog"), R.id.pms_privacy_content_tv);

        tap(dialog("privacy_dialog"), true);
        // After agreeing, neither dialog is present and the activity keeps running.
        assertNull(dialog("privacy_dialog"));
        assertNull(dialog("privacy_warning_dialog"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusingLeadsToWarningDialogWhoseAgreeingCloses() {
        // Refusing the first dialog runs the onRefuse action given in MainActivity.showPmsDialog,
        // which shows the warning dialog under its own tag.
        tap(dialog("privacy_dialog"), false);
        assertNull(dialog("privacy_dialog"));
        AbstractPmsDialog warning = dialog("privacy_warning_dialog");
        assertTrue(warning instanceof CustomPmsPrivacyWarningDialog);
        // The warning dialog's text uses its own view id but must link the same two titles and
        // pages.
        assertTitlesLinked(warning, R.id.pms_privacy_warning_content_tv);

        tap(warning, true);
        assertNull(dialog("privacy_warning_dialog"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusingTheWarningLeavesTheApp() {
        tap(dialog("privacy_dialog"), false);
        tap(dialog("privacy_warning_dialog"), false);
        // Refusing the warning dialog reaches finish(), so isFinishing() turns true at once.
        assertTrue(activity.isFinishing());
    }
}

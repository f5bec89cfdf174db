/*
 * Shows each home page by clicking its tab the way a user would, then checks what the page sets up
 * and what it reports to the shadowed MobclickAgent. In the shipped configuration, position 0 is
 * news, 1 dream explain, 2 dream questions and 3 user. instrumentedPackages lets Robolectric
 * replace MobclickAgent, which is not a framework class.
 */
package com.zalritra.appfleet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.starnews2345.pluginsdk.plugin.delegate.ContainerFragment;
import com.zalritra.appfleet.R;
import com.zalritra.appfleet.ShadowMobclickAgent;
import com.zalritra.appfleet.ui.fragment.NewsFragment;
import com.zalritra.appfleet.ui.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.flutter.view.FlutterView;

/**
 * Each tab's page, shown as a tap on its tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class, instrumentedPackages = "com.umeng")
public class PagesTest {

    private MainActivity activity;

    @Before
    public void start() {
        // The shadow's list is static, so it is cleared before the activity reports its first
        // page.
        ShadowMobclickAgent.calls.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment showTab(int position) {
        ViewGroup tabs = activity.findViewById(R.id.home_tab_view_container);
        tabs.getChildAt(position).performClick();
        // The page change is committed as a posted transaction, so the looper must run before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container);
    }

    /**
     * The page's start came to MobclickAgent, then its end once another tab was shown.
     */
    private void assertPageReported(String page) {
        int start = ShadowMobclickAgent.calls.indexOf("start " + page);
        // The failure message prints the whole call list. The end must come after the start, so a
        // page needs a later switch away for the check to pass.
        assertTrue(ShadowMobclickAgent.calls.toString(), start >= 0 && ShadowMobclickAgent.calls.indexOf("end " + page) > start);
    }

    @Test
    public void newsPageHostsNewsFragmentAndReportsItsPage() {
        NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container);
        // The news page must hold a ContainerFragment in its own child container.
        assertTrue(news.getChildFragmentManager().findFragmentById(R.id.advertise_tab_fragment_container) instanceof ContainerFragment);

        // Switching to the user tab ends the news page, and assertPageReported needs that end.
        showTab(3);
        assertPageReported("news_page");
    }

    @Test
    public void dreamExplainPagePadsTitleBarHostsFlutterViewAndReportsItsPage() {
        Fragment page = showTab(1);
        // A top padding above zero shows that the page padded its title bar by the status bar
        // height through the host activity.
        assertTrue(page.getView().findViewById(R.id.activity_title_bar).getPaddingTop() > 0);
        ViewGroup flutterContainer = page.getView().findViewById(com.runji.olivedream.R.id.fl_container);
        // The dream explain page's container comes from another package's R class, and its first
        // child must be a FlutterView.
        assertTrue(flutterContainer.getChildAt(0) instanceof FlutterView);

        showTab(0);
        // Going back to the news tab ends the dream explain page.
        assertPageReported("dream_explain_page");
    }

    @Test
    public void dreamQuestionPagePadsTitleBarAndReportsItsPage() {
        Fragment page = showTab(2);
        assertTrue(page.getView().findViewById(R.id.activity_title_bar).getPaddingTop() > 0);

        showTab(0);
        assertPageReported("dream_qa_page");
    }

    @Test
    public void userPageTurnsStatusBarWhite() {
        assertTrue(showTab(3) instanceof UserFragment);
        // The user page must set the status bar colour to white after it is shown.
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
    }
}

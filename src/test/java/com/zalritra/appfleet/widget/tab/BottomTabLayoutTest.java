/*
 * Drives the bottom tab bar of a real MainActivity. It checks that a tap selects a tab, shows its
 * page, calls the listener in order and sends the tab's event, that a stored configuration is used
 * instead of the shipped one until the stored one fails to parse, and how an unknown indicator is
 * handled.
 */
package com.zalritra.appfleet.widget.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.zalritra.appfleet.R;
import com.zalritra.appfleet.ShadowMobclickAgent;
import com.zalritra.appfleet.ui.MainActivity;
import com.zalritra.appfleet.ui.fragment.ExplainDreamsFragment;
import com.zalritra.appfleet.ui.fragment.QuestionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMobclickAgent.class, instrumentedPackages = "com.umeng")
public class BottomTabLayoutTest {

    /**
     * start() sets these fields, so a test can first write a stored configuration and then create
     * the activity.
     */
    private MainActivity activity;
    private BottomTabLayout tabLayout;
    private ViewGroup tabs;

    @Before
    public void clearCalls() {
        // Clearing runs before each test, because the shadow's call list is static.
        ShadowMobclickAgent.calls.clear();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabLayout = activity.findViewById(R.id.main_bottom_tab_layout);
        tabs = activity.findViewById(R.id.home_tab_view_container);
    }

    private Fragment shownPage() {
        // Idling lets posted fragment transactions commit before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container);
    }

    @Test
    public void tapSelectsTabShowsItsPageCallsListenerAndSendsEvent() {
        start();
        // This list records the calls the listener receives, in order.
        List<String> heard = new ArrayList<>();
        // Records the calls, then hands them on to the activity as the tab bar would.
        tabLayout.setTabListener(new BottomTabLayout.OnTabListener() {
            @Override
            public void onTabSelected(int newIndication, int oldIndication, boolean isUserAction) {
                heard.add("selected " + newIndication + " from " + oldIndication + " " + isUserAction);
                activity.onTabSelected(newIndication, oldIndication, isUserAction);
            }

            @Override
            public void onTabUnSelect(int oldIndication, boolean isUserAction) {
                heard.add("unselect " + oldIndication);
                activity.onTabUnSelect(oldIndication, isUserAction);
            }

            @Override
            public void onTabReSelect(int oldIndication, boolean isUserAction) {
                heard.add("reselect " + oldIndication);
                activity.onTabReSelect(oldIndication, isUserAction);
            }
        });

        tabs.getChildAt(1).performClick();
        assertTrue(shownPage() instanceof ExplainDreamsFragment);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // The position 1 tab has indicator 2, and the bar starts on indicator 1. The bar calls
        // onTabSelected before onTabUnSelect, and isUserAction is true for a tap.
        assertEquals(Arrays.asList("selected 2 from 1 true", "unselect 1"), heard);
        // The event id comes from the statisticEvent of the tab entry in the shipped
        // configuration.
        assertTrue(ShadowMobclickAgent.calls.contains("event tab_dream_explain_click"));

        tabs.getChildAt(1).performClick();
        // Tapping the current tab again must report it as reselected.
        assertEquals("reselect 2", heard.get(2));
    }

    @Test
    public void storedConfigWinsOverShippedOneUntilItCannotBeParsed() {
        Context context = RuntimeEnvironment.getApplication();
        String tab = "{\"type\":%d,\"name\":\"%s\",\"imageNormal\":\"tab_news_normal\",\"imageSelect\":\"tab_news_select\"}";
        // The stored configuration has two tabs, type 9 "A" and type 3 "B", with default indicator
        // 3, and it is used instead of the shipped four.
        String stored = "{\"defaultIndicator\":3,\"tabs\":[" + String.format(tab, 9, "A") + "," + String.format(tab, 3, "B") + "]}";
        context.getSharedPreferences("config_sp_name", Context.MODE_PRIVATE).edit().putString("tab_config_data_key", stored).commit();
        start();
        assertEquals(2, tabLayout.getTotalShowTabCount());
        // Indicator 3 is on the tab at position 1 and shows the question page. Type 9 has no page
        // in MainActivity.showPage, which returns without replacing the page.
        assertTrue(shownPage() instanceof QuestionFragment);
        assertTrue(tabs.getChildAt(1).isSelected());

        // "{tabs:" does not parse, so the next read falls back to the shipped configuration.
        context.getSharedPreferences("config_sp_name", Context.MODE_PRIVATE).edit().putString("tab_config_data_key", "{tabs:").commit();
        tabLayout.refreshHomeTabLayout();
        assertEquals(4, tabLayout.getTotalShowTabCount());
        assertEquals(2, tabLayout.getIndicatorTabPosition(3));
        // After the refresh, the test expects indicator 3 to stay current, and it sits at position
        // 2 in the shipped configuration.
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void unknownIndicatorShowsFirstTabAndHasNoPosition() {
        start();
        tabLayout.setCurrentIndication(3);
        // Setting indicator 3 directly shows the question page, as a tap would.
        assertTrue(shownPage() instanceof QuestionFragment);

        tabLayout.setCurrentIndication(99);
        // An indicator that no tab has selects the first tab, indicator 1, and clears the old
        // selection at position 2.
        assertEquals(1, tabLayout.getCurrentIndicator());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
        // Asking for the position of an indicator no tab has gives -1.
        assertEquals(-1, tabLayout.getIndicatorTabPosition(99));
    }
}

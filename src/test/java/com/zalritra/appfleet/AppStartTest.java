/*
 * Starts the launcher activity the way the system would, then checks the app's first state. It
 * checks that the stores are open, that the shipped configuration gives four tabs with the first
 * selected and the news page shown, and that the privacy dialog is visible.
 */
package com.zalritra.appfleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;

import com.zalritra.appfleet.permission.CustomPmsPrivacyDialog;
import com.zalritra.appfleet.ui.MainActivity;
import com.zalritra.appfleet.ui.fragment.NewsFragment;
import com.zalritra.appfleet.util.AppSpCache;
import com.zalritra.appfleet.util.SplashSpCache;
import com.zalritra.appfleet.util.UserInfoSpCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app as Android starts it: the launcher activity created by the host.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startOpensStoresAndShowsTabsDefaultPageAndPrivacyDialog() {
        // setup() runs the activity through create, start, resume and visible. Robolectric also
        // creates the manifest's application first, so FleetApplication.onCreate has already run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Only FleetApplication opens the stores: before that, reads give null.
        assertEquals("", AppSpCache.getChannelId());
        assertNotNull(SplashSpCache.INSTANCE.getSp());
        assertNotNull(UserInfoSpCache.INSTANCE.getSp());

        ViewGroup tabs = activity.findViewById(R.id.home_tab_view_container);
        // Four children come from the four tabs in the shipped configuration, with the default
        // indicator on the first.
        assertEquals(4, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container) instanceof NewsFragment);

        // The tag is the one MainActivity gives the first dialog when savedInstanceState is null.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy_dialog");
        assertTrue(dialog instanceof CustomPmsPrivacyDialog);
        assertTrue(dialog.getDialog().isShowing());
    }
}

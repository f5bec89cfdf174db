/*
 * Robolectric uses this class in place of MobclickAgent for tests that list it in @Config. It adds
 * each call to one static list as "start page", "end page" or "event id" instead of sending it.
 */
package com.zalritra.appfleet;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what reaches MobclickAgent, in place of sending it.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void onPageStart(String page) {
        calls.add("start " + page);
    }

    @Implementation
    protected static void onPageEnd(String page) {
        calls.add("end " + page);
    }

    @Implementation
    protected static void onEvent(Context context, String eventId) {
        // The context is ignored; only the event id is recorded.
        calls.add("event " + eventId);
    }
}

/*
 * Sends page starts, page ends and events to MobclickAgent. Events also pass the context that
 * FleetApplication.onCreate stores.
 */
package com.zalritra.appfleet.statistics;

import com.umeng.analytics.MobclickAgent;
import com.zalritra.appfleet.FleetApplication;

/**
 * 友盟统计的入口
 */
public class UmengHelper {

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(FleetApplication.getAppContext(), eventId);
    }
}

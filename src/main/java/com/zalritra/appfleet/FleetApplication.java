package com.zalritra.appfleet;

import android.app.Application;
import android.content.Context;

import com.zalritra.appfleet.util.AppSpCache;
import com.zalritra.appfleet.util.SplashSpCache;
import com.zalritra.appfleet.util.UserInfoSpCache;

/**
 * Keeps the application context for the local stores and statistics, and opens the stores.
 */
public class FleetApplication extends Application {

    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        AppSpCache.initSp();
        SplashSpCache.initSplash();
        UserInfoSpCache.initUserInfo();
    }
}

/*
 * Writes and reads the app store through AppSpCache's accessors, then checks the raw
 * SharedPreferences files by name. This shows which file and key each value goes to, and that the
 * splash and user-info stores each open a separate file.
 */
package com.zalritra.appfleet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSpCacheTest {

    private SharedPreferences file(String name) {
        // Opens the same files directly from the application context, without going through the
        // caches.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void channelIdAndNewVersionFlagAreWrittenAndReadBack() {
        // A fresh store gives an empty channel id and false for the new-version flag.
        assertEquals("", AppSpCache.getChannelId());
        assertEquals(false, AppSpCache.getHasNewVersion());

        AppSpCache.setChannelId("store_7");
        AppSpCache.setHasNewVersion(true);
        assertEquals("store_7", AppSpCache.getChannelId());
        assertEquals(true, AppSpCache.getHasNewVersion());
        // The channel id is stored under "channel_id" in the file "app_sp_name", and the flag
        // under "app_has_new_version_key".
        assertEquals("store_7", file("app_sp_name").getString("channel_id", null));
        assertTrue(file("app_sp_name").getBoolean("app_has_new_version_key", false));

        AppSpCache.setChannelId(null);
        // Writing null must make the channel id read back as empty again.
        assertEquals("", AppSpCache.getChannelId());
    }

    @Test
    public void splashAndUserInfoStoresOpenTheirOwnFiles() {
        // SpHelper stores a Boolean and a String here, so both go to typed SharedPreferences
        // entries.
        SplashSpCache.INSTANCE.getSp().put("shown", true);
        UserInfoSpCache.INSTANCE.getSp().put("name", "li");
        assertTrue(file("fleet_splash").getBoolean("shown", false));
        // The file names "fleet_splash" and "fleet_userInfo" must match the names these stores
        // open.
        assertEquals("li", file("fleet_userInfo").getString("name", null));
    }
}

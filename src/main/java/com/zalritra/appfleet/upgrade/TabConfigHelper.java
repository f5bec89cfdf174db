/*
 * Builds the bottom tabs from a JSON configuration, using the stored string first and the raw
 * resource shipped with the app second. Each public call reads and parses the configuration again.
 */
package com.zalritra.appfleet.upgrade;

import android.content.Context;

import com.zalritra.appfleet.R;
import com.zalritra.appfleet.bean.TabEntity;
import com.zalritra.appfleet.util.ConfigSpCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 底部Tab配置: 优先使用本地缓存的配置,为空或无法解析时使用应用内置的默认配置
 */
public class TabConfigHelper {

    public static List<TabEntity> getTabEntities(Context context) {
        List<TabEntity> tabEntities = new ArrayList<>();
        JSONArray tabs = getTabConfig(context).optJSONArray("tabs");
        for (int i = 0; tabs != null && i < tabs.length(); i++) {
            JSONObject tab = tabs.optJSONObject(i);
            // An entry that is not an object stays in the list as null, so list positions match
            // array positions and callers must skip nulls.
            tabEntities.add(tab != null ? new TabEntity(tab) : null);
        }
        return tabEntities;
    }

    public static int getDefaultIndicator(Context context) {
        // A configuration without "defaultIndicator" gives 0.
        return getTabConfig(context).optInt("defaultIndicator");
    }

    private static JSONObject getTabConfig(Context context) {
        try {
            return new JSONObject(ConfigSpCache.accessor.getTabConfigData());
        } catch (Exception e) {
            // empty or unparseable: the default config shipped with the app.
        }
        try (InputStream in = context.getResources().openRawResource(R.raw.default_tab_config)) {
            // The "\\A" delimiter makes next() return the whole stream. An empty resource throws,
            // the catch then returns {}, and that gives an empty tab list and indicator 0.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}

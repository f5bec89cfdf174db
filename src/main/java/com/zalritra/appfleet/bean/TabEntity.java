/*
 * Turns one entry of the tab configuration into fixed values that callers read through getters,
 * and isValid says whether the entry can be used. Numeric keys that are missing read as 0 and text
 * keys that are missing read as null.
 */
package com.zalritra.appfleet.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 底部Tab配置数据
 */
public class TabEntity {

    /**
     * Tab的类型,即Tab的Indicator标识
     */
    private int specificType;
    private String name;
    /**
     * 未选中与选中状态的图标,res/drawable中的资源名
     */
    private String imageNormal;
    private String imageSelect;
    /**
     * 0: 图标在名称上方; 1: 只有图标,铺满Tab
     */
    private int imageMode;
    private String cornerSignText;
    /**
     * 点击Tab时上传的统计事件ID
     */
    private String statisticEvent;

    /**
     * For example, {"type":3,"name":"B"} gives type 3, imageMode 0, and null images, corner text
     * and event.
     */
    public TabEntity(JSONObject json) {
        specificType = json.optInt("type");
        name = json.optString("name", null);
        imageNormal = json.optString("imageNormal", null);
        imageSelect = json.optString("imageSelect", null);
        imageMode = json.optInt("imageMode");
        cornerSignText = json.optString("cornerSignText", null);
        statisticEvent = json.optString("statisticEvent", null);
    }

    public int getSpecificType() {
        return specificType;
    }

    public String getName() {
        return name;
    }

    public String getImageNormal() {
        return imageNormal;
    }

    public String getImageSelect() {
        return imageSelect;
    }

    public int getImageMode() {
        return imageMode;
    }

    public String getCornerSignText() {
        return cornerSignText;
    }

    public String getStatisticEvent() {
        return statisticEvent;
    }

    /**
     * The type 0 that a missing key yields fails the first test, so an entry needs both "type"
     * above zero and a non-empty "name".
     */
    public boolean isValid() {
        return specificType > 0 && !TextUtils.isEmpty(name);
    }
}

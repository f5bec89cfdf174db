/*
 * Lists three statistics events, each holding the string passed to MobclickAgent; PagesTest
 * expects these same strings as reported page names.
 */
package com.zalritra.appfleet.statistics;

/**
 * 统计事件及其友盟事件ID
 */
public enum AnalyzeEvent {

    ANALYZE_EVENT_DREAMEXPLAINPAGE("dream_explain_page"),
    ANALYZE_EVENT_NEWSPAGE("news_page"),
    ANALYZE_EVENT_DREAMQAPAGE("dream_qa_page");

    private final String mUmengEventId;

    AnalyzeEvent(String umengEventId) {
        mUmengEventId = umengEventId;
    }

    public String getUmengEventId() {
        return mUmengEventId;
    }
}

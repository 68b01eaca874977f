// Stand-in for the Umeng analytics SDK (com.umeng.analytics); plain stand-in: keeps the events, reports nothing outside.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO, LEGACY_AUTO
    }

    private static final List<String> events = new ArrayList<>();
    private static PageMode pageMode = PageMode.AUTO;

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(eventId);
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}

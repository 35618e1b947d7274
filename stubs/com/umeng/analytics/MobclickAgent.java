// Stand-in for Umeng's analytics agent (analytics service, not served as a JVM library): page views are recorded in memory.
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }


    private static final List<String> pageEvents = Collections.synchronizedList(new ArrayList<>());

    public static void onPageStart(String page) {
        pageEvents.add("start:" + page);
    }

    public static void onPageEnd(String page) {
        pageEvents.add("end:" + page);
    }
}

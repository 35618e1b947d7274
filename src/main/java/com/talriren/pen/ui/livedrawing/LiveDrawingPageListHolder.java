/*
 * Static maps shared across screens: pageLists holds page lists by key until a detail result reads
 * them, and the same key is then cleared from pendingLists as well.
 */
package com.talriren.pen.ui.livedrawing;

import com.talriren.pen.model.LiveDrawingPageItem;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class LiveDrawingPageListHolder {
    public static final HashMap<String, ArrayList<LiveDrawingPageItem>> pageLists = new HashMap<>();
    public static final HashMap<String, Object> pendingLists = new HashMap<>();

    public static void putList(String key, ArrayList<LiveDrawingPageItem> list) {
        pageLists.put(key, list);
    }
}

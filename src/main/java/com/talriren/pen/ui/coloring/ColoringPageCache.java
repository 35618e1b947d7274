/*
 * Holds two static maps shared by the whole process; cacheList stores a list under a key,
 * replacing any earlier list for that key.
 */
package com.talriren.pen.ui.coloring;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ColoringPageCache {
    public static final HashMap listCache = new HashMap();

    public static final HashMap itemCache = new HashMap();

    public static void cacheList(String key, ArrayList object) {
        listCache.put(key, object);
    }
}

package com.pridelor.libbase.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extras for a crash report taken at crash time: the thread and the memory in use.
 */
public class CrashInfoCollector {

    public static Map<String, String> collectExtras() {
        Runtime runtime = Runtime.getRuntime();
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("thread", Thread.currentThread().getName());
        extras.put("usedMemory", String.valueOf(runtime.totalMemory() - runtime.freeMemory()));
        extras.put("maxMemory", String.valueOf(runtime.maxMemory()));
        return extras;
    }
}

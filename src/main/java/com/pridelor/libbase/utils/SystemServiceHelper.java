package com.pridelor.libbase.utils;

/**
 * The hook every system-service lookup of the application passes through.
 */
public class SystemServiceHelper {

    public static final SystemServiceHelper INSTANCE = new SystemServiceHelper();

    public Object wrapService(String name, Object service) {
        return service;
    }
}

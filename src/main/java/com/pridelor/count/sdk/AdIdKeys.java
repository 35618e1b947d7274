/*
 * Holds the key name "adid" in a public, non-final static field.
 */
package com.pridelor.count.sdk;

public class AdIdKeys {
    public static String adIdKey = "adid";
}

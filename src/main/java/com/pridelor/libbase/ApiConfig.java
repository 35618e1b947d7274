/*
 * Holds fixed server page addresses built from one base URL. It tells the maker variants apart by
 * comparing the developer_path string resource against five known paths, and any other value
 * counts as the Qnet variant.
 */
package com.pridelor.libbase;

import android.content.Context;

/**
 * The shell's server addresses and the maker variant, which the developer_path string names.
 * The base URL can be pointed elsewhere with the system property "pridelor.api.base".
 */
public class ApiConfig {

    /**
     * Read once when the class loads; changing the property later has no effect on these
     * constants.
     */
    public static final String BASE_URL = System.getProperty("pridelor.api.base", "http://localhost:27015/");
    public static final String HELP_URL = BASE_URL + "help.html";
    public static final String SERVICE_AGREEMENT_URL = BASE_URL + "service_agreement.html";
    public static final String USER_AGREEMENT_URL = BASE_URL + "user_agreement.html";

    private static boolean isPath(Context context, String path) {
        return path.equals(context.getString(R.string.developer_path));
    }

    public static boolean isQnet(Context context) {
        // This is the fallback variant: for example, a developer_path of "/other" matches none of
        // the five checks and returns true.
        return !isMabu(context) && !isFinger(context) && !isYanm(context) && !isWind(context) && !isMengtu(context);
    }

    public static boolean isMabu(Context context) {
        return isPath(context, "/mabu");
    }

    public static boolean isFinger(Context context) {
        return isPath(context, "/fingerpixel");
    }

    public static boolean isYanm(Context context) {
        return isPath(context, "/yanm");
    }

    public static boolean isWind(Context context) {
        return isPath(context, "/wind");
    }

    public static boolean isMengtu(Context context) {
        return isPath(context, "/mengtuapp");
    }
}

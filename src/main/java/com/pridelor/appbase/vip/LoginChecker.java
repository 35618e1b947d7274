package com.pridelor.appbase.vip;

import com.pridelor.libbase.AppMonitor;

/**
 * Login status checker utility
 */
public class LoginChecker {

    /**
     * Check if user is not logged in
     *
     * @return true if not logged in, false otherwise
     */
    public static boolean isNotLoggedIn() {
        try {
            // Any Throwable from AppMonitor gives false, so a failed check reads as logged in.
            return !(AppMonitor.getInstance().isVipUser());
        } catch (Throwable throwable) {
            return false;
        }
    }
}

package org.slf4j.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.UserManager;

/**
 * The named form of helpers merged with c_2.
 */
public final class ArtworkUtils {

    /** Read only to have the class initialized. */
    public static int logLevel;

    /** Read only to have the class initialized. */
    public static int state;

    private ArtworkUtils() {
    }

    /** Shows or hides the progress dialog while a screen refreshes (c_2.U0). */
    public static void setRefreshing(Activity activity, boolean refreshing) {
        c_2.U0(activity, refreshing);
    }

    /** Shows or hides the progress dialog while a sign-in runs (c_2.U0). */
    public static void setSignInPending(Activity activity, boolean pending) {
        c_2.U0(activity, pending);
    }

    /** A shop demo device goes straight to the main screen, with no sign-in (c_2.d0). */
    public static boolean shouldLaunchMainDirectly(Context context) {
        return c_2.d0(context);
    }

    /** True on a device whose user may not manage accounts, as a child's profile. */
    public static boolean isChildDevice(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager != null && userManager.hasUserRestriction(UserManager.DISALLOW_MODIFY_ACCOUNTS);
    }

    /** A number as size bytes, most significant first. */
    public static byte[] toByteArray(int size, long value) {
        byte[] bytes = new byte[size];
        for (int i = size - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }
}

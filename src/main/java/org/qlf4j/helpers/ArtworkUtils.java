package org.qlf4j.helpers;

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

/*
 * Decides whether a server result code means the access token has expired, and logs an error when
 * it does.
 */
package app.host;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

public abstract class TokenUtils {
    public static final String TAG;

    static {
        TAG = ApiClient.class.getCanonicalName();
    }

    public static boolean checkTokenExpired(String code) {
        boolean expired;
        // Four codes count as expired; a null code matches none of them and gives false.
        if (!"LIC_4102".equals(code) && !"SCOM_6201".equals(code) && !"SCOM_6301".equals(code) && !"SCOM_6401".equals(code)) {
            expired = false;
        } else {
            expired = true;
        }
        if (expired) {
            PenLog.logError(TAG, PLog.LogCategory.NETWORK, "Token Expired!! Code : " + code);
        }
        return expired;
    }
}

/*
 * Turns a raw int into the NotiManager.Type whose getValue() matches, by a linear scan.
 */
package app.callback;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.fcmpush.NotiManager;

import app.prefs.PenLog;

public final class NotiTypeLookup {
    public static NotiManager.Type fromValue(int value) {
        for (NotiManager.Type type : NotiManager.Type.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // When no constant matches, the value is logged and null is returned, so callers must
        // handle null.
        PenLog.logError(PushNotificationManager.TAG, PLog.LogCategory.COMMON, "Type.get // value = " + value);
        return null;
    }
}

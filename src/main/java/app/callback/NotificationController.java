/*
 * Request controller that passes its context to BaseRequestController and logs its creation; it
 * adds no request behavior of its own.
 */
package app.callback;

import android.content.Context;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseRequestController;

import app.prefs.PenLog;
import app.util.Utils2;

public final class NotificationController extends BaseRequestController {
    public static final String TAG = NotificationController.class.getCanonicalName();

    public NotificationController(Context context) {
        super(context);
        // super runs first, so a null context reaches the base constructor before this check
        // rejects it.
        Utils2.checkNotNullParameter(context, "context");
        PLog.LogCategory category = PLog.LogCategory.COMMON;
        PenLog.logDebug(TAG, category, "constructor // context = " + context);
    }
}

/*
 * One receiver class serves several screens: the kind fixed at construction picks which branch
 * runs in onReceive. Each branch casts the stored target to the type it expects, so kind and
 * target must be passed as a matching pair. Kind 1 shows a notification without using the target,
 * and the other kinds call back into the target object.
 */
package vellalor.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.smartswitch.BnRReceiver;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.post.PostNotificationDialogActivity;

import app.callback.PushNotificationManager;
import app.prefs.PenLog;
import vellalor.lifecycle.u0_2;

import java.util.Random;

public final class KindBroadcastReceiver extends BroadcastReceiver {
    public final int a;
    public final Object b;

    public KindBroadcastReceiver(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 1:
                String tag = PushNotificationManager.TAG;
                u0_2.i().showNotification(context);
                return;
            case 2:
                Random random = BnRReceiver.random;
                PenLog.logDevelopment("com.talriren.pen.internal.smartswitch.BnRReceiver", PLog.LogCategory.UI, " onReceive - Alarm for starting a foreground service");
                // The receiver is unregistered before the start attempt, so a later broadcast does
                // not repeat it. Any exception from the start is printed and swallowed.
                context.unregisterReceiver(((BnRReceiver) target).startFgsReceiver);
                try {
                    ((BnRReceiver) target).startForegroundIfNeeded();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                // A null intent is ignored, and a missing extra reads as false.
                if (intent != null) {
                    boolean booleanExtra = intent.getBooleanExtra("is_empty_favorite_palette", false);
                    BrushPanelLayout brushPanelLayout = (BrushPanelLayout) target;
                    // The layout is only redone when the flag actually changes. setMultiWindow is
                    // called again with the current multi-window state before the position is
                    // updated.
                    if (brushPanelLayout.isTablet != booleanExtra) {
                        brushPanelLayout.isTablet = booleanExtra;
                        brushPanelLayout.setMultiWindow(brushPanelLayout.isMultiWindow);
                        brushPanelLayout.updatePosition();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ((BrushLibraryController) target).loadBrushPreset(true);
                return;
            // Any kind other than 1 to 4 lands here.
            default:
                int requestCode = PostNotificationDialogActivity.REQUEST_CODE;
                PenLog.logDebug("com.talriren.pen.ui.post.PostNotificationDialogActivity", PLog.LogCategory.COMMON, "mReceiver.onReceive");
                ((PostNotificationDialogActivity) target).showDialog(intent);
                return;
        }
    }
}

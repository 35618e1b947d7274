/*
 * Reacts only to the system TIME_SET broadcast by calling showNotification, with the receiver's
 * context, on the object returned by u0_2.i(); every other action is ignored.
 */
package com.talriren.pen.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.Utils2;

import vellalor.lifecycle.u0_2;

public final class TimeFormatChangedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Utils2.checkNotNullParameter(context, "context");
        Utils2.checkNotNullParameter(intent, "intent");

        if (Utils2.equalsNullSafe("android.intent.action.TIME_SET", intent.getAction())) {
            u0_2.i().showNotification(context);
        }
    }
}

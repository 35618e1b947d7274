/*
 * Starts a background AppDataCleanup thread when a demo-reset broadcast arrives; null inputs, any
 * other action, or a failing c_2.d0 check on the context are ignored.
 */
package com.talriren.pen.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.appevents.AppDataCleanup;

import org.slf4j.helpers.c_2;

public class DemoResetReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || !"com.privivik.sea.rm.DEMO_RESET_STARTED".equals(intent.getAction()) || !c_2.d0(context)) {
            return;
        }

        new Thread(new AppDataCleanup(17)).start();
    }
}

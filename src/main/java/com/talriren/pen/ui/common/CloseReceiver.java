/*
 * Broadcast receiver whose reaction is fixed by the integer passed at construction: mode 0
 * finishes every activity in the held activity's task affinity, and any other mode may prompt for
 * an app rating.
 */
package com.talriren.pen.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import raltatia.reflect.AppUtils;

public final class CloseReceiver extends BroadcastReceiver {

    public final int action;
    public final BaseActivity activity;

    public CloseReceiver(int action, BaseActivity activity) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int action = this.action;
        BaseActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finishAffinity();
                return;
            default:
                // The rating dialog appears only when the login manager reports no account.
                if (!activity.loginManager.hasAccount()) {
                    AppUtils.showAppRatingDialog(activity);
                }
        }
    }
}

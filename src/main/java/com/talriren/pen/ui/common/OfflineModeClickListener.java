/*
 * Handles two buttons of the offline screen by action: 0 retries the connection, and any other
 * value opens the offline draft list in a fresh task.
 */
package com.talriren.pen.ui.common;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.prefs.NetworkUtils;

import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.draft.DraftListActivity;

public final class OfflineModeClickListener implements View.OnClickListener {
    public final int action;
    public final OfflineModeActivity activity;

    public OfflineModeClickListener(OfflineModeActivity activity, int type) {
        this.action = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                int code = OfflineModeActivity.DEFAULT_VALUE;
                // When the network is back the activity is told at once; otherwise a progress
                // dialog shows and DispatchRunnable with 18 runs after 3 seconds on the clicking
                // thread's looper.
                if (NetworkUtils.isNetworkConnected()) {
                    this.activity.onNetworkRestored();
                } else {
                    this.activity.showProgressDialog(true);
                    new Handler().postDelayed(new DispatchRunnable(this.activity, 18), 3000L);
                }
                break;
            }
            default: {
                int code = OfflineModeActivity.DEFAULT_VALUE;
                // Any action other than 0 takes this branch, including values above 1.
                Intent intent = new Intent(this.activity, DraftListActivity.class);
                intent.putExtra("keyDraftListEntryType", Enums.EntryType.OFFLINE);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.setFlags(268468224);
                this.activity.launchActivity(intent, false);
                break;
            }
        }

    }
}

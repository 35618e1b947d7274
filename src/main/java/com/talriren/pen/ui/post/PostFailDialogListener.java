/*
 * Handles the retry and skip buttons of the post-failure dialog by passing the choice to
 * PostService. Each button logs the tag and unregisters the activity's local receiver. It then
 * starts PostService in the foreground with a retry or skip action and the failed post's tag, and
 * finishes the activity.
 */
package com.talriren.pen.ui.post;

import android.content.Intent;

import com.talriren.pen.common.tools.PLog;

import listener.RefreshCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.prefs.PenLog;

public final class PostFailDialogListener implements RefreshCallback {
    public final PostNotificationDialogActivity activity;
    public final String tagString;

    public PostFailDialogListener(PostNotificationDialogActivity activity, String tagString) {
        this.activity = activity;
        this.tagString = tagString;
    }

    @Override
    public final void onPositiveClick(int refreshTime) {
        int requestCode = PostNotificationDialogActivity.REQUEST_CODE;
        PenLog.d("com.talriren.pen.ui.post.PostNotificationDialogActivity", PLog.LogCategory.UI,
                "showFailDialog // tagString = " + tagString + " - retry");
        // The receiver is unregistered before the service starts, so the closing activity gets no
        // more broadcasts from it.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.receiver);
        Intent intentToStartService = new Intent(activity, PostService.class);
        intentToStartService.setAction("android.penup.intent.action.POST_SERVICE_FAIL_RETRY");
        intentToStartService.putExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_TAG", tagString);
        // startForegroundService requires the service to call startForeground soon after it
        // starts.
        activity.startForegroundService(intentToStartService);
        activity.finish();
    }

    @Override
    public final void onNegativeClick() {
        int requestCode = PostNotificationDialogActivity.REQUEST_CODE;
        PenLog.d("com.talriren.pen.ui.post.PostNotificationDialogActivity", PLog.LogCategory.UI,
                "showFailDialog // tagString = " + tagString + " - skip");
        // Same steps as retry; only the action differs.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.receiver);
        Intent intentToStartService = new Intent(activity, PostService.class);
        intentToStartService.setAction("android.penup.intent.action.POST_SERVICE_FAIL_SKIP");
        intentToStartService.putExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_TAG", tagString);
        activity.startForegroundService(intentToStartService);
        activity.finish();
    }
}

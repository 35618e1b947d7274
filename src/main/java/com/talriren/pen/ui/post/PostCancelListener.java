/*
 * Cancel handler for the progress dialog on the update path: when the user cancels it, it logs the
 * event, cancels the pending request through its handle and finishes the post activity if one is
 * attached.
 */
package com.talriren.pen.ui.post;

import android.content.DialogInterface;

import app.network.TaggedHolder;
import app.prefs.PenLog;
import app.task.RequestHandle;

import com.talriren.pen.common.tools.PLog;

public final class PostCancelListener implements DialogInterface.OnCancelListener {

    public final PostArtworkFragment fragment;

    public final RequestHandle requestHolder;

    public PostCancelListener(PostFragment postFragment, RequestHandle requestHandle) {
        this.fragment = postFragment;
        this.requestHolder = requestHandle;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PenLog.logDebug(BasePostFragment.TAG, PLog.LogCategory.SERVER, PostCancelListener.class.getCanonicalName() + ".onCancel()");
        // Cancelling the handle comes first, so no response can arrive after the activity
        // finishes.
        this.requestHolder.cancel();
        TaggedHolder eventHandler = this.fragment.eventHandler;
        if (eventHandler != null) {
            ((PostArtworkActivity) eventHandler.target).finish();
        }
    }
}

/*
 * Handles the server reply to the edit or repost update started in submitPost. Code SCOM_0000
 * parses the result into an artwork, notifies artwork observers, clears the request lock and
 * finishes the activity with RESULT_OK and the artwork. SCOM_4002 reports a post failure without
 * clearing the lock, and any other code goes to onError2.
 */
package com.talriren.pen.ui.post;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.network.TaggedHolder;
import app.prefs.PenLog;
import app.task.ServerResponse;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment;

import org.json.JSONException;

import raltatia.jvm.internal.m_2;

public final class PostRequestListener implements RequestCallback {

    public final PostArtworkFragment fragment;

    public PostRequestListener(PostFragment postFragment) {
        this.fragment = postFragment;
    }

    @Override
    public final void onError2(int i, Object obj, BaseController.Error baseController$Error, String str) {
        PostArtworkFragment postArtworkFragment = this.fragment;
        if (!m_2.q(postArtworkFragment.getActivity())) {
            return;
        }
        postArtworkFragment.isRequesting.set(false);
        postArtworkFragment.updateLockState();
        PostArtworkFragment.showCommonNotifyDialog(postArtworkFragment, R.string.try_again, CommonNotifyAlertDialogFragment.CommonNotifyType.COMMON, null);
    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response2) {
        ArtworkItem artworkItem;
        PenLog.logDebug(BasePostFragment.TAG, PLog.LogCategory.COMMON, "mRequestListener.onComplete");
        String str = response2.code;
        boolean equals = "SCOM_0000".equals(str);
        PostArtworkFragment postArtworkFragment = this.fragment;
        if (equals) {
            try {
                artworkItem = new ArtworkItem(response2.result);
            } catch (JSONException e) {
                PenLog.logErrorTrace(BasePostFragment.TAG, PLog.LogCategory.SERVER, e.getMessage(), e);
                // A result that fails to parse is handled the same way as an invalid response.
                onError2(i, obj, BaseController.Error.INVALID_RESPONSE, null);
                return;
            }
        } else {
            // This branch returns without clearing isRequesting or refreshing the lock, and does
            // nothing more when no event handler is attached.
            if ("SCOM_4002".equals(str)) {
                TaggedHolder taggedHolder = postArtworkFragment.eventHandler;
                if (taggedHolder != null) {
                    taggedHolder.notifyPostFailed();
                    return;
                }
                return;
            }
            onError2(i, obj, BaseController.Error.INVALID_RESPONSE, null);
            return;
        }
        Intent intent = new Intent();
        Handler handler = ObserverHub.getInstance().registry.getArtworkObservable().handler;
        // Message code 2 carries the parsed artwork to the artwork observers before the activity
        // result is built.
        Message message = handler.obtainMessage(2);
        message.obj = artworkItem;
        handler.sendMessage(message);
        intent.putExtra("artwork", artworkItem);
        intent.putExtra("android.scommunity.intent.extra.EXTRA_ARTWORK_TAG_LIST", artworkItem.getTagList());
        // The lock is released before finishing, so the progress dialog closes first.
        postArtworkFragment.isRequesting.set(false);
        postArtworkFragment.updateLockState();
        TaggedHolder taggedHolder2 = postArtworkFragment.eventHandler;
        if (taggedHolder2 != null) {
            ((PostArtworkActivity) taggedHolder2.target).setResult(-1, intent);
            ((PostArtworkActivity) taggedHolder2.target).finish();
        }
    }
}

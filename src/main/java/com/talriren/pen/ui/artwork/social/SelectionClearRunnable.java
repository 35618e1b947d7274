/*
 * Two-step runnable chosen by kind. Kind 0 sends a REPOST message to the repost fragment's
 * activity when a listener is set and the fragment is attached. If the count text is Spannable, it
 * then schedules kind 1 after 100 ms. Kind 1 removes the selection from that text.
 */
package com.talriren.pen.ui.artwork.social;

import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;

import app.prefs.AppDataHelper;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.common.MessageCallback;

public final class SelectionClearRunnable implements Runnable {

    public final RepostView view;
    public final int kind;

    public SelectionClearRunnable(RepostView view, int i) {
        kind = i;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RepostView view = this.view;
                ViewCallback callback = view.repostListener;
                if (callback != null) {
                    // The listener is assumed to be an AppDataHelper whose target is an
                    // ArtworkRepostListFragment; getActivity() is null once the fragment is
                    // detached, so the message is skipped then.
                    AppDataHelper viewCallback = (AppDataHelper) callback;
                    if (((ArtworkRepostListFragment) viewCallback.target).getActivity() != null) {
                        ((MessageCallback) ((ArtworkRepostListFragment) viewCallback.target).getActivity())
                                .handleMessage(Enums.MessageType.REPOST);
                    }
                }
                if (view.binding.countText.getText() instanceof Spannable) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one, such as the main thread.
                    new Handler().postDelayed(new SelectionClearRunnable(view, 1), 100L);
                }
                return;
            }
            default: {
                Selection.removeSelection((Spannable) view.binding.countText.getText());
                return;
            }
        }
    }
}

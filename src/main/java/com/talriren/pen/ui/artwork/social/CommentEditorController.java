/*
 * Reacts to the comment bar of a comment section. onSend checks the network, forces the soft
 * keyboard hidden, saves the typed text into the shared CommentSectionController, passes the view
 * to its pendingState holder and resets the input. onSignIn hands off to the host activity and
 * onDraw to the section controller. All state lives in CommentSectionController; only its fields
 * are read and written here.
 */
package com.talriren.pen.ui.artwork.social;

import android.app.Activity;
import android.view.Window;

import app.util.Utils2;
import com.talriren.pen.common.Enums.MessageType;
import com.talriren.pen.ui.comment.OnCommentListener;
import com.talriren.pen.ui.comment.drawing.DrawingCommentListener;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.winset.WinsetMentionEditText;
import app.network.TaggedHolder;
import app.prefs.NetworkUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class CommentEditorController implements OnCommentListener, DrawingCommentListener {

    public final Activity activity;
    public final CommentSectionController manager;
    public final RecyclerView recyclerView;

    public CommentEditorController(FragmentActivity activity, CommentSectionController manager, ExRecyclerView recyclerView) {
        this.activity = activity;
        this.manager = manager;
        this.recyclerView = recyclerView;
    }

    /**
     * Offline it only shows the network toast and returns, so the typed text stays in the view and
     * nothing is saved or cleared.
     */
    @Override
    public void onSend(WinsetMentionEditText view) {
        Utils2.checkNotNullParameter(view, "text");
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }
        Activity host = activity;
        org.slf4j.helpers.c_2.U0(host, true);
        if (host != null) {
            Window window = host.getWindow();
            if (window != null) {
                // 3 = SOFT_INPUT_STATE_ALWAYS_HIDDEN
                window.setSoftInputMode(3);
            }
        }
        String textStr = view.getText().toString();
        CommentSectionController m = manager;
        // The text is copied out of the view before clearAndHideKeyboard(host) runs and before pendingState is
        // notified.
        m.commentTextOnError = textStr;
        SocialInputListener s = m.pendingState;
        if (s != null) {
            ((TaggedHolder) s).notifyText(view);
        }
        m.binding.commentView.clearAndHideKeyboard(host);
        // A null replyTargetId means there is no reply target, so the list jumps to row 0; with a
        // target the scroll position is left alone.
        if (m.replyTargetId == null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * The host activity must implement MessageCallback or the cast throws ClassCastException; a
     * null activity does nothing.
     */
    @Override
    public void onSignIn() {
        Activity host = activity;
        if (host != null) {
            ((MessageCallback) host).handleMessage(MessageType.COMMENT);
        }
    }

    @Override
    public void onDraw() {
        // The flag is set before updateVisibility so the refresh already sees the drawing comment
        // view as visible.
        manager.drawingCommentVisible = true;
        manager.updateVisibility();
    }
}

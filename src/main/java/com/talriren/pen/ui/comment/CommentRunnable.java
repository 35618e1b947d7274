/*
 * Runs deferred work for a CommentView, chosen by type. Type 0 is the sign-in link's click action,
 * type 1 opens the keyboard, and any other type clears the text selection on the sign-in link.
 */
package com.talriren.pen.ui.comment;

import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

public final class CommentRunnable implements Runnable {
    public final CommentView view;
    public final int type;

    public CommentRunnable(CommentView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                OnCommentListener listener1 = view.listener;
                if (listener1 != null) {
                    listener1.onSignIn();
                }
                TextView signInLink = view.signInLink;
                // When the link text is Spannable, a type 2 runnable is posted to run 100 ms later
                // and remove the selection the link tap left behind.
                if (signInLink != null && (signInLink.getText() instanceof Spannable)) {
                    new Handler().postDelayed(new CommentRunnable(view, 2), 100L);
                    return;
                }
                return;
            case 1:
                int value = CommentView.DEFAULT_VALUE;
                // Posted 500 ms after setMentionText has given focus to the editor, so the
                // keyboard opens for that field.
                raltatia.reflect.AppUtils.showKeyboard(view.getContext(), view.editLayout.getEditText());
                return;
            default:
                Selection.removeSelection((Spannable) view.signInLink.getText());
                return;
        }
    }
}

/*
 * Prepares the comment input to answer an existing comment. For a signed-in user it stores the id
 * of the thread to post into and puts a mention of the comment's author in the input view. With no
 * account, it dismisses the host context, which must implement MessageCallback.
 */
package com.talriren.pen.ui.artist;

import android.content.Context;

import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.ui.common.MessageCallback;

import app.account.SsoAccountManager;
import app.databinding.AbstractCommentBinding;

public final class CommentActionHandler {
    public String activityId;
    public final Context context;
    public CommentItem comment;
    public CommentInputListener listener;
    public final AbstractCommentBinding service;

    public CommentActionHandler(Context context, AbstractCommentBinding abstractCommentBinding) {
        this.context = context;
        this.service = abstractCommentBinding;
    }

    public final void handleComment(CommentItem commentItem) {
        String id;
        Context context = this.context;
        if (context != null) {
            // If the context doesn't implement MessageCallback, the cast throws
            // ClassCastException.
            if (!SsoAccountManager.getInstance(context).hasAccount()) {
                ((MessageCallback) context).dismiss();
                return;
            }
            if (commentItem == null) {
                return;
            }
            // A reply is posted under its parent's activity id, not its own. A reply flagged as
            // one but not typed as ReplyItem leaves activityId null.
            if (commentItem.isReply()) {
                String parentId = null;
                ReplyItem replyItem = commentItem instanceof ReplyItem ? (ReplyItem) commentItem : null;
                if (replyItem != null) {
                    parentId = replyItem.getParentActivityId();
                }
                id = parentId;
            } else {
                id = commentItem.getActivityId();
            }
            this.activityId = id;
            this.service.commentView.setMentionText(commentItem, true);
        }
    }
}

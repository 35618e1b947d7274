/*
 * Deletes comments and replies and adds or removes their favorite mark. Each method first picks a
 * server URL from the item's kind and from a context code or activity type, then starts a delete
 * or insert request through BaseRequestController. An item counts as a reply only when isReply()
 * is true and it is a ReplyItem. Reply URLs carry both the reply id and the parent activity id,
 * while other comments use a comment or fanbook URL.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.IActivity;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.model.content.artist.Fanbook;
import com.talriren.pen.model.content.artwork.Comment;
import com.talriren.pen.model.content.artwork.Reply;

public final class CommentActionController extends BaseRequestController {

    public static final int UNSET = 0;

    public CommentActionController(Context context, String str) {
        super(context, str, true);
    }

    /**
     * Does nothing for a null item. For a reply, i selects the linkType: 1 gives FB, 2 gives LVD,
     * 4 gives CLR and anything else gives AW. For a plain comment, 2 adds type=livedrawing and 1
     * targets the fanbook URL.
     */
    public final void deleteComment(CommentItem commentItem, int i) {
        Url url;
        String str2;
        if (commentItem != null) {
            // Both tests must hold for the reply branch; an item flagged as a reply that is not a
            // ReplyItem is deleted as a plain comment.
            if (!commentItem.isReply() || !(commentItem instanceof ReplyItem)) {
                if (i == 2) {
                    String id = commentItem.getId();
                    url = Url.appendParameters(Url.withAppendedId(Comment.DELETE_URL, id), new Url.Parameter("type", "livedrawing"));
                } else if (i == 1) {
                    String activityId = commentItem.getActivityId();
                    // Fanbook deletes use the activity id, not the comment id.
                    url = Url.withAppendedId(Fanbook.DELETE_URL, activityId);
                } else {
                    String id2 = commentItem.getId();
                    url = Url.withAppendedId(Comment.DELETE_URL, id2);
                }
            } else {
                String id3 = commentItem.getId();
                String parentActivityId = ((ReplyItem) commentItem).getParentActivityId();
                if (i == 1) {
                    str2 = ReplyItem.LinkType.FB.toString();
                } else if (i == 2) {
                    str2 = ReplyItem.LinkType.LVD.toString();
                } else if (i == 4) {
                    str2 = ReplyItem.LinkType.CLR.toString();
                } else {
                    str2 = ReplyItem.LinkType.AW.toString();
                }
                // For example, i = 4 gives the reply delete URL with the reply id and parent id
                // appended, plus linkType=CLR.
                url = Url.appendParameters(Url.withAppendedIds(Reply.getDeleteUrl(), id3, parentActivityId), new Url.Parameter("linkType", str2));
            }
            // Deletes always use request code 2.
            startDelete(2, null, url);
        }
    }

    /**
     * commentItem must be non-null here, unlike in deleteComment. When z is true the favorite is
     * added with an insert; otherwise it is removed with a delete. Either way the caller's request
     * code i is used.
     */
    public final void toggleFavorite(int i, CommentItem commentItem, boolean z) {
        Url url;
        if (commentItem.isReply() && (commentItem instanceof ReplyItem)) {
            ReplyItem replyItem = (ReplyItem) commentItem;
            url = Url.appendParameters(Url.withAppendedIds(Reply.getFavoriteUrl(), replyItem.getId(), replyItem.getParentActivityId()));
        } else {
            Url withAppendedId = Url.withAppendedId(Comment.FAVORITE_URL, commentItem.getId());
            // Here the type parameter comes from the item's activity type, not from a caller code.
            // Other activity types get no type parameter.
            if (commentItem.getActivityType() == IActivity.Type.COMMENT_ON_LIVEDRAWING_PAGE) {
                withAppendedId = Url.appendParameters(withAppendedId, new Url.Parameter("type", "livedrawing"));
            } else if (commentItem.getActivityType() == IActivity.Type.COMMENT_ON_FANBOOK_PAGE) {
                withAppendedId = Url.appendParameters(withAppendedId, new Url.Parameter("type", "fanbook"));
            }
            url = withAppendedId;
        }
        if (z) {
            startInsert(i, null, url, null);
        } else {
            startDelete(i, null, url);
        }
    }
}

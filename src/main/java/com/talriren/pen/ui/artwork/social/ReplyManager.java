/*
 * Sends comments and replies and loads reply pages for a comment list. Posting and attachment
 * calls go to replyController when a parent id is given and to commentController otherwise; edits
 * choose by whether the item is a reply. A null controller makes the call do nothing.
 * requestReplies builds or reuses a ReplyActivityListController, attaches a fresh
 * ReplyListController and starts it. More-button requests stay in pendingRequests by comment id
 * until clearPendingRequests drops them.
 */
package com.talriren.pen.ui.artwork.social;

import android.net.Uri;

import com.talriren.pen.common.DetailConstants.ReplyListRequestType;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.ArtworkActions;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CommentListRequest;
import com.talriren.pen.controller.ControllerTaskAdapter;
import com.talriren.pen.controller.ReplyActivityListController;
import com.talriren.pen.controller.ReplyController;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.model.content.artwork.Reply;
import com.talriren.pen.winset.WinsetMentionEditText;
import app.util.Utils2;
import app.drawing.layers.CommentListAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ReplyManager {

    public static final int defaultTag = 0;

    public final ArtworkActions commentController;
    public final ReplyController replyController;
    /**
     * Maps a comment id to its more-button request, so later taps page through the same request
     * instead of starting over.
     */
    public final HashMap pendingRequests;

    public ReplyManager(ArtworkActions commentController, ReplyController replyController) {
        this.commentController = commentController;
        this.replyController = replyController;
        this.pendingRequests = new HashMap();
    }

    /**
     * Each request loses its listener and has clearRequestTask called before the map is emptied,
     * so no old ReplyListController stays attached.
     */
    public void clearPendingRequests() {
        for (Map.Entry entry : (Set<Map.Entry>) this.pendingRequests.entrySet()) {
            BaseRequestController request = (ReplyActivityListController) entry.getValue();
            if (request != null) {
                request.setRequestListener(null);
                request.clearRequestTask();
            }
        }
        this.pendingRequests.clear();
    }

    /**
     * The URL is Reply.LIST_URL with the comment id appended and limit=50. Only MORE_BUTTON
     * requests are stored, replacing any earlier one for the same id.
     */
    public ReplyActivityListController createReplyRequest(String commentId, ReplyListRequestType requestType) {
        Reply.Companion.getClass();
        Url replyUrl = Url.withAppendedId(Reply.LIST_URL, commentId);
        Url url = Url.appendParameters(replyUrl, new Url.Parameter("limit", 50));
        ReplyActivityListController request = new ReplyActivityListController(PenUpApp.instance.getApplicationContext(), url);
        request.setId(commentId);
        if (requestType == ReplyListRequestType.MORE_BUTTON) {
            this.pendingRequests.put(commentId, request);
        }
        return request;
    }

    /**
     * A null item does nothing; the load uses MORE_BUTTON with no completion observable.
     */
    public void loadMoreReplies(CommentListRequest replyCache, int position, CommentItem item, CommentListAdapter adapter) {
        if (item != null) {
            String itemId = item.getId();
            Utils2.requireNotNullMessage(itemId, "getId(...)");
            this.requestReplies(itemId, replyCache, adapter, position, ReplyListRequestType.MORE_BUTTON, null);
        }
    }

    /**
     * Edits an existing item: replies go to editReply with request code 9, comments to
     * editComment.
     */
    public void sendReply(CommentItem item, String text, HashMap mentions) {
        Utils2.checkNotNullParameter(item, "item");
        Utils2.checkNotNullParameter(text, "textMention");
        if (item.isReply()) {
            if (this.replyController != null) {
                this.replyController.editReply(9, (ReplyItem) item, text, mentions);
            }
        } else if (this.commentController != null) {
            this.commentController.editComment(item, text, mentions);
        }
    }

    /**
     * With a parent id the image is inserted as a reply (code 8) at that parent's add-reply URL;
     * without one it is posted as a comment.
     */
    public void sendAttachment(Uri uri, String parentActivityId) {
        if (parentActivityId != null) {
            ReplyController controller = this.replyController;
            if (controller != null) {
                controller.startInsert(8, parentActivityId, controller.buildAddReplyUrl(parentActivityId), new ControllerTaskAdapter(uri, controller));
            }
        } else if (this.commentController != null) {
            this.commentController.postAttachment(uri);
        }
    }

    /**
     * The mention map is read once and sent with the mention text to postReply (code 7) when a
     * parent id is given, else to postComment.
     */
    public void sendCommentText(WinsetMentionEditText editText, String parentId) {
        Utils2.checkNotNullParameter(editText, "text");
        HashMap hashMap = editText.getMentionList();
        if (parentId != null) {
            ReplyController controller = this.replyController;
            if (controller != null) {
                controller.postReply(parentId, 7, editText.getTextMention(), hashMap);
            }
        } else if (this.commentController != null) {
            this.commentController.postComment(editText.getTextMention(), hashMap);
        }
    }

    public void requestReplies(String commentId, CommentListRequest replyCache, CommentListAdapter adapter, int position, ReplyListRequestType requestType, io.reactivex.internal.operators.observable.CreateObservable callback) {
        Utils2.checkNotNullParameter(commentId, "parentCommentId");
        Utils2.checkNotNullParameter(requestType, "requestType");
        ReplyActivityListController request = null;
        // MORE_BUTTON requests reuse a cached request so paging continues
        if (requestType != ReplyListRequestType.MORE_BUTTON || (request = (ReplyActivityListController) this.pendingRequests.get(commentId)) == null) {
            request = this.createReplyRequest(commentId, requestType);
        }
        // Each call replaces the listener, so a reused request reports to the latest adapter,
        // position and callback.
        request.setRequestListener(new ReplyListController(this, replyCache, request, adapter, position, requestType, callback));
        // next() runs only for MORE_BUTTON with a next page; everything else, including a cached
        // request without one, calls request().
        if (requestType == ReplyListRequestType.MORE_BUTTON && request.hasNext()) {
            request.next();
        } else {
            request.request();
        }
    }
}

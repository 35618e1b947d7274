/*
 * Receives the result of one reply-list request started by ReplyManager.requestReplies. On success
 * it parses the replies and trims ADD results to the part not yet cached. It then stores them in
 * the CommentListRequest cache and, unless the request was an EDIT, inserts them under their
 * parent comment in the adapter. Last, it subscribes the optional completion observable. On error
 * it only logs, and the observable is not subscribed.
 */
package com.talriren.pen.ui.artwork.social;

import com.talriren.pen.common.DetailConstants.ReplyListRequestType;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.CommentListRequest;
import com.talriren.pen.controller.ReplyActivityListController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.ReplyItem;
import app.util.Utils2;
import app.drawing.layers.CommentListAdapter;
import app.drawing.layers.ReplyInsertConsumer;
import app.task.ServerResponse;
import reactive.TaskObservable;
import app.prefs.PenLog;

import java.util.ArrayList;

/**
 * All fields are fixed at construction, so each request gets its own instance that remembers which
 * adapter row and request type the answer belongs to.
 */
public final class ReplyListController implements RequestCallback {

    public final ReplyManager manager;
    public final CommentListRequest replyCache;
    public final ReplyActivityListController replyRequest;
    public final CommentListAdapter adapter;
    public final int position;
    public final ReplyListRequestType requestType;
    public final TaskObservable callback;

    public ReplyListController(ReplyManager replyManager, CommentListRequest replyManagerDrawingCommentRequest, ReplyActivityListController request, CommentListAdapter fragmentAdapter, int adapterPosition, ReplyListRequestType type, io.reactivex.internal.operators.observable.CreateObservable task) {
        this.manager = replyManager;
        this.replyCache = replyManagerDrawingCommentRequest;
        this.replyRequest = request;
        this.adapter = fragmentAdapter;
        this.position = adapterPosition;
        this.requestType = type;
        this.callback = task;
    }

    @Override
    public void onError2(int i2, Object obj, BaseController.Error error, String str) {
        Utils2.checkNotNullParameter(error, "error");
        int defaultTag = ReplyManager.defaultTag;
        PenLog.logUnconditional("com.talriren.pen.ui.artwork.social.o", PLog.LogCategory.COMMON, "ReplyListController.onError");
    }

    @Override
    public void onResponse2(int i2, Object obj, Url endpointUrl, ServerResponse response) {
        Utils2.checkNotNullParameter(endpointUrl, "url");
        Utils2.checkNotNullParameter(response, "response");
        this.manager.getClass();
        // getList parses the response for this endpoint; a null result is treated like an empty
        // list.
        ArrayList itemList = this.replyRequest.getList(endpointUrl, response);
        PenLog.logUnconditional("com.talriren.pen.ui.artwork.social.o", PLog.LogCategory.COMMON, "ReplyListController.onComplete // listSize = " + (itemList != null ? Integer.valueOf(itemList.size()) : null));
        boolean bListEmpty = itemList == null || itemList.isEmpty();
        if (!bListEmpty) {
            // The parent id comes from the first reply alone, and the cached reply count for that
            // parent drives the ADD trimming below.
            String parentActivityId = ((ReplyItem) itemList.get(0)).getParentActivityId();
            int parentSize = 0;
            CommentListRequest cache = this.replyCache;
            if (cache != null) {
                ArrayList existingReplies = (ArrayList) cache.replyMap.get(parentActivityId);
                if (existingReplies != null) {
                    parentSize = existingReplies.size();
                }
            }
            // addedIndex is the last index. With 5 replies (addedIndex 4) and 4 cached, 4 >= 4
            // keeps only reply 4; with 2 cached, the copy from index 2 keeps replies 2 to 4; with
            // 6 cached, again only the last one is kept.
            if (this.requestType == ReplyListRequestType.ADD) {
                int addedIndex = itemList.size() - 1;
                if (parentSize >= addedIndex) {
                    ArrayList singleList = new ArrayList();
                    singleList.add(itemList.get(addedIndex));
                    itemList = singleList;
                } else {
                    // The copy detaches the result from the original list, since subList is only a
                    // view of it.
                    itemList = new ArrayList<>(itemList.subList(parentSize, itemList.size()));
                }
            }
            if (cache != null) {
                cache.updateReplyList(parentActivityId, itemList, this.requestType);
            }
            // EDIT results refresh only the cache; adapter rows stay as they are.
            if (this.requestType != ReplyListRequestType.EDIT) {
                CommentListAdapter commentAdapter = this.adapter;
                if (commentAdapter != null && !itemList.isEmpty()) {
                    if (commentAdapter.items != null) {
                        // Insertion runs only when the adapter has items and the parent of the
                        // first reply is found; notifyDataSetChanged runs either way.
                        commentAdapter.findParentComment((CommentItem) itemList.get(0))
                                .ifPresent(new ReplyInsertConsumer(commentAdapter, this.position, itemList, parentSize));
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }
        // Reached for both empty and non-empty results, so the observable is subscribed once per
        // successful response.
        if (this.callback != null) {
            this.callback.subscribe(new com.facebook.login.FunctionConsumer(1, DetailControllerDelegate$requestReplyList$1$onComplete$1.INSTANCE));
        }
    }
}

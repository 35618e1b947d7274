/*
 * Posts and edits replies tied to one link id and link type. Both calls wrap a supplier in
 * FunctionRequestValue, so the body is built only when toRequestValueForm is called, and both go
 * through the login-checked insert or update.
 */
package com.talriren.pen.controller;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.model.content.artwork.Reply;

import java.util.HashMap;

import androidx.fragment.app.FragmentActivity;

public final class ReplyController extends BaseRequestController {
    public static final int DEFAULT_TYPE = 0;

    public final String linkId;
    public final ReplyItem.LinkType linkType;

    public ReplyController(FragmentActivity mContext, String mLinkId, ReplyItem.LinkType mLinkType) {
        // The one-argument base constructor turns the progress display on.
        super(mContext);
        linkId = mLinkId;
        linkType = mLinkType;
    }

    public final void postReply(String comId, int requestCode, String reply, HashMap<String, String> mentionArray) {
        Url addReplyUrl = buildAddReplyUrl(comId);

        ReplyItemController$getRequestValue$1 supplier = new ReplyItemController$getRequestValue$1(addReplyUrl, reply, mentionArray);

        // comId is passed as the request param, which onRequestComplete forwards to the listener's
        // callbacks.
        startInsert(requestCode, comId, addReplyUrl, new FunctionRequestValue(supplier, 1));
    }

    public final void editReply(int requestCode, ReplyItem reply, String editedReplyText, HashMap<String, String> mentionArray) {
        Url editReplyUrl = Url.withAppendedIds(Reply.EDIT_URL, reply.getId(), reply.getParentActivityId());
        String parentActivityId = reply.getParentActivityId();

        ReplyItemController$getRequestValue$1 supplier = new ReplyItemController$getRequestValue$1(editReplyUrl, editedReplyText, mentionArray);

        // Here the parent activity id, not the reply id, is the param; the URL carries both ids.
        startUpdate(requestCode, parentActivityId, editReplyUrl, new FunctionRequestValue(supplier, 0));
    }

    public final Url buildAddReplyUrl(String commentId) {
        // For example, commentId c, link id L and type T give ADD_URL with c appended plus
        // linkId=L and linkType=T.
        return Url.appendParameters(Url.withAppendedId(Reply.ADD_URL, commentId),
                new Url.Parameter("linkId", linkId),
                new Url.Parameter("linkType", linkType.toString()));
    }
}

/*
 * A comment parsed from JSON by CommentItem's constructor, with its type fixed as
 * COMMENT_ON_LIVEDRAWING_PAGE. It keeps the CommentListController that built it in this$1.
 */
package com.talriren.pen.controller;

import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.IActivity;

import org.json.JSONException;
import org.json.JSONObject;

class LiveDrawingPageController$2$1 extends CommentItem {

    final CommentListController this$1;

    public LiveDrawingPageController$2$1(CommentListController handler, JSONObject jsonobject)
            throws JSONException {
        super(jsonobject);
        this$1 = handler;
    }

    @Override
    public IActivity.Type getActivityType() {
        return IActivity.Type.COMMENT_ON_LIVEDRAWING_PAGE;
    }
}

/*
 * A comment activity that CommentItem parses from JSON, with its type fixed as
 * COMMENT_ON_FANBOOK_PAGE. It keeps the FanbookListController that built it in this$1.
 */
package com.talriren.pen.controller;

import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.IActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ArtistController$1$1 extends CommentItem{

    final FanbookListController this$1;

    public ArtistController$1$1(FanbookListController handler, JSONObject jsonobject)
    throws JSONException{
        super(jsonobject);
        this$1 = handler;
    }

    @Override
    public IActivity.Type getActivityType(){
        return IActivity.Type.COMMENT_ON_FANBOOK_PAGE;
    }
}

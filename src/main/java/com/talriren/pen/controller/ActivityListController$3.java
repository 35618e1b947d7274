/*
 * A comment activity that CommentItem's constructor parses from JSON and that reports its activity
 * type as MENTION_ARTWORK. It also holds the ActivityListController that created it.
 */
package com.talriren.pen.controller;

import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.IActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityListController$3 extends CommentItem{

    final ActivityListController this$0;

    public ActivityListController$3(ActivityListController activitylistcontroller, JSONObject jsonobject)
    throws JSONException{
        super(jsonobject);
        this$0 = activitylistcontroller;
    }

    @Override
    public IActivity.Type getActivityType(){
        return IActivity.Type.MENTION_ARTWORK;
    }
}

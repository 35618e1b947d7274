/*
 * An activity that RemoveArtworkItem's constructor parses from JSON, with its type reported as
 * REMOVE_COMMENT. It also keeps the ActivityListController that created it.
 */
package com.talriren.pen.controller;

import com.talriren.pen.model.IActivity;
import com.talriren.pen.model.RemoveArtworkItem;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityListController$6 extends RemoveArtworkItem{

    final ActivityListController this$0;

    public ActivityListController$6(ActivityListController activitylistcontroller, JSONObject jsonobject)
    throws JSONException{
        super(jsonobject);
        this$0 = activitylistcontroller;
    }

    @Override
    public IActivity.Type getActivityType(){
        return IActivity.Type.REMOVE_COMMENT;
    }
}

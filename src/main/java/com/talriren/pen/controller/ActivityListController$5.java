/*
 * A repost activity that RepostItem fills from JSON and that always reports its activity type as
 * NEW_REMIX. The owning ActivityListController is held in this$0.
 */
package com.talriren.pen.controller;

import com.talriren.pen.model.IActivity;
import com.talriren.pen.model.RepostItem;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityListController$5 extends RepostItem{

    final ActivityListController this$0;

    public ActivityListController$5(ActivityListController activitylistcontroller, JSONObject jsonobject)
    throws JSONException{
        super(jsonobject);
        this$0 = activitylistcontroller;
    }

    @Override
    public IActivity.Type getActivityType(){
        return IActivity.Type.NEW_REMIX;
    }
}

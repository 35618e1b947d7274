/*
 * A comment activity parsed from JSON with its type fixed as FAVORITE_COMMENT. It also carries an
 * artwork id from its creator, and getArtwork builds a minimal artwork item from that id instead
 * of using the parsed JSON.
 */
package com.talriren.pen.controller;

import com.talriren.pen.model.ArtworkSimpleItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.IActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityListController$9 extends CommentItem{

    final ActivityListController this$0;
    /**
     * Artwork id captured when the item is built; getArtwork reads it.
     */
    final String val$idArtwork;

    public ActivityListController$9(ActivityListController activitylistcontroller, JSONObject jsonobject, String s)
    throws JSONException{
        super(jsonobject);
        this$0 = activitylistcontroller;
        val$idArtwork = s;
    }

    @Override
    public IActivity.Type getActivityType(){
        return IActivity.Type.FAVORITE_COMMENT;
    }

    @Override
    public ArtworkSimpleItem getArtwork(){
        // Null or empty id yields no artwork, so callers must handle null.
        if(val$idArtwork == null || val$idArtwork.isEmpty())
        {
            return null;
        } else
        {
            String s = val$idArtwork;
            long al[] = new long[1];
            al[0] = 0L;
            // Builds the item from the id alone, with a null second argument and a one-element
            // long array holding 0.
            return new ArtworkSimpleItem(val$idArtwork, null, al);
        }
    }
}

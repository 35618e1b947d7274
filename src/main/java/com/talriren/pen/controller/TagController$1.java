/*
 * Reads tag artwork lists whose entries wrap each artwork under an artwork key, and unwraps that
 * object into an ArtworkItem. An entry without an artwork object throws JSONException.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ArtworkItem;

import org.json.JSONException;
import org.json.JSONObject;

class TagController$1 extends ArtworkListController {
    final TagArtworkController this$0;

    public TagController$1(TagArtworkController tagController, Context context, String str, Url url, String str2) {
        super(context, str, url, str2);
        this$0 = tagController;
    }
    
    @Override
    public ArtworkItem getItem(JSONObject json) throws JSONException {
        return new ArtworkItem(json.getJSONObject("artwork"));
    }
}

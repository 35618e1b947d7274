/*
 * Artwork list controller whose getItem always unwraps the nested "artwork" object. An entry
 * without that key makes getJSONObject throw JSONException instead of being parsed whole.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ArtworkItem;

import org.json.JSONException;
import org.json.JSONObject;

class ArtworkController$1 extends ArtworkListController
{

    @Override
    public ArtworkItem getItem(JSONObject json)
    throws JSONException
    {
        return new ArtworkItem(json.getJSONObject("artwork"));
    }

    public ArtworkController$1(Context context, String artworkListId, Url url, String arrayName)
    {
        super(context, artworkListId, url, arrayName);
    }
}

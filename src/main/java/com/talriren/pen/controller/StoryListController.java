/*
 * Turns each JSON entry of the storyList response into a CollectionItem; the second constructor
 * forwards the run flag to the list base.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.CollectionItem;

import org.json.JSONObject;

public final class StoryListController extends BaseListController {
    public static final int DEFAULT_TYPE = 0;

    public StoryListController(Context context, Url url) {
        super(context, url, "storyList");
    }

    public StoryListController(Context context, Url url, boolean run) {
        super(context, url, "storyList", run);
    }

    @Override
    public final Parcelable getItem(JSONObject json) {
        // Unlike the other list controllers, no rethrow wrapper surrounds this constructor call.
        return new CollectionItem(json);
    }

}

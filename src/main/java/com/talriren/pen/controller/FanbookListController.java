/*
 * Parses each list entry into an ArtistController$1$1 built from this controller and the JSON
 * object, and returns it both as a Parcelable list item and as a CommentItem. A checked exception
 * from that constructor reaches callers even though neither method lists it.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.CommentItem;

import org.json.JSONObject;

/**
 * An artist's fanbook comments, read under the "activityList" key.
 */
public final class FanbookListController extends CommentListRequest {
    public FanbookListController(Context context, Url url) {
        super(context, url, "activityList");
    }

    @Override
    public final Parcelable getItem(JSONObject jSONObject) {
        try {
            return new ArtistController$1$1(this, jSONObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final CommentItem parseComment(JSONObject jSONObject) {
        try {
            return new ArtistController$1$1(this, jSONObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked parsing exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

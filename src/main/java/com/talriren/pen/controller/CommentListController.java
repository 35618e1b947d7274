/*
 * Lists comments read from the "commentList" key of the response at the given url. Both parse
 * hooks build the same LiveDrawingPageController$2$1 object from this controller and each JSON
 * entry, so getItem and parseComment return the same kind of item. A checked exception from that
 * constructor reaches the caller unchanged through sneakyThrow.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.CommentItem;

import org.json.JSONObject;

public final class CommentListController extends CommentListRequest {
    public CommentListController(Context context, Url url) {
        super(context, url, "commentList");
    }

    @Override
    public final CommentItem parseComment(JSONObject jSONObject) {
        try {
            return new LiveDrawingPageController$2$1(this, jSONObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Parcelable getItem(JSONObject jSONObject) {
        try {
            return new LiveDrawingPageController$2$1(this, jSONObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked parsing exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

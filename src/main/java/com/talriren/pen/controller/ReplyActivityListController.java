/*
 * Turns each JSON entry of the replyActivityList response into a ReplyItem, passing false as the
 * extra constructor flag of the list base.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ReplyItem;

import org.json.JSONObject;

public final class ReplyActivityListController extends BaseListController {

    public ReplyActivityListController(Context context, Url url) {
        super(context, url, "replyActivityList", false);
    }

    @Override
    public final Parcelable getItem(JSONObject json) {
        try {
            return new ReplyItem(json);
        } catch (Throwable thrown) {
            // Rethrows whatever the ReplyItem constructor throws, checked exceptions included,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

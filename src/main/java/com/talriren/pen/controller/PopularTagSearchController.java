/*
 * A list controller for popular tags that runs a search by adding the query as a "q" URL parameter
 * and turns each JSON object of the response into a TagItem.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.TagItem;
import com.talriren.pen.model.content.search.Search;

import org.json.JSONObject;

public final class PopularTagSearchController extends BaseListController {
    public PopularTagSearchController(Context context, Search search) {
        super(context, search, "popularTagList", true);
    }

    public final void searchTags(String str) {
        // Starts request 1 on this controller's base URL with the query appended, so a blank query
        // is still sent.
        startRequest(1, Url.appendParameters(this.mUrl, new Url.Parameter("q", str)));
    }

    @Override // com.talriren.pen.controller.BaseListController
    public final Parcelable getItem(JSONObject jSONObject) {
        try {
            return new TagItem(jSONObject);
        } catch (Throwable thrown) {
            // A failure while building the TagItem, checked or not, propagates unchanged; the
            // throw only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

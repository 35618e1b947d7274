/*
 * Receives trend request results for SearchTrendFragment. A response of type 0 is parsed into a
 * trend list and bound to the fragment, and errors are only logged.
 */
package com.talriren.pen.ui.search;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.SearchTrendController;
import app.prefs.PenLog;
import app.task.ServerResponse;

import org.json.JSONException;

public final class SearchTrendCallback implements RequestCallback {

    public final SearchTrendFragment trendFragment;

    public SearchTrendCallback(SearchTrendFragment fragment) {
        this.trendFragment = fragment;
    }

    @Override
    public final void onResponse2(int type, Object data, Url url, ServerResponse response) {
        SearchTrendFragment fragment = trendFragment;
        // Responses of any other request type are ignored.
        if (type != 0) {
            return;
        }
        try {
            SearchTrendFragment.bindTrendItems(fragment, SearchTrendController.parseTrendList(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(int type, Object data, BaseController.Error error, String extra) {
        PenLog.logError("com.talriren.pen.ui.search.SearchTrendFragment", PLog.LogCategory.SERVER, "onViewCreated.onError // error = " + error);
    }
}

/*
 * Requests trending search tags and parses the reply into SearchTrendItem objects. loadTrends
 * starts request code 0 asking for up to 8 artworks. When the response arrives, a caller passes it
 * to the static parseTrendList. That method reads the trendTagList array, logs and skips entries
 * that are not objects, and returns null when the response or its result is null.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.SearchTrendItem;
import com.talriren.pen.model.content.search.Search;

import java.util.ArrayList;

import app.prefs.PenLog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.task.ServerResponse;

public final class SearchTrendController extends BaseRequestController {
    public SearchTrendController(Context context) {
        super(context);
    }

    public final void loadTrends() {
        startRequest(0, Url.appendParameters(Search.TREND_URL, new Url.Parameter("artworkLimit", 8)));
    }

    /**
     * A result that lacks trendTagList throws JSONException to the caller rather than returning an
     * empty list.
     */
    public static ArrayList parseTrendList(ServerResponse jsonResponse) throws JSONException {
        if (!(jsonResponse == null || jsonResponse.result == null)) {
            JSONObject jSONObject = jsonResponse.result;
            ArrayList arrayList = new ArrayList();
            JSONArray jSONArray = jSONObject.getJSONArray("trendTagList");
            for (int i = 0; i < jSONArray.length(); i++) {
                if (jSONArray.get(i) instanceof JSONObject) {
                    arrayList.add(new SearchTrendItem((JSONObject) jSONArray.get(i)));
                } else {
                    PenLog.logError("com.talriren.pen.controller.x0", PLog.LogCategory.COMMON, "JSONObject, array.get is not JSONObject");
                }
            }
            return arrayList;
        }
        return null;
    }
}

/*
 * Turns a server list of artists into lookups for mentions. request() fetches the configured url,
 * and the response is read under listKey and converted into either a name-to-id map or a list of
 * mention maps. Subclasses decide how each JSON entry becomes an ArtistSimpleItem. Both converters
 * go through extractArray, so a missing response, a missing key or an empty array yields null
 * rather than an empty collection.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.ArtistSimpleItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.task.ServerResponse;
import app.prefs.PenLog;

public abstract class ArtistMentionController extends BaseRequestController {
    public final String listKey;
    /**
     * Not set by this class. request() sends it as the request code, so it stays 0 unless a caller
     * assigns it first.
     */
    public int requestType;
    public final Url url;

    /**
     * Returning null makes both converters skip that entry.
     */
    public abstract ArtistSimpleItem parseItem(JSONObject jSONObject) throws JSONException;

    public ArtistMentionController(Context context, Url url2, String str) {
        super(context, (String) null, false);
        this.url = url2;
        this.listKey = str;
    }

    /**
     * Returns null for a null response, a null result or a result with no listKey array. The
     * JSONException is logged and not rethrown.
     */
    public final JSONArray extractArray(ServerResponse jsonResponse) {
        if (jsonResponse == null || jsonResponse.result == null) {
            return null;
        }
        try {
            return jsonResponse.result.getJSONArray(this.listKey);
        } catch (JSONException e) {
            e.printStackTrace();
            PenLog.logError("com.talriren.pen.controller.j0", PLog.LogCategory.SERVER, "Failed to item from response");
            return null;
        }
    }

    /**
     * Later entries with the same user name overwrite earlier ids. Three entries where two share a
     * name give a map with two keys, holding the id of the last one.
     */
    public final HashMap toUserIdMap(ServerResponse jsonResponse) {
        JSONArray extractArray = extractArray(jsonResponse);
        if (extractArray == null || extractArray.length() == 0) {
            return null;
        }
        try {
            HashMap hashMap = new HashMap();
            int length = extractArray.length();
            for (int i = 0; i < length; i++) {
                ArtistSimpleItem parseItem = parseItem((JSONObject) extractArray.get(i));
                if (parseItem != null) {
                    hashMap.put(parseItem.getUserName(), parseItem.getId());
                }
            }
            return hashMap;
        } catch (JSONException e) {
            e.printStackTrace();
            PenLog.logError("com.talriren.pen.controller.j0", PLog.LogCategory.SERVER, "Failed to item from response");
            return null;
        }
    }

    /**
     * Each kept entry becomes a map with thumbnail, name and id keys. A map equal to one already
     * in the list is dropped, so exact duplicates appear once, but the same user with a different
     * thumbnail appears twice. A JSONException partway through discards the partial list and
     * returns null.
     */
    public final ArrayList toMentionList(ServerResponse jsonResponse) {
        JSONArray extractArray = extractArray(jsonResponse);
        if (extractArray == null || extractArray.length() == 0) {
            return null;
        }
        try {
            ArrayList arrayList = new ArrayList();
            int length = extractArray.length();
            for (int i = 0; i < length; i++) {
                ArtistSimpleItem parseItem = parseItem((JSONObject) extractArray.get(i));
                if (parseItem != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("MentionThumbnailUrl", parseItem.getAvatarThumbnailUrl());
                    hashMap.put("MentionUserName", parseItem.getUserName());
                    hashMap.put("MentionUserId", parseItem.getId());
                    if (!arrayList.contains(hashMap)) {
                        arrayList.add(hashMap);
                    }
                }
            }
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
            PenLog.logError("com.talriren.pen.controller.j0", PLog.LogCategory.SERVER, "Failed to item from response");
            return null;
        }
    }

    public final void request() {
        startRequest(this.requestType, this.url);
    }
}

/*
 * Runs a search query and turns the paged JSON results into tag or artist items, with the matching
 * part of each name bolded. search stores the query, sets the URL and starts the request. getList
 * then receives the response, parses the array named mArrayName into mList, and records the
 * next-page parameter in mPaging and mNeedPaging. It builds each entry with getItem, and
 * mIsLoading is cleared on every exit from getList.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ISearch;
import com.talriren.pen.model.TagItem;
import com.talriren.pen.model.content.search.Search;

import java.util.ArrayList;

import app.prefs.PenLog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.task.ServerResponse;

public final class SearchListController extends BaseListController {

    /**
     * Set by search before the request starts. It is the keyword to highlight whenever getItem
     * receives no String.
     */
    public String query;

    @Override
    public final Parcelable getItem(JSONObject jSONObject) {
        // Passes a null hint, so highlighting falls back to the stored query.
        return getItem(jSONObject, (Object) null);
    }

    public SearchListController(Context context) {
        super(context, null, "searchList");
    }

    @Override
    public final ISearch getItem(JSONObject jSONObject, Object obj) {
        String str;
        ISearch iSearch = null;
        if (obj instanceof String) {
            str = (String) obj;
        } else {
            int ignored = org.slf4j.helpers.c_2.s;
            str = !TextUtils.isEmpty(this.query) ? this.query : null;
        }
        try {
            int i = jSONObject.getInt("type");
            String string = jSONObject.getString("id");
            String string2 = jSONObject.getString("name");
            String I = org.slf4j.helpers.c_2.boldKeyword(str, string2);
            if (i == 2) {
                String string3 = jSONObject.getString("fileUrl");
                String g0 = !TextUtils.isEmpty(string3) ? raltatia.jvm.internal.m_2.g0(string3) : null;
                iSearch = new TagItem(string, string2, I, jSONObject.getInt("count"), g0);
            } else if (i == 1) {
                // imageUrl becomes null when the JSON value is null. The three counts default to 0
                // when absent.
                ArtistItem artistItem = new ArtistItem(string, string2, !jSONObject.isNull("imageUrl") ? jSONObject.getString("imageUrl") : null, jSONObject.optInt("followerCount"), jSONObject.optInt("postCount"), jSONObject.optInt("repostCount"));
                artistItem.setHighlightingName(I);
                iSearch = artistItem;
            }
            return iSearch;
        } catch (Throwable th) {
            // A missing key raises JSONException, which is rethrown unchanged. Inside getList it
            // lands in the JSONException catch, so the whole page returns null.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final ArrayList getList(Url url, ServerResponse jsonResponse, Object obj, androidx.viewpager.widget.PagerAdapter listener) {
        if (!(jsonResponse == null || jsonResponse.result == null)) {
            try {
                JSONArray jSONArray = jsonResponse.result.getJSONArray(mArrayName);
                int length = jSONArray.length();
                boolean isPaging = isPaging(url);
                if (length <= 0) {
                    if (isPaging) {
                        PenLog.logDebug("com.talriren.pen.controller.w0", PLog.LogCategory.COMMON, "Paging of list is finished : " + this.mList.size());
                        this.mNeedPaging.set(false);
                        return this.mList;
                    }
                    PenLog.logDebug("com.talriren.pen.controller.w0", PLog.LogCategory.COMMON, "List size is empty, count is " + length);
                    return null;
                }
                if (!isPaging) {
                    this.mList.clear();
                }
                synchronized (this.mList) {
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject;
                        if (jSONArray.get(i) instanceof JSONObject) {
                            jSONObject = (JSONObject) jSONArray.get(i);
                        } else {
                            PenLog.logError("com.talriren.pen.controller.w0", PLog.LogCategory.COMMON, "JSONObject, array.get is not JSONObject");
                            jSONObject = null;
                        }
                        ISearch iSearch;
                        // Entries that are not objects, or that print as "null", add nothing.
                        if (jSONObject != null && !"null".equals(jSONObject.toString())) {
                            if (obj == null) {
                                iSearch = getItem(jSONObject, (Object) null);
                            } else {
                                iSearch = getItem(jSONObject, obj);
                            }
                        } else {
                            iSearch = null;
                        }
                        if (iSearch != null) {
                            this.mList.add(iSearch);
                        }
                    }
                }
                if (listener != null) {
                    // The adapter is notified once, after the whole page is added.
                    listener.notifyDataSetChanged();
                }
                PenLog.logDebug("com.talriren.pen.controller.w0", PLog.LogCategory.COMMON, "Number new item is added, size is " + this.mList.size());
                // Without a paging object there is no next page. A paging object lacking "next"
                // throws, so the method returns null.
                JSONObject optJSONObject = jsonResponse.result.optJSONObject("paging");
                if (optJSONObject != null) {
                    // A next page is set only when both key and value are non-null; otherwise
                    // mPaging is cleared and paging ends.
                    JSONObject jSONObject2 = optJSONObject.getJSONObject("next");
                    if (jSONObject2.isNull("key") || jSONObject2.isNull("value")) {
                        this.mPaging = null;
                        this.mNeedPaging.set(false);
                    } else {
                        String string = jSONObject2.getString("key");
                        String string2 = jSONObject2.getString("value");
                        this.mPaging = new Url.Parameter(string, string2);
                        this.mNeedPaging.set(true);
                    }
                } else {
                    this.mPaging = null;
                    this.mNeedPaging.set(false);
                }
                PenLog.logDebug("com.talriren.pen.controller.w0", PLog.LogCategory.COMMON, "List is returned. List size is " + this.mList.size());
                return this.mList;
            } catch (JSONException e) {
                e.printStackTrace();
                PenLog.logError("com.talriren.pen.controller.w0", PLog.LogCategory.SERVER, e.getMessage());
            } finally {
                // Runs on every path through the try, including the early returns and the return
                // of mList.
                this.mIsLoading = false;
            }
            PenLog.logDebug("com.talriren.pen.controller.w0", PLog.LogCategory.COMMON, "Empty list is returned.");
            // Reached only after a JSONException.
            return null;
        }
        PenLog.logDebug("com.talriren.pen.controller.w0", PLog.LogCategory.COMMON, "Response or Result value is null ");
        this.mIsLoading = false;
        return null;
    }

    /**
     * For example, search("cat") requests Search.ARTWORK_URL with limit=20 and q=cat. The query is
     * stored first so that getItem can highlight "cat" in the results.
     */
    public final void search(String str) {
        this.query = str;
        setUrl(Url.appendParameters(Search.ARTWORK_URL, new Url.Parameter("limit", 20), new Url.Parameter("q", str)));
        super.request(str);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

/*
 * Keeps an in-memory list of items parsed from one named JSON array of a paged endpoint. loadPage
 * builds the request URL from the base URL, the optional extra parameter and, for next(), the
 * paging parameter saved from the last response, then calls startRequest with mToken. Responses
 * given to getList are parsed item by item through the subclass's getItem and merged into mList. A
 * first page replaces or realigns the list and a later page appends to it. Each response resets
 * mPaging and mNeedPaging, which hasNext and next() rely on. loadPage sets mIsLoading, and getList
 * and getRefreshList clear it.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.BaseItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.prefs.PenLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.task.ServerResponse;

public abstract class BaseListController extends BaseRequestController {
    private static final String TAG = "com.talriren.pen.controller.n0";
    /**
     * Added to every request URL after the base URL when not null; the two shorter constructors
     * leave it null.
     */
    protected Url.Parameter mExtraParam;
    /**
     * Key of the item array in both the response result and its extra object.
     */
    protected String mArrayName;
    protected ArrayList<Parcelable> mList;
    protected String mRefreshUrl;
    /**
     * Request number that loadPage passes to startRequest; zero unless setToken is called.
     */
    protected int mToken;
    /**
     * Set true when a response carries paging.next with key and value. Set false when a response
     * names no next page, or a paged request returns no items.
     */
    protected AtomicBoolean mNeedPaging = new AtomicBoolean(false);
    protected boolean mIsRefresh;
    /**
     * True from loadPage until a response is handled; only next-page loads are refused while it is
     * set.
     */
    protected boolean mIsLoading;
    protected ListenerMarker mListener;
    protected Url mUrl;
    /**
     * Next-page parameter taken from paging.next in the latest response; isPaging also uses it to
     * recognise a next-page response by its URL.
     */
    protected Url.Parameter mPaging;

    public BaseListController(Context context, Url url, Url.Parameter extraParam, String arrayName) {
        super(context);
        this.mUrl = url;
        this.mExtraParam = extraParam;
        this.mArrayName = arrayName;
        this.mList = new ArrayList<Parcelable>();
        this.mIsRefresh = false;
    }

    /**
     * Turns one array element into an item. When ids are compared, list items are cast to
     * BaseItem, so items meant for id matching must be BaseItem instances.
     */
    public abstract Parcelable getItem(JSONObject jsonObject) throws JSONException;

    /**
     * getList uses this instead of the one-argument form whenever a non-null param is given.
     * Because it returns null here, such responses add no items unless a subclass overrides it.
     */
    public Parcelable getItem(JSONObject jsonObject, Object param) throws JSONException {
        return null;
    }

    public ArrayList<Parcelable> getList() {
        return this.mList;
    }

    public ArrayList<Parcelable> getList(Url url, ServerResponse jsonResult) {
        return this.getList(url, jsonResult, null);
    }

    public void request() {
        this.loadPage(null, false);
    }

    public BaseListController(Context context, Url url, String arrayName) {
        super(context);
        this.mUrl = url;
        this.mArrayName = arrayName;
        this.mList = new ArrayList<Parcelable>();
        this.mIsRefresh = false;
    }

    public void request(Object param) {
        this.loadPage(param, false);
    }

    public BaseListController(Context context, Url url, String arrayName, boolean autoLogin) {
        super(context, null, autoLogin);
        this.mUrl = url;
        this.mArrayName = arrayName;
        this.mList = new ArrayList<Parcelable>();
        this.mIsRefresh = false;
    }

    public ArrayList<Parcelable> getList(Url url, ServerResponse jsonResult, Object param) {
        return this.getList(url, jsonResult, param, null);
    }

    /**
     * Synchronized, so two getList calls on the same controller run one at a time. Returns null
     * when the response or result is missing or a first page is empty. Otherwise it returns mList,
     * including after a JSONException, which is only logged. When an adapter is given, it is told
     * its data changed after a merge.
     */
    public synchronized ArrayList<Parcelable> getList(Url url, ServerResponse jsonResult, Object object, androidx.viewpager.widget.PagerAdapter adapter) {
        boolean bEmpty = true;
        boolean bRefreshed = false;
        int pos = -1;
        if (jsonResult != null && jsonResult.result != null) {
            try {
                JSONObject result = null;
                // getJSONArray throws when the array key is absent; this lands in the catch below
                // and leaves mList unchanged.
                JSONArray resultJSONArray = jsonResult.result.getJSONArray(this.mArrayName);
                int lengthOfResultArray = resultJSONArray.length();

                // Checked before mPaging is replaced below, so it tells whether this response
                // answers a next() request that carried the previous paging key.
                boolean bPaging = this.isPaging(url);

                // An empty later page ends paging but keeps the collected items; an empty first
                // page clears the list and returns null.
                if (lengthOfResultArray <= 0) {
                    this.mIsLoading = false;

                    if (bPaging) {
                        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "Paging of list is finished : " + mList.size());
                        mNeedPaging.set(false);
                        return mList;
                    } else {
                        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "List size is empty, lengthOfResultArray is " + lengthOfResultArray);
                        mList.clear();
                        return null;
                    }
                }

                // bEmpty is true for a cached response, or for a fresh one without extra. Such a
                // first page replaces the list, while a fresh first page with extra is merged into
                // the existing items below.
                boolean bFromCache = jsonResult.cached;
                bEmpty = bFromCache || (!bFromCache
                        && jsonResult.extra == null);
                // A paging object without next makes getJSONObject throw into the catch; a next
                // whose key or value is JSON null ends paging.
                if ((result = jsonResult.result.optJSONObject("paging")) != null) {
                    result = result.getJSONObject("next");
                    if (!result.isNull("key") && !result.isNull("value")) {
                        String key = result.getString("key");
                        String value = result.getString("value");
                        this.mPaging = new Url.Parameter(key, value);
                        this.mNeedPaging.set(true);
                    } else {
                        this.mPaging = null;
                        this.mNeedPaging.set(false);
                    }
                } else {
                    this.mPaging = null;
                    this.mNeedPaging.set(false);
                }
                if (bPaging || !bEmpty) {
                } else {
                    this.mList.clear();
                }
                // A cached first page has just cleared the list, so hasDuplicateCache can only
                // return true for a cached later page. That page is then skipped, so its items are
                // not appended twice.
                if (jsonResult.cached) {
                    if (this.hasDuplicateCache(resultJSONArray) == true) {
                        return this.mList;
                    }
                }
                if (!jsonResult.cached) {
                    bRefreshed = false;
                    pos = -1;
                    // extra holds an earlier copy of the same array. Its items are looked up in
                    // mList to pick pos, the index from which this response overwrites the list.
                    if (jsonResult.extra != null) {
                        JSONArray extraJSONArray = jsonResult.extra.getJSONArray(this.mArrayName);
                        if (extraJSONArray != null) {
                            // bRefreshed marks a response with fewer items than that copy, so the
                            // list is cut to the new length after overwriting.
                            bRefreshed = lengthOfResultArray < extraJSONArray.length();

                            // An empty earlier copy on a first page makes the new items overwrite
                            // from index 0.
                            if (!bPaging && extraJSONArray.length() == 0) pos = 0;

                            // Find where the first previously cached item sits in the current list
                            for (int j = 0; j < extraJSONArray.length(); ++j) {
                                // Only the first extra item found in mList sets pos; items missing
                                // from mList are passed over. If none is found, pos stays -1 and
                                // the new items are appended.
                                JSONObject itemJSONObject = null;
                                if (extraJSONArray.get(j) instanceof JSONObject) {
                                    itemJSONObject = (JSONObject)extraJSONArray.get(j);
                                } else {
                                    PenLog.logWarn(TAG, PLog.LogCategory.COMMON, "JSONObject, resultJSONArray.get is not JSONObject");
                                }

                                if (itemJSONObject != null) {
                                    Parcelable item = this.getItem(itemJSONObject);
                                    if (item instanceof BaseItem) {
                                        BaseItem baseItem = (BaseItem) item;
                                        int i = 0;
                                        Iterator iterator = mList.iterator();
                                        while (iterator.hasNext()) {
                                            Parcelable parcelable = (Parcelable) iterator.next();
                                            if (baseItem.getId() != null && baseItem.getId().equalsIgnoreCase(((BaseItem) parcelable).getId())) {
                                                pos = i;
                                                break;
                                            } else {
                                                i++;
                                            }
                                        }
                                        if (pos >= 0) {
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            bRefreshed = false;
                        }
                    }
                }
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "Target position for updating a list - " + pos);
                JSONObject itemJSONObject = null;
                // Elements that are not JSON objects, or that getItem turns into null, are skipped
                // without moving pos.
                for (int i = 0; i < lengthOfResultArray; ++i) {
                    itemJSONObject = null;
                    if (resultJSONArray.get(i) instanceof JSONObject) {
                        itemJSONObject = (JSONObject)resultJSONArray.get(i);
                    } else {
                        PenLog.logWarn(TAG, PLog.LogCategory.COMMON, "JSONObject, resultJSONArray.get is not JSONObject");
                    }

                    Parcelable item = null;
                    if (itemJSONObject != null) {
                        if (object == null) {
                            item = this.getItem(itemJSONObject);
                        } else {
                            item = this.getItem(itemJSONObject, object);
                        }
                    }

                    if (item != null) {
                        // Overwrite from the target position onward, appending once the list runs out
                        if (pos >= 0) {
                            try {
                                // Past the end of mList, set throws and the item is appended
                                // instead, so a longer response grows the list.
                                mList.set(pos++, item);
                                continue;
                            } catch (IndexOutOfBoundsException e) {
                            }
                            mList.add(item);
                            PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "The new list has been getting longer!");
                        } else {
                            mList.add(item);
                        }
                    }
                }
                // Worked case: mList is [A,B,C,D] from the cache, extra is [A,B,C,D] and the fresh
                // result is [X,A,B]. A is found at 0, so pos starts at 0. X, A and B overwrite
                // indexes 0 to 2, and pos ends at 3. bRefreshed is true because 3 < 4, so the list
                // becomes [X,A,B].
                if (pos > 0 && bRefreshed) {
                    // mList is replaced by a new ArrayList here, so a list reference obtained
                    // earlier from getList no longer reflects later changes.
                    this.mList = new ArrayList(this.mList.subList(0, pos));
                    PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "The new list has been getting shorter!");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                PenLog.logWarn(TAG, PLog.LogCategory.SERVER, e.getMessage());
            } finally {
                this.mIsLoading = false;
            }
        } else {
            PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "Response or Result value is null ");
            this.mIsLoading = false;
            return null;
        }

        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "List is returned. List size is " + ((mList != null) ? mList.size() : 0));
        return this.mList;
    }

    /**
     * Returns true only when every element is a JSON object whose parsed BaseItem id matches,
     * ignoring case, the id of some item in mList. A non-object element, a non-BaseItem, a null
     * id, a missing match or a JSONException gives false. With an empty mList, any non-empty array
     * gives false.
     */
    public final boolean hasDuplicateCache(JSONArray result) {
        try {
            for (int i=0;i<result.length();i++) {
                JSONObject itemJSONObject = null;
                boolean isExist = false;
                if (result.get(i) instanceof JSONObject) {
                    itemJSONObject = (JSONObject)result.get(i);
                } else {
                    PenLog.logWarn(TAG, PLog.LogCategory.COMMON, "JSONObject, array.get is not JSONObject");
                }

                if (itemJSONObject != null) {
                    Parcelable item = this.getItem(itemJSONObject);
                    if (item instanceof BaseItem) {
                        BaseItem baseItem = (BaseItem) item;
                        for (Parcelable listItem : mList) {
                            if (baseItem.getId() != null && baseItem.getId().equalsIgnoreCase(((BaseItem) listItem).getId())) {
                                isExist = true;
                            }
                        }
                    }
                }
                if (isExist == false) {
                    PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "The duplicated cache is NOT found!");
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "The duplicated cache is found!");
        return true;
    }

    public String getArrayName() {
        return this.mArrayName;
    }

    /**
     * optInt yields 0 when totalCount is missing; jsonResult and its result must not be null.
     */
    public int getCount(ServerResponse jsonResult) {
        return jsonResult.result.optInt("totalCount");
    }

    public Url.Parameter getExtraParam() {
        return this.mExtraParam;
    }

    public boolean getIsLoading() {
        return this.mIsLoading;
    }

    public Url.Parameter getPaging() {
        return this.mPaging;
    }

    /**
     * Parses the array into a new list without touching mList or the paging state, skipping null
     * items. Returns null when the response or result is missing or a JSONException occurs, and
     * clears mIsLoading in every case.
     */
    public ArrayList<Parcelable> getRefreshList(Url url, ServerResponse jsonResult) {
        if (jsonResult != null && jsonResult.result != null) {
            try {
                ArrayList<Parcelable> result = new ArrayList<Parcelable>();
                JSONArray resultJSONArray = jsonResult.result.getJSONArray(this.mArrayName);
                int lengthOfResultArray = resultJSONArray.length();
                for (int i = 0; i < lengthOfResultArray; ++i) {
                    JSONObject itemJSONObject = (JSONObject)resultJSONArray.get(i);
                    Parcelable item = this.getItem(itemJSONObject);
                    if (item != null) {
                        result.add(item);
                    }
                }
                ArrayList<Parcelable> arrayList = result;
                return arrayList;
            } catch (JSONException e) {
                e.printStackTrace();
                PenLog.logWarn(TAG, PLog.LogCategory.SERVER, e.getMessage());
            } finally {
                this.mIsLoading = false;
            }
        } else {
            this.mIsLoading = false;
            return null;
        }
        return null;
    }

    public int getToken() {
        return this.mToken;
    }

    public Url getUrl() {
        return this.mUrl;
    }

    public boolean hasNext() {
        return this.mNeedPaging.get();
    }

    /**
     * True only when a paging parameter with a key is saved and url carries a parameter with that
     * key.
     */
    public boolean isPaging(Url url) {
        boolean bPaging = false;
        if (this.mPaging != null && this.mPaging.key != null && url != null && url.hasParameter(this.mPaging.key)) {
            bPaging = true;
        }
        return bPaging;
    }

    /**
     * Loads the page after the last one using mPaging; hasNext tells whether the last response
     * announced a next page.
     */
    public void next() {
        this.loadPage(null, true);
    }

    public void prev() {
    }

    /**
     * A null or empty list leaves the current items in place instead of clearing them.
     */
    public void refreshList(ArrayList list) {
        if (list != null && list.isEmpty() == false) {
            this.mList.clear();
            this.mList.addAll(list);
        }
    }

    public void setArrayName(String mArrayName) {
        this.mArrayName = mArrayName;
    }

    public void setIsRefresh(boolean bRefresh) {
        this.mIsRefresh = bRefresh;
    }

    public void setToken(int mToken) {
        this.mToken = mToken;
    }

    public void setUrl(Url mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * A next-page load is refused while another request is in progress. A non-paging load always
     * goes ahead, even during a load, and sets mIsLoading.
     */
    public final void loadPage(Object param, boolean paging) {
        Url loadUrl;
        if (!paging || this.mIsLoading != true) {
            PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "Request is triggered");
            this.mIsLoading = true;
        } else {
            PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "Request is already progressing");
            return;
        }

        // URL order is the base URL, then the extra parameter if set, then the paging parameter
        // for next-page loads.
        if (this.mExtraParam == null) {
            if (paging) {
                loadUrl = Url.appendParameters(this.mUrl, this.mPaging);
            } else {
                loadUrl = this.mUrl;
            }
        } else {
            if (paging) {
                loadUrl = Url.appendParameters(this.mUrl, this.mExtraParam, this.mPaging);
            } else {
                loadUrl = Url.appendParameters(this.mUrl, this.mExtraParam);
            }
        }
        this.startRequest(this.mToken, param, loadUrl);
    }
}

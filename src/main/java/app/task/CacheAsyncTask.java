/*
 * Runs the cache side of one request on a background thread, in a mode fixed at construction. In
 * mode 1, doInBackground reads the stored response for the request URL. onPostExecute then hands
 * it to the request callback on the main thread, flagged as cached, unless its code marks an
 * expired token. In mode 0, the task receives the fresh server result and compares its result
 * object with the stored one. It publishes the result so that onProgressUpdate calls the callback
 * only when there was no match. It then stores the new data and pushes it to the registered
 * observers, for URLs that have an observable type.
 */
package app.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.request.db.PenupContentsProvider;
import com.talriren.pen.internal.observer.ListItemObserver;
import com.talriren.pen.internal.observer.ArtistItemToggleObserver;
import com.talriren.pen.internal.observer.ArtworkItemObserver;
import com.talriren.pen.internal.observer.DrawingItemObserver;
import com.talriren.pen.internal.observer.LiveDrawingObservable;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistCountInfoItem;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.LiveDrawingPageItem;

import app.host.TokenUtils;
import app.prefs.PenLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mode and request are final and are read by all three callbacks, which branch on mode, so one
 * task instance follows one flow for its whole life.
 */
public final class CacheAsyncTask extends AsyncTask {
    public final int mode;
    public final RequestData request;

    /**
     * i becomes mode: 0 for the compare-and-store flow after a network reply, and 1 for the read
     * of cached data that requestAsync starts. Any other value reads like mode 1 in
     * doInBackground, but onPostExecute ignores the result.
     */
    public CacheAsyncTask(RequestData requestData, int i) {
        this.mode = i;
        this.request = requestData;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        boolean z;
        PLog.LogCategory pLog$LogCategory;
        String str;
        int i = this.mode;
        RequestResult requestResult = null;
        RequestData requestData = this.request;
        // Mode 0 is the compare-and-store flow; every other mode runs the cache read under
        // default.
        switch (i) {
            case 0:
                // Mode 0 expects a RequestResult array as its parameter and uses only the first
                // element.
                RequestResult[] requestResultArr = (RequestResult[]) objArr;
                RequestResult requestResult2 = requestResultArr[0];
                ServerResponse response22 = requestResult2.response;
                boolean z2 = requestData.useCache;
                // With caching off, nothing is read or compared. matched is forced false so that
                // onProgressUpdate delivers the fresh response, and the later branch skips the
                // cache write.
                if (z2) {
                    Url url = requestData.url;
                    // getCachedResult returns null only for a null or empty URL. When no row is
                    // stored it returns an empty object, whose missing result makes the comparison
                    // below count as a change.
                    JSONObject cachedResult = CacheStore.getCachedResult(url);
                    // When cachedResult is null, matched and extra are left untouched.
                    if (cachedResult != null) {
                        JSONObject optJSONObject = cachedResult.optJSONObject("result");
                        JSONObject optJSONObject2 = response22.toJson().optJSONObject("result");
                        // A missing or empty result on either side counts as changed. Example:
                        // stored {"a":1} and fresh {} give z false, so the fresh {} reaches the
                        // callback and is then written to the cache.
                        if (optJSONObject2 == null || optJSONObject2.length() <= 0 || optJSONObject == null || optJSONObject.length() <= 0) {
                            z = false;
                        } else {
                            // Both sides are reparsed into Gson trees so that equality is
                            // structural: two objects with the same members in a different order
                            // compare equal, which a string comparison of the org.json text would
                            // not ensure.
                            JsonParser jsonParser = new JsonParser();
                            JsonElement parse = jsonParser.parse(optJSONObject.toString());
                            JsonElement parse2 = jsonParser.parse(optJSONObject2.toString());
                            if (parse != null) {
                                if (parse.equals(parse2)) {
                                    PenLog.logDebug("j2.g", PLog.LogCategory.CACHE, "change : MATCH");
                                    z = true;
                                } else {
                                    PenLog.logFlagged("j2.g", PLog.LogCategory.CACHE, "cached : " + parse.toString());
                                    PenLog.logDebug("j2.g", PLog.LogCategory.CACHE, "change : NEED_UPDATE");
                                    z = false;
                                }
                            } else {
                                PenLog.logDebug("j2.g", PLog.LogCategory.CACHE, "change : NEED_UPDATE");
                                z = false;
                            }
                        }
                        requestResult2.matched = z;
                        // On a mismatch, the previously stored result travels with the fresh
                        // response as extra, so the callback receives the old data alongside the
                        // new.
                        if (!z) {
                            requestResult2.response.extra = optJSONObject;
                        }
                    }
                } else {
                    requestResult2.matched = false;
                }
                // publishProgress hands the result to onProgressUpdate on the main thread and
                // returns at once, so the callback can fire while the cache write and observer
                // dispatch below are still running.
                publishProgress(new RequestResult[]{requestResult2});
                // Storage and observer dispatch happen only when caching is on and the data did
                // not match; the other case is only logged.
                if (!requestData.useCache || requestResult2.matched) {
                    int i2 = CacheStore.DEFAULT_CODE;
                    PenLog.logDebug("j2.g", PLog.LogCategory.CACHE, "CachePostExecuteAsyncTask // doInBackground() > Unexpected case ... cached:[" + requestData.useCache + "], matched:[" + requestResult2.matched + "]");
                } else {
                    Url url2 = requestData.url;
                    JSONObject optJSONObject3 = response22.toJson().optJSONObject("result");
                    // The same URL check as in CacheStore.getCachedResult guards the write. A bad
                    // URL or a missing result only logs an error, and the observer dispatch below
                    // still runs.
                    if (url2 == null || url2.toString(false).isEmpty()) {
                        pLog$LogCategory = PLog.LogCategory.CACHE;
                        str = "Can't write cache!! - url is wrong!!";
                        PenLog.logError("j2.g", pLog$LogCategory, str);
                    } else if (optJSONObject3 != null) {
                        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        // The row key is the URL without its view key, the same string
                        // getCachedResult queries with, so a stored response is found again for
                        // the same request. Only the result object's text is stored, and the read
                        // side rebuilds the code/result/message wrapper around it.
                        contentValues.put("url", url2.toStringWithoutViewKey(false));
                        contentValues.put("response", optJSONObject3.toString());
                        try {
                            contentResolver.insert(PenupContentsProvider.CONTENT_URI, contentValues);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        pLog$LogCategory = PLog.LogCategory.CACHE;
                        str = "Can't write cache!! - responseJson is null!!";
                        PenLog.logError("j2.g", pLog$LogCategory, str);
                    }
                    // Only URLs with an observable type push the fresh data to the shared
                    // ObserverHub. Each item is posted to its observer's Handler, so listeners run
                    // later on that handler's looper thread.
                    if (requestData.url.isObservable()) {
                        ObserverHub observerHub = ObserverHub.getInstance();
                        Enums.Observable observableType = requestData.url.getObservableType();
                        // The payload is the response's result field; if it is null, nothing is
                        // dispatched and an error is logged.
                        JSONObject jSONObject2 = response22.result;
                        if (jSONObject2 == null) {
                            PenLog.logError("com.talriren.pen.internal.observer.n", PLog.LogCategory.OBSERVER, "executeObservableResponse > response is Null!!!");
                        } else {
                            // Dispatch is by ordinal; ordinals other than 0, 1, 7, 8 and 11 do
                            // nothing. Reordering the Enums.Observable constants changes which
                            // observer fires.
                            switch (observableType.ordinal()) {
                                case 0:
                                    // Artwork, coloring page and live drawing items are posted
                                    // with message what 2. The artist count item in case 11 uses
                                    // what 0, and the artist item goes through postArtistItem
                                    // instead of a raw message.
                                    ArtworkItemObserver artworkObservable = observerHub.registry.getArtworkObservable();
                                    try {
                                        ArtworkItem artworkItem = new ArtworkItem(jSONObject2);
                                        Handler handler = artworkObservable.handler;
                                        Message obtainMessage = handler.obtainMessage(2);
                                        obtainMessage.obj = artworkItem;
                                        handler.sendMessage(obtainMessage);
                                        break;
                                    } catch (JSONException e2) {
                                        PenLog.logError("com.talriren.pen.internal.observer.n", PLog.LogCategory.OBSERVER, "processArtworkObservable > " + e2);
                                        break;
                                    }
                                case 1:
                                    ArtistItemToggleObserver artistObservable = observerHub.registry.getArtistObservable();
                                    try {
                                        artistObservable.postArtistItem(new ArtistItem(jSONObject2));
                                        break;
                                    } catch (JSONException e3) {
                                        PenLog.logError("com.talriren.pen.internal.observer.n", PLog.LogCategory.OBSERVER, "processArtistObservable > " + e3);
                                        break;
                                    }
                                case 7:
                                    DrawingItemObserver coloringPageObservable = observerHub.registry.getColoringPageObservable();
                                    try {
                                        ColoringPageItem coloringPageItem = new ColoringPageItem(jSONObject2);
                                        Handler handler2 = coloringPageObservable.handler;
                                        Message obtainMessage2 = handler2.obtainMessage(2);
                                        obtainMessage2.obj = coloringPageItem;
                                        handler2.sendMessage(obtainMessage2);
                                        break;
                                    } catch (JSONException e4) {
                                        PenLog.logError("com.talriren.pen.internal.observer.n", PLog.LogCategory.OBSERVER, "processColoringDataObservable > " + e4);
                                        break;
                                    }
                                case 8:
                                    LiveDrawingObservable liveDrawingObservable = observerHub.registry.getLiveDrawingObservable();
                                    try {
                                        LiveDrawingPageItem liveDrawingPageItem = new LiveDrawingPageItem(jSONObject2);
                                        Handler handler3 = liveDrawingObservable.handler;
                                        Message obtainMessage3 = handler3.obtainMessage(2);
                                        obtainMessage3.obj = liveDrawingPageItem;
                                        handler3.sendMessage(obtainMessage3);
                                        break;
                                    } catch (JSONException e5) {
                                        PenLog.logError("com.talriren.pen.internal.observer.n", PLog.LogCategory.OBSERVER, "processLiveDrawingPageDataObservable > " + e5);
                                        break;
                                    }
                                case 11:
                                    ListItemObserver artistCountObservable = observerHub.registry.getArtistCountObservable();
                                    ArtistCountInfoItem artistCountInfoItem = new ArtistCountInfoItem(jSONObject2);
                                    Handler handler4 = artistCountObservable.handler;
                                    Message obtainMessage4 = handler4.obtainMessage(0);
                                    obtainMessage4.obj = artistCountInfoItem;
                                    handler4.sendMessage(obtainMessage4);
                                    break;
                            }
                        }
                    } else {
                        int i3 = CacheStore.DEFAULT_CODE;
                        PenLog.logDebug("j2.g", PLog.LogCategory.CACHE, "Url not observable ...");
                    }
                }
                return null;
            // objArr is ignored here. A null cache object, or one whose result member is missing
            // or JSON null, returns null, which onPostExecute reports as a cache miss.
            default:
                JSONObject cachedResult2 = CacheStore.getCachedResult(requestData.url);
                PenLog.logDebug("j2.g", PLog.LogCategory.CACHE, "do Cache read task");
                if (cachedResult2 != null && !cachedResult2.isNull("result")) {
                    // The stored wrapper from getCachedResult is turned into a ServerResponse, so
                    // the callback gets the same type as from the network.
                    requestResult = new RequestResult(requestData, new ServerResponse(cachedResult2));
                }
                return requestResult;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        PLog.LogCategory pLog$LogCategory;
        String str;
        int i = this.mode;
        RequestData requestData = this.request;
        // Only mode 1 acts on the result. Mode 0 returns null from doInBackground, and any other
        // mode's read result is dropped here.
        switch (i) {
            case 0:
            default:
                super.onPostExecute(obj);
                return;
            case 1:
                RequestResult requestResult = (RequestResult) obj;
                super.onPostExecute(requestResult);
                if (requestResult != null) {
                    // cached true marks this delivery as coming from storage, while
                    // onProgressUpdate sets false on the network reply.
                    requestResult.response.cached = true;
                    // A stored response whose code checkTokenExpired flags is never delivered; the
                    // method returns after a warning.
                    if (TokenUtils.checkTokenExpired(requestResult.response.code)) {
                        int i2 = CacheStore.DEFAULT_CODE;
                        PenLog.logWarn("j2.g", PLog.LogCategory.CACHE, "Do not call onRequestComplete : TokenExpired or listener is null");
                        return;
                    }
                    RequestCallback requestCallback = requestData.callback;
                    if (requestCallback != null) {
                        // The callback receives the request's code, tag and URL as given to
                        // requestAsync, together with the cached response.
                        requestCallback.onRequestComplete(requestData.code, requestData.tag, requestData.url, requestResult.response);
                        int i3 = CacheStore.DEFAULT_CODE;
                        str = "Cache Hit - Send response immediately !!";
                        pLog$LogCategory = PLog.LogCategory.CACHE;
                    } else {
                        int i4 = CacheStore.DEFAULT_CODE;
                        PenLog.logWarn("j2.g", PLog.LogCategory.CACHE, "Do not call onRequestComplete : TokenExpired or listener is null");
                        return;
                    }
                } else {
                    // A null result means there was no usable cached data, so nothing is delivered
                    // and only the network request started by requestAsync can supply data.
                    int i5 = CacheStore.DEFAULT_CODE;
                    str = "Cache Miss - Get data from Server !!";
                    pLog$LogCategory = PLog.LogCategory.CACHE;
                }
                PenLog.logDebug("j2.g", pLog$LogCategory, str);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] objArr) {
        int i = this.mode;
        RequestData requestData = this.request;
        switch (i) {
            case 0:
                // In mode 0, the published fresh result reaches the callback here, on the main
                // thread.
                RequestResult[] requestResultArr = (RequestResult[]) objArr;
                super.onProgressUpdate(requestResultArr);
                RequestResult requestResult = requestResultArr[0];
                ServerResponse response2 = requestResult.response;
                if (requestData.callback != null) {
                    // cached false marks this delivery as the network reply.
                    response2.cached = false;
                    boolean z = requestResult.matched;
                    String str = response2.code;
                    // The callback fires only when the fresh data did not match the stored copy
                    // and the code is not an expired token. Example: with caching on and identical
                    // results, matched is true and the callback is skipped, since the cache read
                    // delivers the same data. With caching off, matched is false, so every
                    // non-expired reply is delivered.
                    if (!z && !TokenUtils.checkTokenExpired(str)) {
                        requestData.callback.onRequestComplete(requestData.code, requestData.tag, requestData.url, requestResult.response);
                        return;
                    }
                    int i2 = CacheStore.DEFAULT_CODE;
                    PenLog.logDebug("j2.g", PLog.LogCategory.CACHE, "CachePostExecuteAsyncTask // onProgressUpdate() > unexpected case ... matched:[" + requestResult.matched + "], expired:[" + TokenUtils.checkTokenExpired(str) + "]");
                    return;
                }
                return;
            default:
                // Every mode other than 0 leaves progress updates to the base class.
                super.onProgressUpdate(objArr);
                return;
        }
    }
}

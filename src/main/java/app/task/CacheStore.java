/*
 * Reads and deletes cached server responses kept in the app's content provider, keyed by the
 * request URL without its view key. getCachedResult wraps the stored text in a code/result/message
 * object, so it can become a ServerResponse like a network reply. removeCache deletes the rows
 * matching that same key.
 */
package app.task;

import android.content.ContentResolver;
import android.database.Cursor;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.request.db.PenupContentsProvider;

import app.prefs.PenLog;

import org.json.JSONObject;

public final class CacheStore {
    public static final int DEFAULT_CODE;
    public final RequestData request;

    static {
        int i;
        i = 0;
        DEFAULT_CODE = i;
    }

    public CacheStore(RequestData requestData) {
        this.request = requestData;
    }

    /**
     * Returns null only for a null or empty URL. Otherwise it returns an object that is empty when
     * no row matches, or holds the stored result under "result" plus fixed code and message
     * strings. On an exception, the error is printed and whatever was filled in so far is
     * returned.
     */
    public static JSONObject getCachedResult(Url url) {
        Cursor query;
        if (url == null || url.toString(false).isEmpty()) {
            PenLog.logDebug("j2.g", PLog.LogCategory.CACHE, "Can't getCachedResult !! - url is wrong!!");
            return null;
        }
        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
        String[] strArr = {url.toStringWithoutViewKey(false)};
        JSONObject jSONObject = new JSONObject();
        try {
            query = contentResolver.query(PenupContentsProvider.CONTENT_URI, new String[]{"response"}, "url =? ", strArr, null);
            if (query != null) {
                try {
                    if (query.getCount() > 0) {
                        // With several rows for one URL, the last one in cursor order wins.
                        query.moveToLast();
                        jSONObject.put("code", "SCOM_0000");
                        jSONObject.put("result", new JSONObject(query.getString(query.getColumnIndex("response"))));
                        jSONObject.put("message", "SCOM_9999");
                    }
                } catch (Throwable th) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Returns 0 without touching the provider for a null or empty URL. Otherwise it returns the
     * number of rows the provider reports deleted for the key that getCachedResult uses.
     */
    public static int removeCache(Url url) {
        if (url == null || url.toString(false).isEmpty()) {
            PenLog.logError("j2.g", PLog.LogCategory.CACHE, "Can't remove cache!! - url is wrong!!");
            return 0;
        }
        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
        String[] strArr = {url.toStringWithoutViewKey(false)};
        return contentResolver.delete(PenupContentsProvider.CONTENT_URI, "url =? ", strArr);
    }
}

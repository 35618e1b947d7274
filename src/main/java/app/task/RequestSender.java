/*
 * Sends HTTP requests through one shared HttpClient, either asynchronously on the network executor
 * or synchronously on the caller's thread. requestAsync packs its arguments into RequestData,
 * starts a cache read ahead of the network call for cacheable GETs, and starts PenAsyncTask with a
 * CacheStore. The request handle gets a weak reference to that task so that cancel can stop it.
 * requestSync calls execute, which goes through sendRequest to map the numeric type to an HTTP
 * method.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.request.Request;
import com.talriren.pen.controller.request.Request$HttpMethod;

import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.TimerLog;
import network.RequestValueConvertible;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.json.JSONException;

public final class RequestSender {
    public static final int DEFAULT_TYPE;
    public final HttpClient connector;
    /**
     * lastUrl is overwritten by every requestAsync and requestSync call.
     */
    public Url lastUrl;
    /**
     * Set at construction and combined with the request type, so only type 0 requests use the
     * cache.
     */
    public final boolean useCache;

    /**
     * Never throws an IOException. A socket timeout becomes a ServerResponse whose two fields are
     * "SOCKET_TIME_OUT_EXCEPTION". Any other IOException leaves the response null, so callers must
     * accept a null response.
     */
    public static RequestResult execute(HttpClient httpClient, RequestData requestData) {
        ServerResponse sendRequest;
        try {
            sendRequest = sendRequest(httpClient, requestData);
        } catch (IOException e) {
            PenLog.logErrorTrace("j2.e", PLog.LogCategory.NETWORK, e.getMessage(), e);
            sendRequest = e instanceof SocketTimeoutException ? new ServerResponse("SOCKET_TIME_OUT_EXCEPTION", "SOCKET_TIME_OUT_EXCEPTION", null) : null;
        }
        return new RequestResult(requestData, sendRequest);
    }

    /**
     * Type codes are 0 GET, 1 POST with body, 2 PUT with body, 3 DELETE, and 4 a GET opened
     * directly on a connection here. Any other type throws IOException, which execute turns into a
     * null response.
     */
    public static ServerResponse sendRequest(HttpClient httpClient, RequestData requestData) throws IOException {
        int i = requestData.type;
        if (i == 0) {
            return httpClient.execute(requestData.url, Request$HttpMethod.GET, null, requestData.handle);
        }
        if (i == 1) {
            return httpClient.execute(requestData.url, Request$HttpMethod.POST, requestData.body, requestData.handle);
        }
        if (i == 2) {
            return httpClient.execute(requestData.url, Request$HttpMethod.PUT, requestData.body, requestData.handle);
        }
        if (i == 3) {
            return httpClient.execute(requestData.url, Request$HttpMethod.DELETE, null, requestData.handle);
        }
        if (i == 4) {
            // Type 4 builds the Request itself, records the start time for the URL path, parses
            // the reply straight from the connection, and stores cookies from it.
            Url url = requestData.url;
            RequestHandle requestHandle = requestData.handle;
            HttpURLConnection httpURLConnection = null;
            Request contentValues;
            try {
                contentValues = new Request(url, Request$HttpMethod.GET, null);
            } catch (MalformedURLException unused) {
                throw new IOException(url.getPath() + " could not be parsed as a URL");
            } catch (JSONException e) {
                throw new IOException(e);
            }
            ServerResponse parse;
            try {
                String path = url.getPath();
                long currentTimeMillis = System.currentTimeMillis();
                // Records the request start time for this path
                HashMap timerMap = TimerLog.mTimerHashMap;
                if (timerMap == null) {
                    PenLog.logWarn("i2.l", PLog.LogCategory.COMMON, "mTimerHashMap is null");
                } else {
                    timerMap.put(path, currentTimeMillis);
                }
                httpURLConnection = httpClient.openConnection(contentValues, requestHandle, false);
                parse = ServerResponse.parse(httpURLConnection);
                httpClient.storeCookie(httpURLConnection);
            } catch (Throwable th) {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw th;
            }
            httpURLConnection.disconnect();
            return parse;
        }
        throw new IOException("Unknown request");
    }

    public RequestSender(Context context, boolean z) {
        HttpClient httpClient;
        // The shared HttpClient is created once under instanceLock, so only the first caller's
        // context is ever passed to it.
        synchronized (HttpClient.instanceLock) {
            if (HttpClient.sharedInstance == null) {
                HttpClient.sharedInstance = new HttpClient(context);
            }
            httpClient = HttpClient.sharedInstance;
        }
        this.connector = httpClient;
        this.useCache = z;
    }

    public final void requestAsync(int i, Object obj, Url url, int i2, RequestValueConvertible requestValueConvertible, RequestCallback requestCallback, RequestHandle requestHandle) {
        RequestData requestData = new RequestData();
        requestData.code = i;
        requestData.tag = obj;
        requestData.url = url;
        this.lastUrl = url;
        requestData.type = i2;
        requestData.body = requestValueConvertible;
        requestData.callback = requestCallback;
        requestData.handle = requestHandle;
        // The cache is used only when this sender allows it and the type is 0 (GET); POST, PUT,
        // DELETE and type 4 always go to the network uncached. Example: a sender built with true
        // and type 1 gives useCache false.
        requestData.useCache = this.useCache && (i2 == 0);
        CacheStore cacheStore = new CacheStore(requestData);
        boolean z = requestData.useCache;
        // For a cacheable GET, a mode-1 CacheAsyncTask reads stored data on the cache executor, so
        // the callback can receive it before the network reply arrives.
        if (z && z && requestData.type == DEFAULT_TYPE) {
            new CacheAsyncTask(requestData, 1).executeOnExecutor(NetworkUtils.cacheExecutor, new Void[0]);
        }
        AsyncTask executeOnExecutor = new PenAsyncTask(this.connector, cacheStore).executeOnExecutor(NetworkUtils.executor, new RequestData[]{requestData});
        RequestHandle requestHandle2 = requestData.handle;
        // Only the network task is recorded in the handle, so RequestHandle.cancel stops it but
        // not the cache read. The write happens under taskLock, the same lock cancel reads under.
        if (requestHandle2 != null) {
            WeakReference weakReference = new WeakReference(executeOnExecutor);
            synchronized (RequestHandle.taskLock) {
                requestHandle2.task = weakReference;
            }
        }
    }

    /**
     * Runs on the calling thread, never uses the cache and never calls a callback. The returned
     * response is null after an IO failure other than a socket timeout.
     */
    public final ServerResponse requestSync(int i, Url url, RequestValueConvertible requestValueConvertible, RequestHandle requestHandle) {
        RequestData requestData = new RequestData();
        requestData.code = 0;
        requestData.tag = null;
        requestData.url = url;
        this.lastUrl = url;
        requestData.type = i;
        requestData.body = requestValueConvertible;
        requestData.callback = null;
        requestData.handle = requestHandle;
        RequestResult execute = execute(this.connector, requestData);
        RequestCallback requestCallback = requestData.callback;
        // endTimer runs for the URL path on every outcome, so url must be non-null.
        TimerLog.endTimer(requestData.url.getPath());
        ServerResponse response2 = execute.response;
        if (requestCallback == null) {
            return response2;
        }
        if (response2 == null || response2.toString().isEmpty()) {
            PenLog.logError("j2.e", PLog.LogCategory.SERVER, "There's no response !! " + response2);
        }
        return response2;
    }

    static {
        // 0 is the GET type code that requestAsync compares against.
        int i;
        i = 0;
        DEFAULT_TYPE = i;
    }
}

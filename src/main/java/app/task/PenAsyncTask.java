package app.task;

import android.os.AsyncTask;

import app.host.TokenUtils;
import app.prefs.NetworkUtils;
import app.prefs.TimerLog;

import com.talriren.pen.account.sso.AccountStatusCallback;

/**
 * Sends one queued request off the main thread, then hands the result to the cache step, which
 * compares it with the cached copy and calls back on the main thread. A request that got no
 * response is reported to its callback at once with a null response. A response telling that the
 * access token expired has the token renewed, and the request is then sent once more.
 */
public final class PenAsyncTask extends AsyncTask<RequestData, Void, RequestResult> {
    public final HttpClient connector;
    public final CacheStore cacheStore;

    public PenAsyncTask(HttpClient connector, CacheStore cacheStore) {
        this.connector = connector;
        this.cacheStore = cacheStore;
    }

    @Override
    protected RequestResult doInBackground(RequestData... requests) {
        return RequestSender.execute(connector, requests[0]);
    }

    @Override
    protected void onPostExecute(RequestResult result) {
        RequestData requestData = result.request;
        TimerLog.endTimer(requestData.url.getPath());
        if (result.response == null) {
            if (requestData.callback != null) {
                requestData.callback.onRequestComplete(requestData.code, requestData.tag, requestData.url, null);
            }
            return;
        }
        if (!requestData.retried && TokenUtils.checkTokenExpired(result.response.code)) {
            connector.session.addTokenExpiredListener(new AccountStatusCallback(requestData, 1, connector, cacheStore));
            return;
        }
        new CacheAsyncTask(requestData, 0).executeOnExecutor(NetworkUtils.cacheExecutor, new RequestResult[]{result});
    }
}

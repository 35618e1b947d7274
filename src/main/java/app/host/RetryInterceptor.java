/*
 * Sends a request down the chain up to four times, until a response is successful and carries no
 * expired-token code. Every try after the first forces a network fetch. On an expired-token code
 * it asks the account manager for a new access token. It then blocks on the ApiClient monitor
 * until AccountStatusListener wakes it or a minute passes.
 */
package app.host;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;

import app.account.SsoAccountManager;
import app.prefs.PenLog;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
    public final ApiClient apiClient;

    public RetryInterceptor(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    // Retries up to three times without cache; on an expired token waits up to a minute for a new one
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ApiClient client = this.apiClient;
        Response response = null;
        IOException lastException = null;
        int tryCount = 0;
        boolean succeeded = false;
        while (true) {
            try {
                PLog.LogCategory category = PLog.LogCategory.NETWORK;
                PenLog.logDebug("c3.h", category, "tryCount : " + tryCount);
                Request request = chain.request();
                // Retries bypass the cache so that a stored response is not returned again in
                // place of a fresh one.
                if (tryCount > 0) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
                    PenLog.logDebug("c3.h", category, "retrying... applied no-cache");
                }
                // The previous try's response is closed before the next try replaces it.
                if (response != null) {
                    response.close();
                    response = null;
                }
                response = chain.proceed(request);
                boolean tokenExpired = TokenUtils.checkTokenExpired(ApiClient.parseResultCode(response));
                if (tokenExpired) {
                    synchronized (client) {
                        SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).requestNewAccessToken(new AccountStatusListener(client, 0));
                        // wait releases the monitor, which lets the listener's notifyAll run; the
                        // outcome of the token request is not checked after waking, and the loop
                        // simply tries again.
                        client.wait(60000L);
                    }
                }
                succeeded = response.isSuccessful() && !tokenExpired;
            } catch (IOException e) {
                lastException = e;
                PenLog.logDebug("c3.h", PLog.LogCategory.NETWORK, "exception : " + e.getMessage());
            } catch (InterruptedException e) {
                // The interrupt flag is restored and this try's open response is returned as it
                // is.
                Thread.currentThread().interrupt();
                return response;
            }
            tryCount++;
            // Tries run at counts 0 to 3; after a fourth failure tryCount is 4 and the loop ends.
            if (!succeeded && tryCount <= 3) {
                continue;
            }
            // The IOException is rethrown only if the last try produced no response, as earlier
            // responses are closed. Otherwise the last response is returned, even if unsuccessful.
            if (response == null && lastException != null) {
                throw lastException;
            }
            return response;
        }
    }
}

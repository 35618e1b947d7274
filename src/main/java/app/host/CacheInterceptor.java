/*
 * Passes each request on unchanged and logs, at development level, whether the final response
 * involved the cache and which status the network returned.
 */
package app.host;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CacheInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String stringBuilder;
        Response proceed = chain.proceed(chain.request());
        StringBuilder message = new StringBuilder("cache hit ? ");
        boolean cacheHit = true;
        // A response revalidated with the server has both parts and logs e.g. "cache hit ? true,
        // network responseCode: 304"; a plain network fetch logs "cache hit ? false, network
        // responseCode: 200".
        if (proceed.cacheResponse() == null) {
            cacheHit = false;
        }
        message.append(cacheHit);
        if (proceed.networkResponse() != null) {
            stringBuilder = ", network responseCode: " + proceed.networkResponse().code();
        } else {
            stringBuilder = "";
        }
        message.append(stringBuilder);
        PenLog.logDevelopment("c3.a", PLog.LogCategory.CACHE, message.toString());
        return proceed;
    }
}

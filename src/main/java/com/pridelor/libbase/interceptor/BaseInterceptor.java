/*
 * An OkHttp interceptor that rebuilds each request's URL with the query parameters the subclass
 * returns, then passes the new request down the chain.
 */
package com.pridelor.libbase.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the parameters a subclass supplies (the app language) to every request's query.
 */
public abstract class BaseInterceptor<T extends BaseInterceptor<T>> implements Interceptor {

    /**
     * Receives an empty TreeMap, fills it, and returns it. It is called once per request, so the
     * values may differ from one request to the next.
     */
    public abstract TreeMap<String, String> addLanguageParam(TreeMap<String, String> lanParams);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> param : addLanguageParam(new TreeMap<>()).entrySet()) {
            // setQueryParameter replaces every existing value of that name. For example, a URL
            // with lang=en and a map holding lang=zh leaves only lang=zh.
            url.setQueryParameter(param.getKey(), param.getValue());
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}

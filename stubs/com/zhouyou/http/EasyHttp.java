// Stand-in for RxEasyHttp (not served): the client's global settings (base URL, common headers, interceptors) over one OkHttp client.
package com.zhouyou.http;

import android.app.Application;
import android.util.Log;

import io.reactivex.disposables.Disposable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import com.zhouyou.http.O0000Oo0.BaseRequest;
import com.zhouyou.http.model.HttpHeaders;

public class EasyHttp {

    private static Application context;
    private static volatile EasyHttp instance;

    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private OkHttpClient client;
    private String baseUrl;
    private boolean debug;

    protected EasyHttp() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    /** A POST form request to a path under the base URL, or to a full URL. */
    public static BaseRequest O00000o0(String url) {
        return new BaseRequest(url, true);
    }

    /** A GET request to a path under the base URL, or to a full URL. */
    public static BaseRequest O00000o(String url) {
        return new com.zhouyou.http.O0000Oo0.GetRequest(url);
    }

    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * This stub only logs one line when isPrintException is true, while RxEasyHttp's debug also
     * adds a logging interceptor that prints each request and response under the tag.
     */
    public EasyHttp debug(String tag, boolean isPrintException) {
        debug = isPrintException;
        if (debug) {
            Log.d(tag, "EasyHttp debug on");
        }
        return this;
    }

    public synchronized EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public synchronized EasyHttp addNetworkInterceptor(Interceptor interceptor) {
        clientBuilder.addNetworkInterceptor(interceptor);
        client = null;
        return this;
    }

    public synchronized EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    /** addCommonHeaders under its short name. */
    public EasyHttp O000000o(HttpHeaders headers) {
        return addCommonHeaders(headers);
    }

    public synchronized HttpHeaders getCommonHeaders() {
        HttpHeaders copy = new HttpHeaders();
        copy.put(commonHeaders);
        return copy;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = clientBuilder.build();
        }
        return client;
    }
}

// Stand-in for RxEasyHttp (not served): one request (GET or POST form) built with parameters and sent through OkHttp.
package com.zhouyou.http.O0000Oo0;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.O00000oO.O0000O0o_2;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpParams;

public class BaseRequest {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;
    private final boolean post;
    private final HttpParams params = new HttpParams();
    private int retryCount;
    private long readTimeOut;
    private long writeTimeOut;
    private long connectTimeout;

    public BaseRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** Adds a parameter: the form body of a POST, the query of a GET. */
    public BaseRequest O00000o(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Number of retries after a transport failure. */
    public BaseRequest O000000o(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public BaseRequest O00000o0(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public BaseRequest O000000o(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public BaseRequest O00000Oo(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public <T> Disposable execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        return O000000o(proxy);
    }

    /**
     * Sends the request on OkHttp's threads; the callback hears the envelope's data, or the
     * failure, on the main thread.
     */
    public <T> Disposable O000000o(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        EasyHttp easyHttp = EasyHttp.getInstance();
        Request request;
        try {
            request = buildRequest(easyHttp);
        } catch (IllegalArgumentException e) {
            deliverError(proxy.getCallBack(), new O0000O0o_2(e, ApiException.UNKNOWN));
            return Disposables.disposed();
        }
        Call call = client(easyHttp).newCall(request);
        call.enqueue(new Callback() {
            int retries = retryCount;

            @Override
            public void onFailure(Call failed, IOException e) {
                // This stub retries at once, on any IOException, while RxEasyHttp waits a retry
                // delay between attempts.
                if (retries-- > 0 && !failed.isCanceled()) {
                    failed.clone().enqueue(this);
                    return;
                }
                if (!failed.isCanceled()) {
                    deliverError(proxy.getCallBack(), new O0000O0o_2(e, ApiException.UNKNOWN));
                }
            }

            @Override
            public void onResponse(Call done, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        deliverError(proxy.getCallBack(), new O0000O0o_2("HTTP " + response.code(), response.code()));
                        return;
                    }
                    ApiResult<T> result = new Gson().fromJson(body, proxy.getResultType());
                    if (result == null) {
                        deliverError(proxy.getCallBack(), new O0000O0o_2("empty response", ApiException.UNKNOWN));
                    } else if (result.isOk()) {
                        T data = result.getData();
                        mainHandler.post(() -> proxy.getCallBack().O000000o(data));
                    } else {
                        deliverError(proxy.getCallBack(), new O0000O0o_2(result.getMsg(), result.getCode()));
                    }
                } catch (RuntimeException | IOException e) {
                    deliverError(proxy.getCallBack(), new O0000O0o_2(e, ApiException.UNKNOWN));
                } finally {
                    response.close();
                }
            }
        });
        return Disposables.fromAction(call::cancel);
    }

    private static <T> void deliverError(CallBack<T> callBack, O0000O0o_2 e) {
        mainHandler.post(() -> callBack.O000000o(e));
    }

    private Request buildRequest(EasyHttp easyHttp) {
        HttpUrl base = url.startsWith("http://") || url.startsWith("https://")
                ? HttpUrl.get(url)
                : HttpUrl.get(joinUrl(easyHttp.getBaseUrl(), url));
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : easyHttp.getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return builder.url(base).post(form.build()).build();
        }
        HttpUrl.Builder query = base.newBuilder();
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            query.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.url(query.build()).get().build();
    }

    private static String joinUrl(String baseUrl, String path) {
        if (baseUrl == null) {
            throw new IllegalArgumentException("no base url set for " + path);
        }
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        if (!baseUrl.endsWith("/") && !path.startsWith("/")) {
            return baseUrl + "/" + path;
        }
        return baseUrl + path;
    }

    private OkHttpClient client(EasyHttp easyHttp) {
        OkHttpClient.Builder builder = easyHttp.getOkHttpClient().newBuilder();
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }
}

/*
 * Holds the single Retrofit setup used for the search endpoints. The constructor picks a base URL
 * from the configured server type, and the pen.server system property can override it. On first
 * use getApiService builds an OkHttp client with a response cache, timeouts and four interceptors,
 * then wraps it in Retrofit. RetryInterceptor uses parseResultCode to spot expired tokens, and the
 * instance is also the monitor on which RetryInterceptor waits and AccountStatusListener notifies.
 */
package app.host;

import android.content.Context;

import com.google.gson.Gson;
import com.talriren.pen.common.tools.AppSettingUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.RetrofitBuilder;
import retrofit2.ServiceCreator;

public final class ApiClient {
    public static final String DEV_URL = android.support.v4.media.a_2.i("https//", "dev-www.service.example/painting/v1/");
    public static final String STG_URL = android.support.v4.media.a_2.i("https//", "stg-www.service.example/painting/v1/");
    public static final String PRD_URL = android.support.v4.media.a_2.i("https//", "www.service.example/painting/v1/");
    public static final String UPLOAD_URL = android.support.v4.media.a_2.i("https//", "upload.media.example/app/v1/");
    public String baseUrl;
    public HttpLoggingInterceptor loggingInterceptor;
    public RetryInterceptor retryInterceptor;
    public ServiceCreator retrofit;
    private static ApiClient instance;
    private Context context;

    public ApiClient() {
        AppSettingUtils.ServerType serverType = m_2.k0();
        String str;
        // For any server type other than the three listed the constructor returns at once, leaving
        // baseUrl null and skipping the pen.server override as well.
        switch (serverType) {
            case DEV:
                str = DEV_URL;
                break;
            case STG:
                str = STG_URL;
                break;
            case PRD:
                str = PRD_URL;
                break;
            default:
                return;
        }
        this.baseUrl = str;
        // The "pen.server" setting points the search service at the same local server as Url.
        String server = System.getProperty("pen.server");
        if (server != null) {
            this.baseUrl = server + "/painting/v1/";
        }
    }

    /**
     * The app's one client. The application context is kept for the response cache.
     */
    public static synchronized ApiClient getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new ApiClient();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public final SearchApi getSearchService() {
        return (SearchApi) getApiService(this.context);
    }

    public static String parseResultCode(Response response) {
        try {
            ResponseBody body = response.body();
            if (body != null) {
                // contentLength is -1 when unknown, and then the whole body is peeked; peekBody
                // leaves the original body unread for the caller.
                long length = body.contentLength() >= 0 ? body.contentLength() : Long.MAX_VALUE;
                // A body of {"code":"LIC_4102"} yields LIC_4102; a body that is not JSON or has no
                // code field throws JSONException and gives null.
                return new JSONObject(response.peekBody(length).string()).getString("code");
            }
            return null;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final Object getApiService(Context context) {
        // Retrofit is built once and reused afterwards, and only when a context with a cache
        // directory is given.
        if (this.retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (context != null && context.getCacheDir() != null) {
                // 10485760 bytes is a 10 MiB cache kept in the app's cache directory.
                builder.cache(new Cache(context.getCacheDir(), 10485760));
                builder.connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS);
                if (this.retryInterceptor == null) {
                    this.retryInterceptor = new RetryInterceptor(this);
                }
                // Application interceptors run in the order added, so RetryInterceptor wraps the
                // others and every retry passes again through HeaderInterceptor, which picks up a
                // refreshed token.
                builder.addInterceptor(this.retryInterceptor).addInterceptor(new CacheInterceptor()).addInterceptor(new HeaderInterceptor());
                if (this.loggingInterceptor == null) {
                    this.loggingInterceptor = new HttpLoggingInterceptor();
                    AppSettingUtils.ServerType serverType = m_2.k0();
                    // Full bodies are logged on DEV and STG and nothing otherwise; the level is
                    // fixed when the interceptor is first created.
                    this.loggingInterceptor.setLevel((serverType == AppSettingUtils.ServerType.DEV || serverType == AppSettingUtils.ServerType.STG) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                }
                builder.addInterceptor(this.loggingInterceptor);
                RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
                retrofitBuilder.baseUrl(this.baseUrl);
                OkHttpClient build = builder.build();
                Objects.requireNonNull(build, "client == null");
                retrofitBuilder.client = build;
                retrofitBuilder.callAdapterFactories.add(RxJava2CallAdapterFactory.create());
                Gson gson = new Gson();
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                this.retrofit = retrofitBuilder.build();
            }
        }
        // Each call creates a new SearchApi proxy, and all of them share the one Retrofit
        // instance.
        return this.retrofit.create(SearchApi.class);
    }
}

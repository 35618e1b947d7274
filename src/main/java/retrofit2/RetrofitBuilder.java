package retrofit2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Retrofit's builder under its short name: b(...) sets the base URL, a(...) adds a converter
 * factory, the fields b and e take the client and the call adapter factories, and c() builds
 * through the served Retrofit.Builder.
 */
public final class RetrofitBuilder {
    public OkHttpClient b;
    public final List<CallAdapter.Factory> e = new ArrayList<>();
    private final List<Converter.Factory> converters = new ArrayList<>();
    private HttpUrl baseUrl;

    public RetrofitBuilder b(String baseUrl) {
        this.baseUrl = HttpUrl.get(baseUrl);
        return this;
    }

    public RetrofitBuilder a(Converter.Factory factory) {
        converters.add(factory);
        return this;
    }

    public ServiceCreator c() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        if (b != null) {
            builder.client(b);
        }
        for (Converter.Factory factory : converters) {
            builder.addConverterFactory(factory);
        }
        for (CallAdapter.Factory factory : e) {
            builder.addCallAdapterFactory(factory);
        }
        return new ServiceCreator(builder.build());
    }
}

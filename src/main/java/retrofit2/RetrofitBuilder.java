package retrofit2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Retrofit's builder: baseUrl(...) sets the base URL, addConverterFactory(...) adds a converter
 * factory, the fields client and callAdapterFactories take the client and the call adapter
 * factories, and build() builds through the served Retrofit.Builder.
 */
public final class RetrofitBuilder {
    public OkHttpClient client;
    public final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
    private final List<Converter.Factory> converters = new ArrayList<>();
    private HttpUrl baseUrl;

    public RetrofitBuilder baseUrl(String baseUrl) {
        this.baseUrl = HttpUrl.get(baseUrl);
        return this;
    }

    public RetrofitBuilder addConverterFactory(Converter.Factory factory) {
        converters.add(factory);
        return this;
    }

    public ServiceCreator build() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        if (client != null) {
            builder.client(client);
        }
        for (Converter.Factory factory : converters) {
            builder.addConverterFactory(factory);
        }
        for (CallAdapter.Factory factory : callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        return new ServiceCreator(builder.build());
    }
}

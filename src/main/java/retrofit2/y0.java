package retrofit2;

/**
 * Retrofit under its short name; b(service) makes the service's implementation.
 */
public final class y0 {
    public final Retrofit retrofit;

    public y0(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }
}

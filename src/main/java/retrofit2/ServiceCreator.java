package retrofit2;

/**
 * Retrofit under its short name; b(service) makes the service's implementation.
 */
public final class ServiceCreator {
    public final Retrofit retrofit;

    public ServiceCreator(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }
}

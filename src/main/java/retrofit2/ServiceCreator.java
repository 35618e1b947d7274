/*
 * Wraps one built Retrofit instance so callers obtain service interface implementations from it
 * through create.
 */
package retrofit2;

/**
 * Retrofit; create(service) makes the service's implementation.
 */
public final class ServiceCreator {
    public final Retrofit retrofit;

    public ServiceCreator(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}

package retrofit2;

/**
 * Retrofit's call; a(callback) sends it asynchronously.
 */
public interface AsyncCall<T> extends Call<T> {
    default void a(Callback<T> callback) {
        enqueue(callback);
    }
}

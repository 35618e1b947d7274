package retrofit2;

/**
 * Retrofit's call under its short name; a(callback) sends it asynchronously.
 */
public interface b0_2<T> extends Call<T> {
    default void a(Callback<T> callback) {
        enqueue(callback);
    }
}

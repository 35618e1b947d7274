package result;

/**
 * What a view model's load hands to its observers: the loaded data, or the error with the request
 * status that the error dialog shows.
 */
public final class LoadResult {
    public final Object data;
    public final Object error;
    public final int status;

    public LoadResult(Object data, Object error, int status) {
        this.data = data;
        this.error = error;
        this.status = status;
    }
}

package app.task;

/**
 * A sent request with its response (null when nothing came back). matched tells that the response
 * equals the cached one.
 */
public final class RequestResult {
    public final RequestData request;
    public final ServerResponse response;
    public boolean matched;

    public RequestResult(RequestData request, ServerResponse response) {
        this.request = request;
        this.response = response;
    }
}

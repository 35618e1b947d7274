package retrofit2;

/**
 * The callback that completes a call's future: kind 0 with the body of a successful response,
 * any other kind with the response itself. A failed call or an unsuccessful response (kind 0)
 * completes it exceptionally.
 */
public final class CompletableFutureCallback<T> implements Callback<T> {
    public final int kind;
    public final Object owner;
    public final CallCancelCompletableFuture future;

    public CompletableFutureCallback(int kind, Object owner, CallCancelCompletableFuture future) {
        this.kind = kind;
        this.owner = owner;
        this.future = future;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (kind != 0) {
            future.complete(response);
        } else if (response.isSuccessful()) {
            future.complete(response.body());
        } else {
            future.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        future.completeExceptionally(t);
    }
}

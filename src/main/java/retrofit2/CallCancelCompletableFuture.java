package retrofit2;

import java.util.concurrent.CompletableFuture;

/**
 * The future a call adapter hands back for a call; cancelling it cancels the call.
 */
public final class CallCancelCompletableFuture<T> extends CompletableFuture<T> {
    public final AsyncCall<?> call;

    public CallCancelCompletableFuture(AsyncCall<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}

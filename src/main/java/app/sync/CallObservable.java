package app.sync;

import io.reactivex.Observable;

import reactive.TaskObservable;

import retrofit2.Response;
import retrofit2.AsyncCall;

/**
 * The call's response as an observable: each subscription runs its own copy of the call.
 */
public final class CallObservable<T> extends TaskObservable<Response<T>> {
    public CallObservable(AsyncCall<T> call) {
        super(Observable.fromCallable(() -> call.clone().execute()));
    }
}

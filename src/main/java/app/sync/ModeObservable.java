package app.sync;

import io.reactivex.Observable;

import reactive.TaskObservable;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * The responses of a call observable, as results (mode 1: a response or an error, never failing)
 * or as bodies (mode 0: an unsuccessful response fails with an HttpException).
 */
public final class ModeObservable<T> extends TaskObservable<Object> {
    public ModeObservable(TaskObservable<Response<T>> source, int mode) {
        super(mode == 1 ? source.observable.<Object>map(Result::response).onErrorReturn(Result::error)
                : source.observable.map(ModeObservable::body));
    }

    private static Object body(Response<?> response) {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        return response.body();
    }
}

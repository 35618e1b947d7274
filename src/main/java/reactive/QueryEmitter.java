package reactive;

import io.reactivex.ObservableEmitter;

/** What a SingleArgAction sends its items to: RxJava's emitter of the observable it runs in. */
public final class QueryEmitter<T> {
    public final ObservableEmitter<T> emitter;

    public QueryEmitter(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void onNext(T value) {
        emitter.onNext(value);
    }

    public void onError(Throwable error) {
        emitter.onError(error);
    }

    public void onComplete() {
        emitter.onComplete();
    }

    public boolean isDisposed() {
        return emitter.isDisposed();
    }
}

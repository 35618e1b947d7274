package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

/** The source's one item as a Single; an error when it has none or more than one. */
public final class ObservableAsSingle<T> extends Single<T> {
    public final ObservableSource<T> source;

    public ObservableAsSingle(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Observable.wrap(source).singleOrError().subscribe(observer);
    }
}

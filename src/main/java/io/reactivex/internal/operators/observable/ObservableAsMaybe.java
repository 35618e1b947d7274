package io.reactivex.internal.operators.observable;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/** The source's item as a Maybe: none, one, or an error for more than one. */
public final class ObservableAsMaybe<T> extends Maybe<T> {
    public final ObservableSource<T> source;

    public ObservableAsMaybe(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        Observable.wrap(source).singleElement().subscribe(observer);
    }
}

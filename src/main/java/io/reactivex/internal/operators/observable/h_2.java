package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import reactive.TaskObservable;

/** The source's items passed through the mapper (RxJava's map). */
public final class h_2<T, R> extends TaskObservable<R> {
    public h_2(ObservableSource<T> source, Function<? super T, ? extends R> mapper) {
        super(Observable.wrap(source).map(mapper));
    }
}

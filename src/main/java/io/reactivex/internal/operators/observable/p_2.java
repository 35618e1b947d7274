package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import reactive.TaskObservable;

/**
 * kind 0: the value (as a query's cursor) passed through the function; 1: the source observable,
 * whose error is replaced by the function's item for it.
 */
public final class p_2<T> extends TaskObservable<T> {
    @SuppressWarnings("unchecked")
    public p_2(Object source, Function function, int kind) {
        super(kind == 0 ? Observable.just(source).map(function)
                : Observable.wrap((ObservableSource<T>) source).onErrorReturn(function));
    }
}

package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import reactive.TaskObservable;

/** kind 0: the value the callable returns when subscribed; 1: the given value itself. */
public final class j_2<T> extends TaskObservable<T> {
    @SuppressWarnings("unchecked")
    public j_2(Object source, int kind) {
        super(kind == 0 ? Observable.fromCallable((Callable<T>) source) : Observable.just((T) source));
    }
}

package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;

import reactive.TaskObservable;

/** The source, with each error first handed to the consumer (RxJava's doOnError). */
public final class DoOnErrorObservable<T> extends TaskObservable<T> {
    public DoOnErrorObservable(ObservableSource<T> source, Consumer<? super Throwable> onError) {
        super(Observable.wrap(source).doOnError(onError));
    }
}

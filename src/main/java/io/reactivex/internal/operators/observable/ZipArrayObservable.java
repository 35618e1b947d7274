package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import reactive.TaskObservable;

/** The sources' items combined one from each by the zipper (RxJava's zipArray). */
public final class ZipArrayObservable<R> extends TaskObservable<R> {
    public ZipArrayObservable(ObservableSource<?>[] sources, Function<? super Object[], ? extends R> zipper, int bufferSize) {
        super(Observable.zipArray(zipper, false, bufferSize, sources));
    }
}

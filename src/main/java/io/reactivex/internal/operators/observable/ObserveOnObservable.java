package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;

import reactive.TaskObservable;

/** An observable whose items arrive on the scheduler it was observed on. */
public final class ObserveOnObservable<T> extends TaskObservable<T> {
    public ObserveOnObservable(Observable<T> observable) {
        super(observable);
    }
}

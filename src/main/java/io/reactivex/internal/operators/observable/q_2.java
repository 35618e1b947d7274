package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;

import reactive.TaskObservable;

/** An observable whose items arrive on the scheduler it was observed on. */
public final class q_2<T> extends TaskObservable<T> {
    public q_2(Observable<T> observable) {
        super(observable);
    }
}

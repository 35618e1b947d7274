package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;

import reactive.TaskObservable;

/** The observable that completes at once with no items. */
public final class EmptyObservable extends TaskObservable<Object> {
    public static final EmptyObservable a = new EmptyObservable();

    private EmptyObservable() {
        super(Observable.empty());
    }
}

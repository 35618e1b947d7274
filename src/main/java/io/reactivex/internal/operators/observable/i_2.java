package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;

import reactive.TaskObservable;

/** The observable that completes at once with no items. */
public final class i_2 extends TaskObservable<Object> {
    public static final i_2 a = new i_2();

    private i_2() {
        super(Observable.empty());
    }
}

package io.reactivex.internal.operators.observable;

import io.reactivex.Observable;

import reactive.QueryEmitter;
import reactive.SingleArgAction;
import reactive.TaskObservable;

/** An observable that runs the action for each subscriber (RxJava's Observable.create). */
public final class CreateObservable<T> extends TaskObservable<T> {
    public CreateObservable(SingleArgAction<T> action) {
        super(Observable.create(emitter -> action.subscribe(new QueryEmitter<>(emitter))));
    }
}

/*
 * Adapts an ObservableSource to a Completable, wrapping it anew for each observer.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/** Completes when the source does, ignoring its items. */
public final class ObservableAsCompletable<T> extends Completable {
    public final ObservableSource<T> source;

    public ObservableAsCompletable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // ignoreElements drops each item and forwards only completion or the error.
        Observable.wrap(source).ignoreElements().subscribe(observer);
    }
}

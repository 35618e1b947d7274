/*
 * Adapts an ObservableSource to a Flowable, wrapping it anew for each subscriber.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.reactivestreams.Subscriber;

/** The observable's items as a Flowable with no backpressure of its own. */
public final class ObservableAsFlowable<T> extends Flowable<T> {
    public final ObservableSource<T> source;

    public ObservableAsFlowable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        // MISSING passes every item on whatever the subscriber has requested, so any buffering or
        // dropping must come from a later operator.
        Observable.wrap(source).toFlowable(BackpressureStrategy.MISSING).subscribe(subscriber);
    }
}

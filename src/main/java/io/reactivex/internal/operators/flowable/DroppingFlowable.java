package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

/** The source's items, dropping those the subscriber has not asked for. */
public final class DroppingFlowable<T> extends Flowable<T> {
    public final Flowable<T> source;

    public DroppingFlowable(Flowable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.onBackpressureDrop().subscribe(subscriber);
    }
}

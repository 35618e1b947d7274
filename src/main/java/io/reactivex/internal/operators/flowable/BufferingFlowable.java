package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

/** The source's items buffered up to capacity for a subscriber that falls behind. */
public final class BufferingFlowable<T> extends Flowable<T> {
    public final Flowable<T> source;
    public final int capacity;

    public BufferingFlowable(Flowable<T> source, int capacity) {
        this.source = source;
        this.capacity = capacity;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.onBackpressureBuffer(capacity).subscribe(subscriber);
    }
}

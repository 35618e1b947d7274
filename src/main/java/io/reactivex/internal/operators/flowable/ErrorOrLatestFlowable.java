package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

/** kind 0: an error when the subscriber falls behind; 1: only the latest item is kept for it. */
public final class ErrorOrLatestFlowable<T> extends Flowable<T> {
    public final Flowable<T> source;
    public final int kind;

    public ErrorOrLatestFlowable(Flowable<T> source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        (kind == 0 ? new FlowableOnBackpressureError<>(source) : source.onBackpressureLatest()).subscribe(subscriber);
    }
}

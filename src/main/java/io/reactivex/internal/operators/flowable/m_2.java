package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

/** The source's items, dropping those the subscriber has not asked for. */
public final class m_2<T> extends Flowable<T> {
    public final Flowable<T> source;

    public m_2(Flowable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.onBackpressureDrop().subscribe(subscriber);
    }
}

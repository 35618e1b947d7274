package com.google.android.exoplayer2.analytics;

import app.sync.TypedHolder;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives one layer's "is empty" result of the canvas pass (HoverExitHandler kind 2). The holder
 * gets FALSE at the first layer that is not empty, or TRUE once every visited layer was empty;
 * emitted makes sure it is told only once.
 */
public final class LayerEmptyResultConsumer implements Consumer<Object> {
    public final AtomicBoolean emitted;
    public final TypedHolder holder;
    public final AtomicInteger counter;
    public final int layerCount;

    public LayerEmptyResultConsumer(AtomicBoolean emitted, TypedHolder holder, AtomicInteger counter, int layerCount) {
        this.emitted = emitted;
        this.holder = holder;
        this.counter = counter;
        this.layerCount = layerCount;
    }

    @Override
    public void accept(Object value) {
        if (!((Boolean) value)) {
            if (emitted.compareAndSet(false, true)) {
                holder.acceptValue(Boolean.FALSE);
            }
        } else if (counter.incrementAndGet() >= layerCount && emitted.compareAndSet(false, true)) {
            holder.acceptValue(Boolean.TRUE);
        }
    }
}

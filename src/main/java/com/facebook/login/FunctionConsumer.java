package com.facebook.login;

import androidx.lifecycle.Observer;

import io.reactivex.functions.Consumer;

/**
 * Hands each value to a one-argument function: the consumer the presenters subscribe to their
 * observables with, and the observer screens give their live data. kind only tells the
 * subscribers apart.
 */
public final class FunctionConsumer implements Consumer<Object>, Observer<Object> {
    public final int kind;
    public final kotlin.Function<?> function;

    public FunctionConsumer(int kind, kotlin.Function<?> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        invoke(value);
    }

    @Override
    public final void onChanged(Object value) {
        invoke(value);
    }

    @SuppressWarnings("unchecked")
    private void invoke(Object value) {
        if (function instanceof app.functions.Function1) {
            ((app.functions.Function1) function).invoke(value);
        } else {
            ((kotlin.jvm.functions.Function1<Object, ?>) function).invoke(value);
        }
    }
}

/*
 * Wraps an RxJava Flowable so that the app's short-named Consumer, Action, Subscription and
 * Disposable types can be used with it. Each operator builds a new wrapper around the operator's
 * result and leaves the old one as it was, so calls chain. Callbacks are adapted by method
 * reference or anonymous class, and the terminal subscribe hands back a Disposable wrapper.
 */
package O00000o0.O000000o;

import java.util.concurrent.TimeUnit;

import O00000o0.O000000o.O00000o0.O00000o0_2;
import O00000o0.O000000o.O00000oo.O0000o;
import O00000o0.O000000o.O00000oo.O000OO00;
import O00000oo.O000000o.O00000o_2;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * RxJava's Flowable under the short name the app calls it by, with the called operators, each
 * handed on to the served Flowable.
 */
public final class O00oOooO<T> {
    private final Flowable<T> flowable;

    private O00oOooO(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** intervalRange */
    public static O00oOooO<Long> O000000o(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return new O00oOooO<>(Flowable.intervalRange(start, count, initialDelay, period, unit));
    }

    /** observeOn */
    public O00oOooO<T> O000000o(Scheduler scheduler) {
        return new O00oOooO<>(flowable.observeOn(scheduler));
    }

    /** doOnNext */
    public O00oOooO<T> O0000O0o(O000OO00<? super T> onNext) {
        // If the app's consumer throws, RxJava's doOnNext cancels upstream and signals onError
        // downstream.
        return new O00oOooO<>(flowable.doOnNext(onNext::accept));
    }

    /** doOnSubscribe */
    public O00oOooO<T> O0000OOo(O000OO00<? super O00000o_2> onSubscribe) {
        // The Reactive Streams subscription is wrapped so the callback sees the app's Subscription
        // type, and request and cancel go straight through to it.
        return new O00oOooO<>(flowable.doOnSubscribe(subscription -> onSubscribe.accept(new O00000o_2() {
            @Override
            public void request(long n) {
                subscription.request(n);
            }

            @Override
            public void cancel() {
                subscription.cancel();
            }
        })));
    }

    /** doOnComplete */
    public O00oOooO<T> O00000o(O0000o onComplete) {
        return new O00oOooO<>(flowable.doOnComplete(onComplete::O000000o));
    }

    /** subscribe */
    public O00000o0_2 O000OOOo() {
        // Because no error consumer is given here, an error from the chain goes to
        // RxJavaPlugins.onError.
        Disposable disposable = flowable.subscribe();
        return new O00000o0_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}

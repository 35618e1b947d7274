package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.p_2;
import io.reactivex.internal.operators.observable.ObserveOnObservable;

/**
 * An observable under the member names the app calls (e subscribeOn, a observeOn, b the item
 * given for an error, c subscribe), handing on to RxJava's Observable.
 */
public class TaskObservable<T> implements ObservableSource<T> {
    public final Observable<T> observable;

    public TaskObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public TaskObservable<T> e(Scheduler scheduler) {
        return new TaskObservable<>(observable.subscribeOn(scheduler));
    }

    public TaskObservable<T> subscribeOn(Scheduler scheduler) {
        return e(scheduler);
    }

    public ObserveOnObservable<T> a(Scheduler scheduler) {
        return new ObserveOnObservable<>(observable.observeOn(scheduler));
    }

    public ObserveOnObservable<T> observeOn(Scheduler scheduler) {
        return a(scheduler);
    }

    /** Ends with item instead of an error. */
    public p_2<T> b(T item) {
        return new p_2<>(this, Functions.justFunction(item), 1);
    }

    /** Hands each item to onNext; an error goes to RxJava's error handler. */
    public LambdaObserver<T> c(Consumer<? super T> onNext) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);
        return observer;
    }

    public LambdaObserver<T> subscribe(Consumer<? super T> onNext) {
        return c(onNext);
    }

    public LambdaObserver<T> subscribeConsumer(Consumer<? super T> onNext) {
        return c(onNext);
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}

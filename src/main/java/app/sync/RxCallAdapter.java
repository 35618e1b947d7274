/*
 * Turns a call into the reactive type that a service method declares. The adapter first wraps the
 * call in a CallObservable. It then applies a ModeObservable in mode 1 or mode 0, as the flags
 * select. Finally it converts the result to a Flowable, Single, Maybe or Completable, or returns
 * it as an observable. The seven constructor flags are fixed per adapter, so every call through
 * one adapter gets the same shape.
 */
package app.sync;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.BufferingFlowable;
import io.reactivex.internal.operators.flowable.ErrorOrLatestFlowable;
import io.reactivex.internal.operators.observable.ObservableAsMaybe;

import java.lang.reflect.Type;

import raltatia.jvm.internal.r_2;

import reactive.TaskObservable;

import retrofit2.AsyncCall;

public final class RxCallAdapter implements retrofit2.h_2 {
    public final Type responseType;
    public final boolean isAsync;
    public final boolean isResult;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isObservable;
    public final boolean isCompletable;

    public RxCallAdapter(Type responseType, boolean isAsync, boolean isResult, boolean isFlowable, boolean isSingle, boolean isObservable, boolean isCompletable) {
        this.responseType = responseType;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isObservable = isObservable;
        this.isCompletable = isCompletable;
    }

    /**
     * Reports the Type given at construction as the adapter's response type.
     */
    @Override
    public final Type d() {
        return this.responseType;
    }

    @Override
    public final Object h(AsyncCall call) {
        CallObservable callObservable = new CallObservable(call);
        TaskObservable taskObservable = callObservable;
        // isAsync is checked before isResult, so when both are set only the mode-1 wrapper is
        // applied.
        if (this.isAsync) {
            taskObservable = new ModeObservable(callObservable, 1);
        } else if (this.isResult) {
            taskObservable = new ModeObservable(callObservable, 0);
        }
        // Output precedence is isFlowable, then isSingle, then isObservable (which yields
        // ObservableAsMaybe), then isCompletable. With none set, the observable itself is
        // returned.
        if (this.isFlowable) {
            // The strategy is fixed here, so the LATEST case is the one taken, returning
            // ErrorOrLatestFlowable in mode 1.
            BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;
            io.reactivex.internal.operators.flowable.ObservableAsFlowable flowable = new io.reactivex.internal.operators.flowable.ObservableAsFlowable(taskObservable);
            switch (backpressureStrategy) {
                case DROP:
                    return new io.reactivex.internal.operators.flowable.DroppingFlowable(flowable);
                case LATEST:
                    return new ErrorOrLatestFlowable(flowable, 1);
                case MISSING:
                    return flowable;
                case ERROR:
                    return new ErrorOrLatestFlowable(flowable, 0);
                default:
                    int bufferSize = Flowable.bufferSize();
                    r_2.a0(bufferSize, "capacity");
                    return new BufferingFlowable(flowable, bufferSize);
            }
        } else if (this.isSingle) {
            return new io.reactivex.internal.operators.observable.ObservableAsSingle(taskObservable);
        } else {
            if (this.isObservable) {
                return new ObservableAsMaybe(taskObservable);
            }
            if (this.isCompletable) {
                return new io.reactivex.internal.operators.observable.ObservableAsCompletable(taskObservable);
            }
            return taskObservable;
        }
    }
}

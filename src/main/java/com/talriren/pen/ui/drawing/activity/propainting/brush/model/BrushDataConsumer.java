/*
 * Reacts to a value pushed into accept, with the branch fixed by the phase given at construction.
 * For phases 0 and 1 the value is a BrushPreset. A BrushInfoCallable is built for it in mode 1 or
 * 0 and wrapped in an observable chain that uses the IO and main-thread schedulers and is given a
 * default value from BrushUtilsKt. That chain is subscribed with a BrushResultForwarder that
 * writes to the stored holder, and the observer is kept in the repository's disposables. Every
 * other phase treats the value as an ArrayList and hands each element to one DrawingActionConsumer
 * built with the repository, the list and the holder.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushSource;
import app.drawing.actions.DrawingActionConsumer;
import app.sync.TypedHolder;
import reactive.TaskObservable;
import mainthread.MainThreadScheduler;
import io.reactivex.functions.Consumer;
import schedulers.IoScheduler;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;

public final class BrushDataConsumer implements BrushInfoCallback, Consumer {
    /**
     * Selects the branch in accept: 0 and 1 expect a BrushPreset, and every other value expects an
     * ArrayList.
     */
    public final int phase;
    public final BrushRepository database;
    /**
     * Set from the TypedHolder given to the constructor, and passed on to every forwarder or
     * consumer this class creates.
     */
    public final BrushSource emitter;

    public BrushDataConsumer(BrushRepository repository, TypedHolder holder, int phase) {
        this.phase = phase;
        this.database = repository;
        this.emitter = holder;
    }

    @Override
    public final void accept(Object value) {
        switch (this.phase) {
            case 0:

                BrushPreset brush = (BrushPreset) value;
                BrushRepository repository = database;

                // The getClass() result is ignored; the call only makes a null repository fail
                // here with NullPointerException.
                repository.getClass();
                BrushInfoCallable query = new BrushInfoCallable(repository, brush, 1);

                // Phase 0 queries in mode 1 and takes the black brush info as its default. Phase 1
                // below does the same with mode 0 and the default attribute info.
                io.reactivex.internal.operators.observable.ObserveOnObservable observable2 = new io.reactivex.internal.operators.observable.j_2(query, 0)
                        .e(IoScheduler.IO).a(MainThreadScheduler.get());
                com.google.android.exoplayer2.source.ads.CallbackDispatcher mapper = new com.google.android.exoplayer2.source.ads.CallbackDispatcher(27);
                TaskObservable fallback = new io.reactivex.internal.operators.observable.DoOnErrorObservable(observable2, mapper)
                        .b(BrushUtilsKt.createBlackBrushInfo());

                BrushResultForwarder finalConsumer = new BrushResultForwarder(7, emitter);
                LambdaObserver disposable = fallback.subscribe(finalConsumer);

                // The subscription is kept in the repository's disposables collection with its
                // other subscriptions.
                repository.disposables.add(disposable);
                break;

            case 1:

                BrushPreset brushPreset = (BrushPreset) value;
                BrushRepository repository1 = database;

                repository1.getClass();

                BrushInfoCallable query0 = new BrushInfoCallable(repository1, brushPreset, 0);
                io.reactivex.internal.operators.observable.ObserveOnObservable main_observable0 = new io.reactivex.internal.operators.observable.j_2(query0, 0)
                        .e(IoScheduler.IO).a(MainThreadScheduler.get());
                com.google.android.exoplayer2.source.ads.CallbackDispatcher callbackWrapper0 = new com.google.android.exoplayer2.source.ads.CallbackDispatcher(26);
                TaskObservable withFallback0 = new io.reactivex.internal.operators.observable.DoOnErrorObservable(main_observable0, callbackWrapper0)
                        .b(BrushUtilsKt.createDefaultBrushAttributeInfo());

                BrushResultForwarder finalCollector0 = new BrushResultForwarder(5, emitter);
                LambdaObserver finalObserver0 = withFallback0.subscribe(finalCollector0);

                repository1.disposables.add(finalObserver0);
                break;

            default:

                // A value that is not an ArrayList fails here with ClassCastException for any
                // phase other than 0 or 1.
                ArrayList dataList = (ArrayList) value;
                BrushRepository database0 = this.database;

                database0.getClass();
                DrawingActionConsumer loader = new DrawingActionConsumer(database0, 2, dataList, emitter);
                // One loader handles every element, and it also holds the whole list and the
                // holder.
                dataList.forEach(loader);
        }
    }
}

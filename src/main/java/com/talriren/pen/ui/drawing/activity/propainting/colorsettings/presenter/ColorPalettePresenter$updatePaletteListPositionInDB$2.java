/*
 * Saves a reordered palette list in the background, without updating the view. Invoked with the
 * view, it checks the captured list and runs a ColorPaletteTask over the presenter's model with 0
 * as its third argument. It subscribes with a LambdaObserver built from preset n_2 handlers rather
 * than a PresenterActionConsumer. The observer is added to the presenter's shared
 * CompositeDisposable. The view argument is checked but never used, so the screen must already
 * show the new order.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteTask;

import app.functions.Function1;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.j_2;

import java.util.ArrayList;

import mainthread.MainThreadScheduler;

import contract.PaletteView;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import raltatia.jvm.internal.n_2;

import reactive.TaskObservable;

import schedulers.IoScheduler;

import app.util.Utils2;

final class ColorPalettePresenter$updatePaletteListPositionInDB$2 extends Lambda implements Function1 {
    final PaletteEditPresenter this$0;
    /**
     * Palettes in their new order; the same list instance goes to ColorPaletteTask.
     */
    final ArrayList<ColorPaletteItem> $updatedPaletteItemList;

    public ColorPalettePresenter$updatePaletteListPositionInDB$2(PaletteEditPresenter PaletteEditPresenter, ArrayList<ColorPaletteItem> arrayList) {
        super(1);
        this.this$0 = PaletteEditPresenter;
        this.$updatedPaletteItemList = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PaletteView) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PaletteView paletteView) {
        // Only the null check uses the view; nothing below reads it.
        Utils2.checkNotNullParameter(paletteView, "it");
        CompositeDisposable disposables = this.this$0.disposables;
        ArrayList<ColorPaletteItem> arrayList = this.$updatedPaletteItemList;
        ColorPaletteModel colorPaletteModel = this.this$0.model;
        // Makes a null model throw before the list check and the task are reached.
        colorPaletteModel.getClass();
        Utils2.checkNotNullParameter(arrayList, "paletteItemList");
        // Run on the IO scheduler and deliver the result on the main thread
        TaskObservable observable = new j_2(new ColorPaletteTask(colorPaletteModel, arrayList, 0), 0)
                .subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.get());
        io.reactivex.functions.Consumer nextConsumer = n_2.l;
        io.reactivex.functions.Consumer errorConsumer = n_2.m;
        io.reactivex.functions.Action completeAction = n_2.k;
        // In LambdaObserver's order of next, error, complete and subscribe handlers, the next
        // handler is reused for the subscribe slot.
        LambdaObserver lambdaObserver = new LambdaObserver(nextConsumer, errorConsumer, completeAction, nextConsumer);
        observable.subscribe(lambdaObserver);
        // Added after subscribing; a CompositeDisposable that is already disposed disposes the
        // observer at once, cancelling the save.
        disposables.add(lambdaObserver);
    }
}

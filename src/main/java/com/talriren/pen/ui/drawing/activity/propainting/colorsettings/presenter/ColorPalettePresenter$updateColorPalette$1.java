/*
 * Reloads palette data from the presenter's model without any view flag changes. When invoked with
 * the view it builds a task from FavoritePaletteLoader over the model, and adds the subscription
 * to the presenter's shared CompositeDisposable. The nested callback hands each result straight to
 * the fragment's onPaletteDataLoaded. Unlike delete and duplicate there is no activity flag, no
 * null check and no snackbar, so whatever the consumer delivers reaches the view as is.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteQueryResult;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.FavoritePaletteLoader;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;

import app.functions.Function1;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.j_2;

import mainthread.MainThreadScheduler;

import contract.PaletteView;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import reactive.TaskObservable;

import schedulers.IoScheduler;

import app.util.Utils2;

final class ColorPalettePresenter$updateColorPalette$1 extends Lambda implements Function1 {
    /**
     * Presenter whose model and disposable container are shared with the other palette actions.
     */
    final PaletteEditPresenter this$0;

    public ColorPalettePresenter$updateColorPalette$1(PaletteEditPresenter PaletteEditPresenter) {
        super(1);
        this.this$0 = PaletteEditPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PaletteView) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(final PaletteView paletteView) {
        Utils2.checkNotNullParameter(paletteView, "view");
        CompositeDisposable disposables = this.this$0.disposables;
        ColorPaletteModel colorPaletteModel = this.this$0.model;
        // Dereferencing the model makes a null model fail before any subscription is made.
        colorPaletteModel.getClass();
        // Run on the IO scheduler and deliver the result on the main thread
        TaskObservable observable = new j_2(new FavoritePaletteLoader(colorPaletteModel, 0), 0)
                .subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.get());
        // Registered in the presenter's container so disposal stops a reload that has not yet
        // delivered; the 2 is passed through to PresenterActionConsumer unchanged.
        disposables.add(observable.subscribeConsumer(new PresenterActionConsumer(2, new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((ColorPaletteQueryResult) obj);
                return Unit.INSTANCE;
            }

            // The view is captured from the outer invoke, so the fragment that started the reload
            // is the one updated.
            public final void invoke(ColorPaletteQueryResult colorPaletteQueryResult) {
                ((ColorPaletteFragment) paletteView).onPaletteDataLoaded(colorPaletteQueryResult);
            }
        })));
    }
}

/*
 * Renames one palette off the main thread and refreshes the view with the result. When invoked
 * with the view it checks the new name and builds a task from PaletteCallable with the model,
 * palette id and name. It then adds the subscription to the presenter's shared
 * CompositeDisposable. The nested callback passes each result straight to the fragment's
 * onPaletteDataLoaded. No activity flag, null check or snackbar is involved, unlike the delete
 * flow.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteQueryResult;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.PaletteCallable;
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

final class ColorPalettePresenter$updatePaletteName$1 extends Lambda implements Function1 {
    final PaletteEditPresenter this$0;
    /**
     * Id of the palette being renamed, passed to PaletteCallable with the new name.
     */
    final int $paletteId;
    /**
     * New palette name; it is checked under the name newName before the task is built.
     */
    final String $newName;

    public ColorPalettePresenter$updatePaletteName$1(PaletteEditPresenter PaletteEditPresenter, int i, String str) {
        super(1);
        this.this$0 = PaletteEditPresenter;
        this.$paletteId = i;
        this.$newName = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PaletteView) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(final PaletteView paletteView) {
        Utils2.checkNotNullParameter(paletteView, "view");
        CompositeDisposable disposables = this.this$0.disposables;
        int i = this.$paletteId;
        String str = this.$newName;
        ColorPaletteModel colorPaletteModel = this.this$0.model;
        // Dereferences the model so a null model throws before the name check or any background
        // work.
        colorPaletteModel.getClass();
        Utils2.checkNotNullParameter(str, "newName");
        // Run on the IO scheduler and deliver the result on the main thread
        TaskObservable observable = new j_2(new PaletteCallable(colorPaletteModel, i, str), 0)
                .subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.get());
        // Disposing the presenter's container cancels a rename whose result has not yet arrived;
        // the 3 is forwarded to PresenterActionConsumer unchanged.
        disposables.add(observable.subscribeConsumer(new PresenterActionConsumer(3, new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((ColorPaletteQueryResult) obj);
                return Unit.INSTANCE;
            }

            // Uses the view captured by the outer invoke, so the fragment that started the rename
            // receives the reloaded data.
            public final void invoke(ColorPaletteQueryResult colorPaletteQueryResult) {
                ((ColorPaletteFragment) paletteView).onPaletteDataLoaded(colorPaletteQueryResult);
            }
        })));
    }
}

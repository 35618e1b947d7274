/*
 * Deletes one palette by id off the main thread and refreshes the palette view with what comes
 * back. When invoked with the view it raises the fragment's activity flag, builds a task from
 * PaletteDeleteCallable over the presenter's model, and adds the subscription to the presenter's
 * shared CompositeDisposable. The nested callback shows a failure snackbar when the result is
 * null, or loads the returned data and applies a selection action with false. In both branches it
 * lowers the activity flag last. The view must be a ColorPaletteFragment, or the casts throw.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteQueryResult;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.PaletteDeleteCallable;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.functions.Function1;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.j_2;

import mainthread.MainThreadScheduler;

import contract.PaletteView;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import reactive.TaskObservable;

import schedulers.IoScheduler;

import app.util.Utils2;

final class ColorPalettePresenter$deletePalette$1 extends Lambda implements Function1 {
    /**
     * Id of the palette to delete, captured when the lambda is built and passed unchanged to
     * PaletteDeleteCallable.
     */
    final int $paletteId;
    final PaletteEditPresenter this$0;

    public ColorPalettePresenter$deletePalette$1(PaletteEditPresenter PaletteEditPresenter, int i) {
        super(1);
        this.this$0 = PaletteEditPresenter;
        this.$paletteId = i;
    }

    /**
     * Generic entry point: casts the argument to PaletteView, so any other type throws
     * ClassCastException, and returns Unit.INSTANCE to satisfy the interface.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((PaletteView) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(final PaletteView paletteView) {
        Utils2.checkNotNullParameter(paletteView, "view");
        ((ColorPaletteFragment) paletteView).setActivityFlag(true);
        CompositeDisposable disposables = this.this$0.disposables;
        int i = this.$paletteId;
        ColorPaletteModel colorPaletteModel = this.this$0.model;
        // Dereferences the model so that a null model throws here, before any task is built or
        // subscribed.
        colorPaletteModel.getClass();
        // Run on the IO scheduler and deliver the result on the main thread
        TaskObservable observable = new j_2(new PaletteDeleteCallable(colorPaletteModel, i, 0), 0)
                .subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.get());
        // Putting the subscription in the presenter's container means disposing that container
        // cancels a delete still in flight; the 0 is forwarded to PresenterActionConsumer as
        // given.
        disposables.add(observable.subscribeConsumer(new PresenterActionConsumer(0, new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((ColorPaletteQueryResult) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(ColorPaletteQueryResult colorPaletteQueryResult) {
                // A null result counts as failure; the snackbar needs an attached activity, so a
                // detached fragment skips the message but still clears the flag.
                if (colorPaletteQueryResult == null) {
                    FragmentActivity activity = ((ColorPaletteFragment) paletteView).getActivity();
                    if (activity != null) {
                        DrawingViewUtils.showSnackbar(activity, activity.getString(R.string.delete_palette_failed), 0);
                    }
                } else {
                    ((ColorPaletteFragment) paletteView).onPaletteDataLoaded(colorPaletteQueryResult);
                    ((ColorPaletteFragment) paletteView).applySelectionAction(false);
                }
                ((ColorPaletteFragment) paletteView).setActivityFlag(false);
            }
        })));
    }
}

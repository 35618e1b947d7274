/*
 * Deletes a list of palettes off the main thread and refreshes the palette view with the result.
 * When invoked it raises the fragment's activity flag and checks the captured list. It then runs a
 * ColorPaletteTask over the presenter's model and registers the subscription in the presenter's
 * shared CompositeDisposable. The nested callback either shows a failure snackbar when the result
 * is null, or loads the returned data and applies a selection action with false. In either case it
 * lowers the activity flag afterwards. The flow matches the single-palette delete; only the task
 * and the consumer's first argument differ.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteQueryResult;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteTask;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.functions.Function1;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.j_2;

import java.util.ArrayList;

import mainthread.MainThreadScheduler;

import contract.PaletteView;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import reactive.TaskObservable;

import schedulers.IoScheduler;

import app.util.Utils2;

final class ColorPalettePresenter$deletePaletteList$1 extends Lambda implements Function1 {
    /**
     * Palettes chosen for deletion; the same list instance is handed to ColorPaletteTask, so
     * changing it before the IO work runs changes what that task sees.
     */
    final ArrayList<ColorPaletteItem> $paletteList;
    final PaletteEditPresenter this$0;

    public ColorPalettePresenter$deletePaletteList$1(PaletteEditPresenter PaletteEditPresenter, ArrayList<ColorPaletteItem> arrayList) {
        super(1);
        this.this$0 = PaletteEditPresenter;
        this.$paletteList = arrayList;
    }

    /**
     * Casts the generic argument to PaletteView and returns Unit.INSTANCE; a non-PaletteView
     * argument throws ClassCastException.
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
        ArrayList<ColorPaletteItem> arrayList = this.$paletteList;
        ColorPaletteModel colorPaletteModel = this.this$0.model;
        // Touching the model first makes a null model fail here, before the activity flag could be
        // left raised by a task that never starts.
        colorPaletteModel.getClass();
        // The list is checked under the name deletePaletteList before it reaches ColorPaletteTask,
        // which receives 1 as its third argument here; the position update passes 0 instead.
        Utils2.checkNotNullParameter(arrayList, "deletePaletteList");
        // Run on the IO scheduler and deliver the result on the main thread
        TaskObservable observable = new j_2(new ColorPaletteTask(colorPaletteModel, arrayList, 1), 0)
                .subscribeOn(IoScheduler.IO).observeOn(MainThreadScheduler.get());
        // The subscription joins the presenter's container so disposing the presenter cancels it;
        // the 1 is forwarded to PresenterActionConsumer unchanged.
        disposables.add(observable.subscribeConsumer(new PresenterActionConsumer(1, new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((ColorPaletteQueryResult) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(ColorPaletteQueryResult colorPaletteQueryResult) {
                // Null is the failure signal; the message is shown only while the fragment has an
                // activity, and the flag is cleared on both paths.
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

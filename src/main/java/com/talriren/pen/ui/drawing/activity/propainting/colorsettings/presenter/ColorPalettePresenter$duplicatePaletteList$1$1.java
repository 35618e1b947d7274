/*
 * Completion callback for duplicating a list of palettes, keeping the view and presenter captured
 * at start. A null result means failure and shows the duplicate-failed snackbar while an activity
 * exists. Otherwise the result is loaded, the selection action is applied with false and the
 * presenter's custom-palette count is logged. The activity flag is cleared after either branch.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteQueryResult;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.functions.Function1;

import contract.PaletteView;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ColorPalettePresenter$duplicatePaletteList$1$1 extends Lambda implements Function1 {
    /**
     * Palette view captured at creation; every use casts it to ColorPaletteFragment.
     */
    final PaletteView $view;
    final PaletteEditPresenter this$0;

    public ColorPalettePresenter$duplicatePaletteList$1$1(PaletteView PaletteView, PaletteEditPresenter PaletteEditPresenter) {
        super(1);
        this.$view = PaletteView;
        this.this$0 = PaletteEditPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ColorPaletteQueryResult) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ColorPaletteQueryResult colorPaletteQueryResult) {
        if (colorPaletteQueryResult == null) {
            FragmentActivity activity = ((ColorPaletteFragment) this.$view).getActivity();
            if (activity != null) {
                DrawingViewUtils.showSnackbar(activity, activity.getString(R.string.duplicate_palette_failed), 0);
            }
        } else {
            ((ColorPaletteFragment) this.$view).onPaletteDataLoaded(colorPaletteQueryResult);
            ((ColorPaletteFragment) this.$view).applySelectionAction(false);
            // Runs only on success, passing false, the same value the single-palette duplicate
            // uses; insert passes true.
            PaletteEditPresenter.logCustomPaletteCount(this.this$0, false);
        }
        ((ColorPaletteFragment) this.$view).setActivityFlag(false);
    }
}

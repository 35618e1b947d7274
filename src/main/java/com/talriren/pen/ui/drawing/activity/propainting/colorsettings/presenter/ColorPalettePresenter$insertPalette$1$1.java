/*
 * Completion callback for creating a palette, receiving the new palette's id as a boxed number. It
 * lowers the fragment's activity flag, then branches on the id. On -1 it shows a create-failed
 * snackbar when the fragment has an activity. For any other id it asks the hosting
 * ColorSettingsActivity, reached through the fragment's social callback, to show the
 * create-palette fragment for that id, and logs the custom-palette count with true.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.functions.Function1;

import contract.PaletteView;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ColorPalettePresenter$insertPalette$1$1 extends Lambda implements Function1 {
    final PaletteView $view;
    final PaletteEditPresenter this$0;

    public ColorPalettePresenter$insertPalette$1$1(PaletteView PaletteView, PaletteEditPresenter PaletteEditPresenter) {
        super(1);
        this.$view = PaletteView;
        this.this$0 = PaletteEditPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes through Number, so any numeric box works; a null argument throws
        // NullPointerException.
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The flag is lowered before branching, unlike the delete and duplicate callbacks, which clear
     * it after updating the view.
     */
    public final void invoke(int i) {
        ((ColorPaletteFragment) this.$view).setActivityFlag(false);
        // -1 means the palette could not be created
        if (i == -1) {
            FragmentActivity activity = ((ColorPaletteFragment) this.$view).getActivity();
            if (activity != null) {
                DrawingViewUtils.showSnackbar(activity, activity.getString(R.string.create_palette_failed), 0);
            }
        } else {
            // For example, id 5 opens the create fragment for palette 5 when the callback is set;
            // with no callback the screen is not opened, but the count is still logged.
            SocialActionDispatcher socialCallback = ((ColorPaletteFragment) this.$view).socialCallback;
            if (socialCallback != null) {
                ((ColorSettingsActivity) socialCallback.target).showCreatePaletteFragment(i);
            }
            PaletteEditPresenter.logCustomPaletteCount(this.this$0, true);
        }
    }
}

/*
 * A callback that is run with the palette-edit presenter to reset one colour chip, identified by
 * the captured colorId, to the default chip colour read from resources. It asks the presenter's
 * model to update that chip. It reloads the adapter's palettes only when the model reports a
 * positive result.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import app.functions.Function1;
import contract.BasePresenter;
import app.util.Utils2;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;

import kotlin.jvm.internal.Lambda;

final class ColorPaletteListAdapter$deleteThisColorChip$1 extends Lambda implements Function1 {
    final ColorPaletteListAdapter adapter;
    final int colorId;

    public ColorPaletteListAdapter$deleteThisColorChip$1(ColorPaletteListAdapter colorPaletteListAdapter, int i) {
        super(1);
        this.adapter = colorPaletteListAdapter;
        this.colorId = i;
    }

    @Override
    public Object invoke(Object o) {
        // Bridge for the untyped Function1 call: the argument must be a BasePresenter, and the
        // result is always Unit.
        invoke((BasePresenter) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(BasePresenter presenter) {
        // A null presenter throws here, before any resource or model access.
        Utils2.checkNotNullParameter(presenter, "presenter");
        String defaultColor = this.adapter.context.getResources().getString(R.color.color_default_of_color_chip);
        Utils2.requireNotNullMessage(defaultColor, "getString(...)");
        // Resets the chip to the default color and refreshes the list when something changed
        if (((PaletteEditPresenter) presenter).model.updateColorChip(this.colorId, defaultColor, true) > 0) {
            // Skipping the reload when nothing changed avoids rebuilding the list for a no-op
            // reset.
            this.adapter.reloadPalettes();
        }
    }
}

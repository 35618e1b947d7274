/*
 * A callback that applies a picked chip colour. It takes the presenter only to check it for null.
 * It writes the captured colour into the ColorModel singleton. It then stores r_2.j's result for
 * that same colour as the adapter's currentColor.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import app.functions.Function1;
import contract.BasePresenter;
import app.util.Utils2;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;

import kotlin.jvm.internal.Lambda;
import raltatia.jvm.internal.r_2;

final class ColorPaletteListAdapter$setColorFromColorChipInPalette$1 extends Lambda implements Function1 {
    final int color;
    /**
     * The adapter whose currentColor is overwritten on each invocation.
     */
    final ColorPaletteListAdapter adapter;

    public ColorPaletteListAdapter$setColorFromColorChipInPalette$1(int i, ColorPaletteListAdapter colorPaletteListAdapter) {
        super(1);
        this.color = i;
        this.adapter = colorPaletteListAdapter;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BasePresenter) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(BasePresenter presenter) {
        // The presenter is only null-checked; nothing else here depends on it.
        Utils2.checkNotNullParameter(presenter, "presenter");
        // The colour lives on the model singleton, so every holder of that instance sees the
        // change.
        ColorModel.getInstance().color = this.color;
        // Set after the model write, from the captured colour rather than from the model.
        this.adapter.currentColor = r_2.j(this.color, true);
    }
}

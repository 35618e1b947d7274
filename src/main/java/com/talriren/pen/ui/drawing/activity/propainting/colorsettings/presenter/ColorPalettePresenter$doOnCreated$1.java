/*
 * When a palette view is created, copies the global brush colour into the palette list adapter's
 * current colour. The value passed in is r_2.j applied to the colour and true.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteListAdapter;

import app.functions.Function1;

import contract.PaletteView;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import raltatia.jvm.internal.r_2;

import app.util.Utils2;

final class ColorPalettePresenter$doOnCreated$1 extends Lambda implements Function1 {
    /**
     * Captures no state, so this one shared instance serves every call.
     */
    public static final ColorPalettePresenter$doOnCreated$1 INSTANCE = new ColorPalettePresenter$doOnCreated$1();

    public ColorPalettePresenter$doOnCreated$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PaletteView) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PaletteView paletteView) {
        Utils2.checkNotNullParameter(paletteView, "view");
        // Read from the ColorModel singleton at call time, so the adapter gets the colour current
        // when the view is created.
        int brushColor = ColorModel.getInstance().color;
        ColorPaletteListAdapter adapter = ((ColorPaletteFragment) paletteView).adapter;
        if (adapter != null) {
            // Skipped when the fragment has no adapter yet, leaving its current colour unchanged.
            adapter.currentColor = r_2.j(brushColor, true);
        }
    }
}

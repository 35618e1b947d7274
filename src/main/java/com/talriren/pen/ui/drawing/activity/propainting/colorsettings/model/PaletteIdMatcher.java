/*
 * Predicate on palettes that holds when getPaletteId equals the id given to the constructor; the
 * untyped invoke casts its argument to ColorPaletteItem.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import app.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PaletteIdMatcher extends Lambda implements Function1 {
    final int paletteId;

    public final Boolean invoke(ColorPaletteItem it) {
        return it.getPaletteId() == paletteId;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((ColorPaletteItem) o);
    }

    public PaletteIdMatcher(int paletteId) {
        super(1);
        this.paletteId = paletteId;
    }
}

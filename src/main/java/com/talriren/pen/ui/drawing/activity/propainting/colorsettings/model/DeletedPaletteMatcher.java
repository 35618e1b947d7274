/*
 * Predicate that is true when a palette has the same id as the captured deleted palette. That id
 * is read at each call, and an argument that is not a ColorPaletteItem throws ClassCastException.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import app.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeletedPaletteMatcher extends Lambda implements Function1 {
    final ColorPaletteItem deletedPaletteItem;

    public final Boolean invoke(ColorPaletteItem it) {
        return it.getPaletteId() == deletedPaletteItem.getPaletteId();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((ColorPaletteItem) o);
    }

    public DeletedPaletteMatcher(ColorPaletteItem item) {
        super(1);
        this.deletedPaletteItem = item;
    }
}

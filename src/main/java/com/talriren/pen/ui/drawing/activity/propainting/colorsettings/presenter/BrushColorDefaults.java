/*
 * Keeps the palette view handed in at construction and defines a zero constant; the class does no
 * other work.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import contract.PaletteViewBase;

public final class BrushColorDefaults {
    public static final int DEFAULT_VALUE = 0;
    public final PaletteViewBase paletteView;

    public BrushColorDefaults(PaletteViewBase paletteViewBase) {
        this.paletteView = paletteViewBase;
    }
}

package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.View;

import app.databinding.ColorPaletteBinding4;

import vellalor.databinding.DataBindingUtil;
import vellalor.recyclerview.widget.u2_2;

/**
 * Keeps the option binding, looked up once from the item view at construction.
 */
public final class ColorOptionViewHolder extends u2_2 {
    public final ColorPaletteBinding4 binding;

    public ColorOptionViewHolder(View view) {
        super(view);
        this.binding = (ColorPaletteBinding4) DataBindingUtil.a(view);
    }
}

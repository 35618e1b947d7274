package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.View;

import app.databinding.ColorPaletteBinding4;

import vellalor.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the option binding, looked up once from the item view at construction.
 */
public final class ColorOptionViewHolder extends RecyclerView.ViewHolder {
    public final ColorPaletteBinding4 binding;

    public ColorOptionViewHolder(View view) {
        super(view);
        this.binding = (ColorPaletteBinding4) DataBindingUtil.a(view);
    }
}

/*
 * RecyclerView holder that exposes the colour chip binding obtained from its item view through
 * DataBindingUtil.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.View;

import app.databinding.ColorChipBaseBinding;

import vellalor.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorSwatchViewHolder extends RecyclerView.ViewHolder {
    public final ColorChipBaseBinding binding;

    public ColorSwatchViewHolder(View view) {
        super(view);
        this.binding = (ColorChipBaseBinding) DataBindingUtil.a(view);
    }
}

/*
 * RecyclerView holder for a favorite palette item, keeping the binding obtained from its item view
 * through DataBindingUtil so an adapter can reach the bound views directly.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.View;

import app.databinding.ColorPanelFavoritePaletteLayoutBinding;

import vellalor.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorOptionViewHolder extends RecyclerView.ViewHolder {
    public final ColorPanelFavoritePaletteLayoutBinding binding;

    public ColorOptionViewHolder(View view) {
        super(view);
        this.binding = (ColorPanelFavoritePaletteLayoutBinding) DataBindingUtil.a(view);
    }
}

/*
 * RecyclerView holder for a palette list row that keeps the row's binding and sets the gravity of
 * the name text once, when the holder is created.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.Gravity;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.databinding.ColorPaletteItemBinding;

import vellalor.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorPaletteItemViewHolder extends RecyclerView.ViewHolder {
    public final ColorPaletteItemBinding binding;

    public ColorPaletteItemViewHolder(View view) {
        super(view);
        ColorPaletteItemBinding colorPaletteItemBinding = (ColorPaletteItemBinding) DataBindingUtil.a(view);
        this.binding = colorPaletteItemBinding;
        // The binding can be null here, so the gravity setup is skipped instead of dereferencing
        // it; code that reads the binding field can also see null.
        if (colorPaletteItemBinding != null) {
            DrawingViewUtils.setTextGravity(colorPaletteItemBinding.nameText, Gravity.END, Gravity.START);
        }
    }
}

/*
 * Plain holder for one coloring-page cell. It keeps the binding so the adapter can size the cell
 * and load its image.
 */
package com.talriren.pen.ui.home;

import app.databinding.ColoringPageBindingBase;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeColoringPageViewHolder extends RecyclerView.ViewHolder {
    public final ColoringPageBindingBase binding;

    public HomeColoringPageViewHolder(ColoringPageBindingBase binding) {
        super(binding.c);
        this.binding = binding;
    }
}

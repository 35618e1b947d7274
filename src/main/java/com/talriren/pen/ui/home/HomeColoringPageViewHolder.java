package com.talriren.pen.ui.home;

import app.databinding.ColoringPageBindingBase;

import vellalor.recyclerview.widget.u2_2;

/**
 * Holder for one coloring page tile. The binding root becomes the item view.
 */
public final class HomeColoringPageViewHolder extends u2_2 {
    public final ColoringPageBindingBase binding;

    public HomeColoringPageViewHolder(ColoringPageBindingBase binding) {
        super(binding.c);
        this.binding = binding;
    }
}

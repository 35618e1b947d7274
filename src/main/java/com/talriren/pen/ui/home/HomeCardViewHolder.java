/*
 * Home card view holder over a RecyclerBindingBase; binding.c and the fragment go to
 * HomeCardBaseViewHolder, and the binding is kept for the card's views.
 */
package com.talriren.pen.ui.home;

import app.databinding.RecyclerBindingBase;
import app.drawing.layers.ArtworkListFragment;

public final class HomeCardViewHolder extends HomeCardBaseViewHolder {
    public static final int VIEW_TYPE = 0;
    public final RecyclerBindingBase binding;

    public HomeCardViewHolder(RecyclerBindingBase binding, ArtworkListFragment fragment) {
        super(binding.c, fragment);
        this.binding = binding;
    }
}

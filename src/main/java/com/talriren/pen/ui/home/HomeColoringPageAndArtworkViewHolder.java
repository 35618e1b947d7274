/*
 * Home card holder for mixed coloring-page and artwork rows. It passes the binding's c field to
 * the base class and keeps the binding.
 */
package com.talriren.pen.ui.home;

import app.databinding.ExRecyclerBaseBinding;
import app.drawing.layers.ArtworkListFragment;

public final class HomeColoringPageAndArtworkViewHolder extends HomeCardBaseViewHolder {
    public final ExRecyclerBaseBinding binding;

    public HomeColoringPageAndArtworkViewHolder(final ExRecyclerBaseBinding binding, ArtworkListFragment listener) {
        super(binding.c, listener);
        this.binding = binding;
    }
}

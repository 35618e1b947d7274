/*
 * Keeps an artwork card's binding for later binds, and hands the binding's c view and the listener
 * to the shared home card holder base.
 */
package com.talriren.pen.ui.home;

import app.databinding.ListPanelBinding;
import app.drawing.layers.ArtworkListFragment;

public final class ArtworkViewHolder extends HomeCardBaseViewHolder {

    public static final int ARTWORK_VIEW_TYPE = 0;

    public final ListPanelBinding binding;

    public ArtworkViewHolder(ListPanelBinding binding, ArtworkListFragment listener) {
        super(binding.c, listener);
        this.binding = binding;
    }
}

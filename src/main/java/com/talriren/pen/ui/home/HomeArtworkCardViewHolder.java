/*
 * Home card view holder over a NoticeBaseBinding; binding.c and the fragment go to
 * HomeCardBaseViewHolder, and the binding is kept for the card's views.
 */
package com.talriren.pen.ui.home;

import app.databinding.NoticeBaseBinding;
import app.drawing.layers.ArtworkListFragment;

public final class HomeArtworkCardViewHolder extends HomeCardBaseViewHolder {
    public final NoticeBaseBinding binding;
    public static final int VIEW_TYPE = 0;

    public HomeArtworkCardViewHolder(NoticeBaseBinding binding, ArtworkListFragment fragment) {
        super(binding.c, fragment);
        this.binding = binding;
    }
}

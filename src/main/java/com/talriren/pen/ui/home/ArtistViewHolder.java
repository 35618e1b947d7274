package com.talriren.pen.ui.home;

import app.databinding.ArtistHeaderBaseBinding;

import vellalor.recyclerview.widget.u2_2;

/**
 * Holder for one artist row; keeps the binding so the adapter can reach its views.
 */
public final class ArtistViewHolder extends u2_2 {

    public final ArtistHeaderBaseBinding binding;

    public ArtistViewHolder(ArtistHeaderBaseBinding binding) {
        super(binding.c);
        this.binding = binding;
    }
}

/*
 * Holds the ArtistHeaderBaseBinding so the adapter can reach the row's views; binding.c is passed
 * to the superclass as the holder's item view.
 */
package com.talriren.pen.ui.home;

import app.databinding.ArtistHeaderBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ArtistViewHolder extends RecyclerView.ViewHolder {

    public final ArtistHeaderBaseBinding binding;

    public ArtistViewHolder(ArtistHeaderBaseBinding binding) {
        super(binding.c);
        this.binding = binding;
    }
}

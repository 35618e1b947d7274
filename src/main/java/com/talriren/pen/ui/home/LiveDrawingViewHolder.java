/*
 * Holds the CardImageBaseBinding for a live-drawing card; binding.c is passed to the superclass as
 * the item view.
 */
package com.talriren.pen.ui.home;

import app.databinding.CardImageBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LiveDrawingViewHolder extends RecyclerView.ViewHolder {

    public final CardImageBaseBinding binding;

    public LiveDrawingViewHolder(CardImageBaseBinding binding) {
        super(binding.c);
        this.binding = binding;
    }
}

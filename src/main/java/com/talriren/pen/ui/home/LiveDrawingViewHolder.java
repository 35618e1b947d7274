package com.talriren.pen.ui.home;

import app.databinding.CardImageBaseBinding;

import vellalor.recyclerview.widget.u2_2;

/**
 * Holder for one live drawing card; keeps the binding so the adapter can reach the card views.
 */
public final class LiveDrawingViewHolder extends u2_2 {

    public final CardImageBaseBinding binding;

    public LiveDrawingViewHolder(CardImageBaseBinding binding) {
        super(binding.c);
        this.binding = binding;
    }
}

/*
 * Home card holder that gives the base class the binding's c field as its item view and keeps the
 * binding for binding code.
 */
package com.talriren.pen.ui.home;

import app.databinding.AbstractExRecyclerBinding;
import app.drawing.layers.ArtworkListFragment;

public final class HomeCardSmallViewHolder extends HomeCardBaseViewHolder {
    public static final int DEFAULT_INDEX = 0;

    public final AbstractExRecyclerBinding binding;

    public HomeCardSmallViewHolder(final AbstractExRecyclerBinding binding, ArtworkListFragment listener) {
        super(binding.c, listener);
        this.binding = binding;
    }
}

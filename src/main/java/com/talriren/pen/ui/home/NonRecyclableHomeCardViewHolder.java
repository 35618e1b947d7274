/*
 * Home card view holder over a HomeCardBindingBase that turns off recycling, so the RecyclerView
 * never reuses it for another position; binding.c and the fragment go to the base class.
 */
package com.talriren.pen.ui.home;

import app.databinding.HomeCardBindingBase;
import app.drawing.layers.ArtworkListFragment;

public final class NonRecyclableHomeCardViewHolder extends HomeCardBaseViewHolder {
    public final HomeCardBindingBase binding;
    public static final int VIEW_TYPE = 0;

    public NonRecyclableHomeCardViewHolder(HomeCardBindingBase binding, ArtworkListFragment fragment) {
        super(binding.c, fragment);
        this.binding = binding;
        setIsRecyclable(false);
    }
}

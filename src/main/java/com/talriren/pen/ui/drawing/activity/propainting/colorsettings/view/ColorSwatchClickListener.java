/*
 * Click listener bound to one swatch's red, green and blue components, which it passes to the
 * owning ColorSwatchesFragment's selectColor.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.View;

public final class ColorSwatchClickListener implements View.OnClickListener {

    public final ColorSwatchesFragment owner;
    public final int red;
    public final int green;
    public final int blue;

    public ColorSwatchClickListener(ColorSwatchesFragment colorSwatchesFragment, int red, int green, int blue) {
        this.owner = colorSwatchesFragment;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public final void onClick(View view) {
        int defaultIndex = ColorSwatchesFragment.DEFAULT_INDEX;
        ColorSwatchesFragment fragment = this.owner;
        fragment.selectColor(this.red, this.green, this.blue);
        // The helper call comes after selection and receives the fragment's context and the
        // clicked view.
        raltatia.jvm.internal.m_2.u0(fragment.getContext(), view);
    }
}

/*
 * A frame that inflates the swatch item layout as its single child and shows a color by painting
 * its own background.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.privivik.pen.R;

import app.databinding.SingleViewBinding;

public final class ColorSwatchView extends FrameLayout {

    public ColorSwatchView(Context context) {
        super(context);
        SingleViewBinding binding = (SingleViewBinding) vellalor.databinding.DataBindingUtil.d(LayoutInflater.from(context), R.layout.color_swatch_item_layout, this, false);
        // Inflated without attaching, then added explicitly, so the layout's root becomes this
        // frame's only child.
        addView(binding.getRoot());
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

}

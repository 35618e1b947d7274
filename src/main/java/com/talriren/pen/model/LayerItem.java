package com.talriren.pen.model;

import android.graphics.drawable.BitmapDrawable;

/**
 * One row of the layer list: a layer of the painting document with its state and thumbnail.
 * index is kept equal to the row's position in the list.
 */
public final class LayerItem {
    public int layerId;
    public int index;
    /** Opacity in percent (0..100). */
    public int opacity;
    public boolean isVisible;
    public boolean isLocked;
    public boolean hasShadow;
    public boolean isAlphaLocked;
    /** Whether an image was pasted into the layer. */
    public boolean hasImage;
    /** The row shows its thumbnail on the check_bg background. */
    public boolean isChecked;
    public BitmapDrawable image;

    public LayerItem(int layerId, int index, int opacity, boolean isVisible, boolean isLocked, boolean hasShadow, boolean isAlphaLocked) {
        this.layerId = layerId;
        this.index = index;
        this.opacity = opacity;
        this.isVisible = isVisible;
        this.isLocked = isLocked;
        this.hasShadow = hasShadow;
        this.isAlphaLocked = isAlphaLocked;
    }
}

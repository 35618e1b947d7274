/*
 * Describes a fixed-size slot for a view inside a FrameLayout, with a selected index, an anchor
 * view and two candidate indices. getSlotIndex returns -1 unless both indices pass
 * BrushUtilsKt.isValidIconId, then picks the tablet index when light bars are enabled and the
 * phone index otherwise.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.View;
import android.widget.FrameLayout;

import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;

public final class LayoutSlot {

    public final View view;
    public final FrameLayout container;
    public final int slotWidth;
    public final int slotHeight;

    public int selectedIndex = -1;
    public View anchorView;
    public int indexPhone = -1;
    public int indexTablet = -1;

    public LayoutSlot(View view, FrameLayout container, int slotWidth, int slotHeight) {
        this.view = view;
        this.container = container;
        this.slotWidth = slotWidth;
        this.slotHeight = slotHeight;
    }

    public int getSlotIndex() {
        if (BrushUtilsKt.isValidIconId(indexPhone) && BrushUtilsKt.isValidIconId(indexTablet)) {
            // For example, with indexPhone 2 and indexTablet 5 both valid and light bars enabled,
            // this returns 5; since both start at -1, the result stays -1 until both indices are
            // set.
            return ViewUtils.isLightBarsEnabled() ? indexTablet : indexPhone;
        }
        return -1;
    }
}

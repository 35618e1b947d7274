/*
 * Opens a context menu when a chip in the palette chip grid is long-pressed. It reads the chip's
 * model entry and its view at the stored position from the fragment's parallel colorItems list and
 * colorChips array.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import popup.PopupMenuItemListener;


public final class ColorChipLongClickListener implements View.OnLongClickListener {
    public final ColorPaletteChipsFragment fragment;
    /**
     * Index into both colorItems and colorChips, fixed when bindColorItems creates the listener.
     */
    public final int position;

    public ColorChipLongClickListener(ColorPaletteChipsFragment colorPaletteFragment2, int i6) {
        this.fragment = colorPaletteFragment2;
        this.position = i6;
    }

    @Override
    public final boolean onLongClick(View view) {
        ColorPaletteChipsFragment colorPaletteFragment2 = this.fragment;
        // bindColorItems sets both collections, and only for at least 16 entries, so until then a
        // long press opens nothing.
        if (colorPaletteFragment2.colorChips != null && colorPaletteFragment2.colorItems != null && colorPaletteFragment2.colorItems.size() >= 16) {
            ColorChip colorChip = (ColorChip) colorPaletteFragment2.colorItems.get(this.position);
            ColorChipView colorChipView = colorPaletteFragment2.colorChips[this.position];
            // The menu appears only if the view still holds the entry's color id and the entry is
            // enabled, so empty chips get no menu.
            if (colorChip.colorId == colorChipView.getColorId() && colorChip.enabled) {
                vellalor.appcompat.widget.v2_2 popupMenu = new vellalor.appcompat.widget.v2_2(colorPaletteFragment2.getContext(), view);
                popupMenu.a().inflate(R.menu.color_chip_menu, popupMenu.b);
                DrawingViewUtils.setPopupOffset(colorPaletteFragment2.getContext(), popupMenu);
                popupMenu.b.findItem(R.id.delete_this_watch).setVisible(true);
                popupMenu.e = new PopupMenuItemListener(colorPaletteFragment2, 5, colorChip, colorChipView);
                popupMenu.b();
            }
        }
        // True is returned on every path, so the press is always consumed, even when no menu
        // opens.
        return true;
    }
}

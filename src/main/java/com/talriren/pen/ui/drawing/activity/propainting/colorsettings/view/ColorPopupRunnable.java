/*
 * Deferred task on a ColorPopup, chosen by kind. Kind 0 sets the favorite palette pager's layout
 * direction to match the current locale and redraws the page indicator. Any other kind calls the
 * popup's refresh.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.databinding.ColorPickerPanelBinding;

public final class ColorPopupRunnable implements Runnable {
    public final int kind;
    public final ColorPopup popup;

    public ColorPopupRunnable(ColorPopup colorPopup, int kind) {
        this.kind = kind;
        this.popup = colorPopup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ColorPopup colorPopup = this.popup;
        switch (kind) {
            case 0: {
                ColorPickerPanelBinding colorPickerPanelBinding = colorPopup.binding;
                // 1 is RTL, 0 is LTR
                colorPickerPanelBinding.favoritePalettePager.setLayoutDirection(DrawingViewUtils.isRtlLocale() ? 1 : 0);
                // The indicator is invalidated after the direction change so it is redrawn to
                // match the pager.
                colorPickerPanelBinding.pageIndicator.invalidate();
                return;
            }
            default: {
                int defaultValue = ColorPopup.DEFAULT_VALUE;
                colorPopup.refresh();
                return;
            }
        }
    }
}

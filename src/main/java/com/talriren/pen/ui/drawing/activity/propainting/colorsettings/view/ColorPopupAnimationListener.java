/*
 * Per-frame animator callback. It resizes the popup's panel layout to the animator's current
 * integer value and sets the visibility of the favorite area from a flag fixed at construction.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.animation.ValueAnimator;
import android.view.View;

import app.databinding.ColorPickerPanelBinding;

public final class ColorPopupAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorPopup popup;
    public final boolean visible;

    public ColorPopupAnimationListener(ColorPopup colorPopup, boolean visible) {
        this.popup = colorPopup;
        this.visible = visible;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ColorPickerPanelBinding colorPickerPanelBinding = this.popup.binding;
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; an invisible view still keeps its space in
        // the layout.
        colorPickerPanelBinding.colorFavoriteLayout.setVisibility(this.visible ? 0 : 4);
        View view = colorPickerPanelBinding.layout;
        // The animator must produce Integer values or this cast fails. requestLayout is needed so
        // that the changed height takes effect.
        view.getLayoutParams().height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        view.requestLayout();
    }
}

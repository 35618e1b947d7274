/*
 * Clicks from the colour popup are dispatched here by kind. The handler acts on the ColorPopup
 * itself and, through its listener, on the owning ColorPanelController and its
 * ProDrawingPresenter. Kind 1 records an analytics event after the presenter steps, whether or not
 * a listener or presenter exists.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.View;

import analytics.AnalyticsTracker;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;

import contract.LayerListPresenter;

/**
 * Click handler shared by popup buttons. Kind 0 hides the popup and opens the colour settings, 1
 * starts the eyedropper, 2 closes the popup, and any other kind toggles the favorite palette.
 */
public final class ColorPopupClickListener implements View.OnClickListener {
    public final int kind;
    public final ColorPopup popup;

    public ColorPopupClickListener(ColorPopup colorPopup, int kind) {
        this.kind = kind;
        this.popup = colorPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ColorPopup colorPopup = this.popup;
        switch (kind) {
            case 0: {
                int defaultValue = ColorPopup.DEFAULT_VALUE;
                // The popup is hidden before the listener is checked, so it closes even when no
                // listener is set.
                colorPopup.setPanelVisible(false);
                ColorPickerMarker colorPickerMarker = colorPopup.listener;
                if (colorPickerMarker != null) {
                    // The listener field is typed as ColorPickerMarker and must be a ColorListener
                    // at runtime to reach its owner.
                    ColorListener colorListener = (ColorListener) colorPickerMarker;
                    ColorPanelController owner = colorListener.owner;
                    switch (colorListener.actionId) {
                        case 0:
                            ColorPanelController.hidePanel(owner);
                            break;
                        default:
                            ColorPanelController.hidePanel(owner);
                            break;
                    }
                }
                return;
            }
            case 1: {
                int defaultValue = ColorPopup.DEFAULT_VALUE;
                // prepareEyedropper runs on the popup first. After that, the presenter is asked
                // about pending changes and told to show its panel.
                colorPopup.prepareEyedropper();
                ColorPickerMarker colorPickerMarker = colorPopup.listener;
                if (colorPickerMarker != null) {
                    ColorPanelController owner = ((ColorListener) colorPickerMarker).owner;
                    LayerListPresenter layerListPresenter = owner.presenter;
                    // With no presenter, the eyedropper is still prepared and the analytics event
                    // is still sent.
                    if (layerListPresenter != null) {
                        ((ProDrawingPresenter) layerListPresenter).hasPendingChanges();
                        ((ProDrawingPresenter) owner.presenter).setPanelVisible(true);
                    }
                }
                // Sent on every kind 1 click, after the listener and presenter checks, with a null
                // third argument.
                AnalyticsTracker.sendEvent("DrawingTool", "EYEDROPPER_IN_MINIMIZED_COLOR_SETTINGS", null);
                return;
            }
            case 2: {
                int defaultValue = ColorPopup.DEFAULT_VALUE;
                colorPopup.setPanelVisible(false);
                return;
            }
            default:
                // Passing the negated favoritePaletteExpanded flips the state: an expanded palette
                // animates to collapsed, a collapsed one to expanded. The second argument is
                // always true here.
                colorPopup.animateFavoritePalette(!colorPopup.favoritePaletteExpanded, true);
                return;
        }
    }
}

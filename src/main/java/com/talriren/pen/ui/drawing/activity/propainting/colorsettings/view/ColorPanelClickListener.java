/*
 * Shared click handler for the colour panel, with its behaviour picked by kind. Kind 0 hides the
 * panel through the owning ColorPanelController. Kind 1 asks the owner's ProDrawingPresenter
 * whether it has pending changes and then shows its panel. Any other kind toggles the favorite
 * palette. Kinds 0 and 1 act only when the panel has a listener, and that listener must be a
 * ColorListener.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;

import contract.LayerListPresenter;
import app.util.Utils2;

public final class ColorPanelClickListener implements View.OnClickListener {
    public final int kind;
    public final ColorPanel panel;

    public ColorPanelClickListener(ColorPanel colorPanel, int kind) {
        this.kind = kind;
        this.panel = colorPanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ColorPanel colorPanel = this.panel;
        switch (kind) {
            case 0: {
                int defaultMode = ColorPanel.defaultMode;
                Utils2.checkNotNullParameter(colorPanel, "this$0");
                // The listener is typed as ColorPanelTarget, an empty interface, so it is cast to
                // ColorListener to reach its owner; a listener of any other type would fail the
                // cast.
                ColorPanelTarget colorPanelTarget = colorPanel.listener;
                if (colorPanelTarget != null) {
                    ColorListener colorListener = (ColorListener) colorPanelTarget;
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
                int defaultMode = ColorPanel.defaultMode;
                Utils2.checkNotNullParameter(colorPanel, "this$0");
                ColorPanelTarget colorPanelTarget = colorPanel.listener;
                if (colorPanelTarget != null) {
                    // The owner is reached through the same ColorListener cast as in kind 0, and
                    // the click is ignored when no listener is set.
                    ColorPanelController owner = ((ColorListener) colorPanelTarget).owner;
                    LayerListPresenter layerListPresenter = owner.presenter;
                    // The owner's presenter must be a ProDrawingPresenter. With no presenter, the
                    // click is ignored.
                    if (layerListPresenter != null) {
                        ((ProDrawingPresenter) layerListPresenter).hasPendingChanges();
                        ((ProDrawingPresenter) owner.presenter).setPanelVisible(true);
                    }
                }
                return;
            }
            default:
                // This static helper does not need a listener, so this branch works even when none
                // is set.
                ColorPanel.toggleFavoritePalette(colorPanel);
                return;
        }
    }
}

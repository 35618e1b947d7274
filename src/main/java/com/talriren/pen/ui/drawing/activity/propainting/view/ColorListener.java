/*
 * Receives picked colour values for ColorPanelController and passes them to the presenter's
 * rememberColor. Id 0 only remembers the colour, while any other id also calls the controller's
 * commitColor afterwards. With a null presenter, neither id does anything, including the commit.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanelTarget;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPickerMarker;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

public final class ColorListener implements ColorPickerMarker, ColorPanelTarget {
    public final int actionId;

    public final ColorPanelController owner;

    public ColorListener(final ColorPanelController outer, final int actionId) {
        this.actionId = actionId;
        this.owner = outer;
    }

    @Override
    public final void onValueChanged(final int color) {
        switch (actionId) {
            case 0: {
                if (owner.presenter != null) {
                    ((ProDrawingPresenter)owner.presenter).rememberColor(color);
                }
                break;
            }
            default: {
                if (owner.presenter != null) {
                    ((ProDrawingPresenter)owner.presenter).rememberColor(color);
                    owner.commitColor();
                }
                break;
            }
        }
    }
}

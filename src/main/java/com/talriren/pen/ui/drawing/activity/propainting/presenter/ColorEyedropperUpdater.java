/*
 * Positions and recolors the eyedropper preview on the color panel in two stages. A type-0
 * instance holds the presenter as its target; when accepted with the view host, it asks the
 * presenter for its history model and, if one is present, passes it a new type-1 instance carrying
 * that view host, the picked color and the touch position. The type-1 stage reads the current
 * brush color from the model, sets the ring's arcs to the picked and current colors, and places
 * the preview so its centre sits near the touch point.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.view.View;

import binding.IncludedLayouts;
import app.canvas.ProPaintingController;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomMultiColorRing;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;

import java.util.function.Consumer;

public final class ColorEyedropperUpdater implements Consumer {
    public final int type;
    public final Object target;
    public final int pickedColor;
    public final int extraValue;
    public final float x;
    public final float y;

    public ColorEyedropperUpdater(Object obj, int pickedColor, int extraValue, float x, float y, int type) {
        this.type = type;
        this.target = obj;
        this.pickedColor = pickedColor;
        this.extraValue = extraValue;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void accept(Object obj) {
        int color;
        Object obj2 = this.target;
        switch (this.type) {
            // The view host received here becomes the target of the second stage, while the model
            // arrives later as that stage's accept argument.
            case 0:
                ((ProDrawingPresenter) obj2).getHistoryModel().ifPresent(
                        new ColorEyedropperUpdater((contract.BrushViewHost) obj, this.pickedColor, this.extraValue,
                                this.x, this.y, 1));
                return;
            default:
                contract.BrushViewHost viewHost = (contract.BrushViewHost) obj2;
                ProPaintingController ppc = ((ProPaintingDocumentModel) obj).session;
                SpenSettingBrushInfo info;
                if (ppc != null && (info = ppc.brushInfo) != null) {
                    color = info.color;
                } else {
                    // Without a session or brush info, this fixed color is used as the current
                    // one.
                    color = -16777216;
                }

                ColorPanelController controller = (ColorPanelController) viewHost;
                IncludedLayouts includedLayouts = controller.previewHolder;
                ((View) includedLayouts.view).bringToFront();
                ((CustomMultiColorRing) includedLayouts.colorRing).setArcValues(this.pickedColor, color);
                // Half the preview size is subtracted from x and y to centre the view on the touch
                // point, then 2 pixels are added to each. Example: a 60-pixel size and a touch at
                // (300, 400) place the view at (272, 372).
                float offset = ((BaseActivity) controller.activityRef.get()).getResources()
                        .getDimension(R.dimen.color_eyedropper_size) / 2.0F;
                ((View) includedLayouts.view).setX(this.x - offset + 2.0F);
                ((View) includedLayouts.view).setY(this.y - offset + 2.0F);
                return;
        }
    }
}

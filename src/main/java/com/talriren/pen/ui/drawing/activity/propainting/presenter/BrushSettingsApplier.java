/*
 * Applies one brush setting to the object passed to accept, and the type tag fixed at construction
 * decides how that object is cast and used. Type 0 pushes the brush info into the document model
 * together with the shared refresh flag. Type 1 copies the brush color into the shared color
 * model, stores it in preferences and shows it on the color panel. Every other type forwards the
 * brush info to the drawing activity's bottom bar slider. The same brush info is used on every
 * call.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolSelectionHandler;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import app.prefs.PreferenceStores;

import java.util.function.Consumer;

public final class BrushSettingsApplier implements Consumer {
    /**
     * Selects the branch in accept; the argument passed to accept must be of the class that branch
     * casts to, or the cast throws ClassCastException.
     */
    public final int type;
    public final SpenSettingBrushInfo brushInfo;

    public BrushSettingsApplier(SpenSettingBrushInfo spenSettingBrushInfo, int type) {
        this.type = type;
        this.brushInfo = spenSettingBrushInfo;
    }

    @Override
    public final void accept(Object obj) {
        int i2 = this.type;
        SpenSettingBrushInfo spenSettingBrushInfo = this.brushInfo;
        switch (i2) {
            // The refresh flag is read from the singleton when accept runs, not when the instance
            // is built.
            case 0:
                ((ProPaintingDocumentModel) obj)
                        .applyBrushInfo(spenSettingBrushInfo, BrushModelUtil.getInstance().refreshEnabled);
                return;
            case 1: {
                contract.BrushViewHost viewHost = (contract.BrushViewHost) obj;
                // A null brush info leaves the color model, the preferences and the panel
                // untouched.
                if (spenSettingBrushInfo != null) {
                    ColorModel.getInstance().color = spenSettingBrushInfo.color;
                    ColorModel colorSettingsModel = ColorModel.getInstance();
                    // The stored value is read back from the singleton just assigned, so the
                    // preference equals the brush color; in this call the value comes first and
                    // the key second.
                    PreferenceStores.preferences.putInt(colorSettingsModel.color,
                            "key_color_settings_selected_color");
                    int color = spenSettingBrushInfo.color;
                    ColorPanelController controller = (ColorPanelController) viewHost;
                    // The panel is given the color first and then asked to commit it.
                    controller.applySelectedColor(color);
                    controller.commitColor();
                }
                return;
            }
            case 2: {
                // A null bottomBarDelegate means no slider is updated.
                ToolSelectionHandler panel = ((SpenProDrawingActivity) (contract.ViewEvent) obj).bottomBarDelegate;
                if (panel != null) {
                    panel.updateSliderProgress(spenSettingBrushInfo);
                }
                return;
            }
            // Type 2 and every other value do exactly the same thing.
            default: {
                ToolSelectionHandler panel2 = ((SpenProDrawingActivity) (contract.ViewEvent) obj).bottomBarDelegate;
                if (panel2 != null) {
                    panel2.updateSliderProgress(spenSettingBrushInfo);
                }
                return;
            }
        }
    }
}

package com.privivik.android.sdk.pen.setting.common;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteListAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

/**
 * The drawing screens' long-click listeners, in one class; kind picks the handler. 1 the basic
 * painting tool buttons leave the press to the button (its tooltip shows), 2 a colour chip of the
 * colour popup takes the press so no pick follows it, 3 a filled chip of a palette row opens its
 * menu with delete, 4 a layer tool of the pro screen opens the layer editor.
 */
public final class ChipLongClickListener implements View.OnLongClickListener {
    public final Object target;
    public final int kind;

    public ChipLongClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 1:
                return false;
            case 3: {
                ColorChip colorChip = (ColorChip) view.getTag();
                ((ColorPaletteListAdapter) this.target).showChipMenu(view, colorChip.colorId, true);
                return true;
            }
            case 4: {
                SpenProDrawingActivity activity = (SpenProDrawingActivity) this.target;
                if (activity.presenter != null) {
                    activity.presenter.openLayerEditor();
                }
                return true;
            }
            default:
                return true;
        }
    }
}

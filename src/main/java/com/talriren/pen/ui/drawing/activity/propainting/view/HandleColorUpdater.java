/*
 * Per-entry visitor run over the manager's handle-to-panel map. It sets the selected panel to the
 * manager's frontZ and every other panel to Z 0, then tints each panel's handle image with the
 * selected or normal colour.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.View;
import android.widget.ImageView;

import com.privivik.pen.R;
import compat.ColorUtils;

import java.util.function.BiConsumer;

public final class HandleColorUpdater implements BiConsumer {
    public final PanelManager manager;
    public final View selectedView;

    public HandleColorUpdater(PanelManager manager, View view) {
        this.manager = manager;
        this.selectedView = view;
    }

    @Override
    public void accept(Object key, Object value) {
        int color;
        View panel = (View)value;
        // The comparison is by identity, so only the exact view passed to the constructor is
        // raised.
        float frontZ = (this.selectedView == panel) ? this.manager.frontZ : 0.0f;

        panel.setZ(frontZ);
        View handleImage = panel.findViewById(R.id.handle_image);

        // A panel without an ImageView under the handle id still gets its Z changed, but its
        // handle is not tinted.
        if (handleImage instanceof ImageView) {
            PanelManager panelManager = this.manager;

            // The colour choice reads back the Z value just set, so it uses the same front test as
            // the touch checkers.
            boolean isFront = panel.getZ() == panelManager.frontZ;
            Object compatLock = vellalor.core.app.ThemeHelper.a;
            int colorRes = isFront ? R.color.pro_drawing_panel_handle_selected_color : R.color.pro_drawing_panel_handle_normal_color;
            color = ColorUtils.getColor(panel.getContext(), colorRes);

            ((ImageView) handleImage).setColorFilter(color);
        }
    }
}

/*
 * Click listener that toggles a BrushPanelLayout between expanded and collapsed. The mode given at
 * construction picks a switch branch, but both branches make the same toggleExpanded call, so
 * every mode value has the same effect.
 */
package app.panel;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;

public final class BrushPanelClickListener implements View.OnClickListener{
    public final int mode;
    public final BrushPanelLayout panel;

    public BrushPanelClickListener(BrushPanelLayout panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        BrushPanelLayout panel = this.panel;
        switch (mode) {
            case 0:
                int i = BrushPanelLayout.NONE;
                panel.toggleExpanded();
                return;
            default:
                int i2 = BrushPanelLayout.NONE;
                panel.toggleExpanded();
        }
    }
}

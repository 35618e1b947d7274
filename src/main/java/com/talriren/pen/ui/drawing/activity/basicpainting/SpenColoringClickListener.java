/*
 * Routes a click on a coloring control to toggleFillTool. Type 0 and every other value make the
 * same call, so type does not change the outcome.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.view.View;

public final class SpenColoringClickListener implements View.OnClickListener {
    /**
     * Read by the switch below, but every value leads to the same call.
     */
    public final int type;
    public final SpenColoringActivity activity;

    public SpenColoringClickListener(SpenColoringActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SpenColoringActivity spenColoringActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SpenColoringActivity.DEFAULT_VALUE;
                spenColoringActivity.toggleFillTool();
                return;
            default:
                int i3 = SpenColoringActivity.DEFAULT_VALUE;
                spenColoringActivity.toggleFillTool();
                return;
        }
    }
}

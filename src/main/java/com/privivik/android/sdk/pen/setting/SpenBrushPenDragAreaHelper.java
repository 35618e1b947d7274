/*
 * Pen drag helper that, when a drag starts, shows the guide at alpha 0 if a target exists, and
 * otherwise hides it with alpha 1.
 */
package com.privivik.android.sdk.pen.setting;

import android.view.View;

public final class SpenBrushPenDragAreaHelper extends SpenBrushDragAreaHelper {
    public SpenBrushPenDragAreaHelper(View guide, boolean dragEnabled, boolean guideEnabled) {
        super(guide, dragEnabled, guideEnabled);
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushDragAreaHelper
    public void startDrag(View partnerGuide) {
        float f;
        if (hasTarget()) {
            f = 0.0f;
            // 0 and 8 are View.VISIBLE and View.GONE.
            setGuideVisibility(0);
        } else {
            setGuideVisibility(8);
            f = 1.0f;
        }
        setGuideAlpha(f);
    }
}

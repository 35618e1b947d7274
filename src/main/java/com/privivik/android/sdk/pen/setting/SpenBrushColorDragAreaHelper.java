/*
 * Drag-area helper for the color guide: when a drag starts, it either shows its own guide or
 * leaves the partner guide in view, depending on whether a target exists.
 */
package com.privivik.android.sdk.pen.setting;

import android.view.View;

import app.util.Utils2;

public final class SpenBrushColorDragAreaHelper extends SpenBrushDragAreaHelper {

    public SpenBrushColorDragAreaHelper(View view, boolean z, boolean z2) {
        super(view, z, z2);
        Utils2.checkNotNullParameter(view, "guide");
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushDragAreaHelper
    public void startDrag(View partnerGuide) {
        Utils2.checkNotNullParameter(partnerGuide, "partnerGuide");
        boolean hasTarget = hasTarget();
        // With a target, the guide becomes visible (0 is View.VISIBLE) and the partner turns fully
        // transparent; without one, the guide is gone (8) and the partner stays opaque.
        setGuideVisibility(hasTarget ? 0 : 8);
        partnerGuide.setAlpha(hasTarget ? 0.0f : 1.0f);
    }
}

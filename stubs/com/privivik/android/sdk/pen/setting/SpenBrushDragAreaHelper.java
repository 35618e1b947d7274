// Stands in for the pen SDK's SpenBrushDragAreaHelper: shows a guide where a dragged part of the brush layout may be dropped.
package com.privivik.android.sdk.pen.setting;

import android.view.View;

public abstract class SpenBrushDragAreaHelper {
    private final View mGuide;
    private final boolean mDragEnabled;
    private final boolean mGuideEnabled;

    public SpenBrushDragAreaHelper(View guide, boolean dragEnabled, boolean guideEnabled) {
        mGuide = guide;
        mDragEnabled = dragEnabled;
        mGuideEnabled = guideEnabled;
    }

    public abstract void startDrag(View partnerGuide);

    /** Whether a drop guide is there to show. */
    public boolean hasTarget() {
        return mDragEnabled && mGuideEnabled && mGuide != null;
    }

    public void setGuideVisibility(int visibility) {
        if (mGuide != null) {
            mGuide.setVisibility(visibility);
        }
    }

    public void setGuideAlpha(float alpha) {
        if (mGuide != null) {
            mGuide.setAlpha(alpha);
        }
    }
}

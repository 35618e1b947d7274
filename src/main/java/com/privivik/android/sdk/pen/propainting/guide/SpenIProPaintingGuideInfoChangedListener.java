/*
 * Callback that receives the new guide info each time it changes.
 */
package com.privivik.android.sdk.pen.propainting.guide;

public interface SpenIProPaintingGuideInfoChangedListener {
    public void onGuideInfoChanged(SpenProPaintingGuideInfo spenProPaintingGuideInfo);
}

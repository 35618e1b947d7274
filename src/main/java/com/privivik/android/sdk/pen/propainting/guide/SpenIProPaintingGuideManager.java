/*
 * Contract for a painting guide controller: reset or switch the guide type, show or hide the
 * guide, and register a listener that receives guide info updates.
 */
package com.privivik.android.sdk.pen.propainting.guide;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingType;

public interface SpenIProPaintingGuideManager {
    void reset(SpenProPaintingType.GuideType guideType);

    void setGuideInfoChangedListener(SpenIProPaintingGuideInfoChangedListener spenIProPaintingGuideInfoChangedListener);

    void setType(SpenProPaintingType.GuideType guideType);

    void setVisible(boolean visible);
}

package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A floating panel of the pro drawing screen: ArtworkCache (show and hide animations, touches
 * reported to the PanelManager) under the name its panels extend.
 */
public class AnimatedPanelLayout extends ArtworkCache {

    public AnimatedPanelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void showPanel() {
        show();
    }

    public void hidePanel() {
        hide();
    }
}

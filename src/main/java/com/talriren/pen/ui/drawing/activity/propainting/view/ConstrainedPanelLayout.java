package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

/**
 * A floating panel that keeps itself inside the screen: it knows the current screen size in
 * pixels, read again whenever the configuration changes.
 */
public class ConstrainedPanelLayout extends AnimatedPanelLayout {
    public int screenWidth;
    public int screenHeight;

    public ConstrainedPanelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        updateScreenSize();
    }

    public final void updateScreenSize() {
        this.screenWidth = DrawingViewUtils.getScreenWidthPx(getContext());
        this.screenHeight = DrawingViewUtils.getScreenHeightPx(getContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize();
    }
}

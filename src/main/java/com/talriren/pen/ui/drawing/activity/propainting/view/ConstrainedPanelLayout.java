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
    /** The screen size before the last configuration change. */
    public int previousScreenWidth;
    public int previousScreenHeight;

    public ConstrainedPanelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        updateScreenSize();
        this.previousScreenWidth = this.screenWidth;
        this.previousScreenHeight = this.screenHeight;
    }

    public final void updateScreenSize() {
        this.screenWidth = DrawingViewUtils.getScreenWidthPx(getContext());
        this.screenHeight = DrawingViewUtils.getScreenHeightPx(getContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.previousScreenWidth = this.screenWidth;
        this.previousScreenHeight = this.screenHeight;
        updateScreenSize();
    }
}

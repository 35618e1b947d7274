/*
 * Re-snaps the header on any system UI visibility change: to the bottom when expanded, to the top
 * otherwise, ignoring the flags.
 */
package com.talriren.pen.ui.artwork.social;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final SlidingBottomTabLayout layout;

    public SystemUiVisibilityListener(SlidingBottomTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        SlidingBottomTabLayout panel = layout;
        panel.slideTo(!panel.expanded ? 0.0F : 1.0F);
    }
}

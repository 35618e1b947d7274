package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A floating panel of the pro drawing screen. It is shown with a short fade in and hidden with a
 * fade out, after which it takes no layout space.
 */
public class AnimatedPanelLayout extends FrameLayout {
    public static final long FADE_DURATION = 200L;

    public AnimatedPanelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void showPanel() {
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            setAlpha(0.0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1.0f).setDuration(FADE_DURATION).start();
    }

    public void hidePanel() {
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            return;
        }
        animate().alpha(0.0f).setDuration(FADE_DURATION).withEndAction(() -> {
            setVisibility(GONE);
            setAlpha(1.0f);
        }).start();
    }
}

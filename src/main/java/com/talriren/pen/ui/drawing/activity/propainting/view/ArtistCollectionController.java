/*
 * Base layout for a floating panel that keeps itself within the current screen size when it is
 * positioned, and asks the shared panel manager to raise it when it becomes visible. Screen width
 * and height are read at construction and refreshed on each configuration change, and the old
 * values are kept before each refresh. placeInBounds takes its limits from those fields, so a
 * position set before onConfigurationChanged runs is clamped against the old size.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class ArtistCollectionController extends AnimatedPanelLayout {
    /**
     * Field initializers run after the super constructor returns, so getContext() is already set
     * when these are read.
     */
    public int screenWidth = ViewUtils.getScreenWidthPx(getContext());
    public int screenHeight = ViewUtils.getScreenHeightPx(getContext());

    public int previousScreenWidth;
    public int previousScreenHeight;

    // Keeps at least half of the panel inside the screen horizontally
    public final float clampX(ViewGroup viewGroup, float x) {
        // With screenWidth 1080 and a panel width of 400, x is limited to the range -200 to 880.
        if (x < -viewGroup.getWidth() / 2f) {
            x = -viewGroup.getWidth() / 2f;
        }
        if (x > (float) screenWidth - viewGroup.getWidth() / 2f) {
            x = (float) screenWidth - viewGroup.getWidth() / 2f;
        }
        return x;
    }

    public ArtistCollectionController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * y is clamped from 0 to screenHeight minus half the panel height, so the top edge never goes
     * above the screen but up to half the panel may hang below it. With screenHeight 2000 and
     * height 400, y = 1900 becomes 1800. A null panel is ignored.
     */
    public final void placeInBounds(ViewGroup viewGroup, float x, float y) {
        if (viewGroup == null) {
            return;
        }
        viewGroup.setX(clampX(viewGroup, x));
        if (y < 0) {
            y = 0;
        }
        if (y > (float) screenHeight - viewGroup.getHeight() / 2f) {
            y = (float) screenHeight - viewGroup.getHeight() / 2f;
        }
        viewGroup.setY(y);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        previousScreenWidth = screenWidth;
        previousScreenHeight = screenHeight;
        screenWidth = ViewUtils.getScreenWidthPx(getContext());
        screenHeight = ViewUtils.getScreenHeightPx(getContext());
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A null event with check set to false skips the manager's handle hit tests, so a
        // registered panel that becomes visible is raised without any touch.
        if (visibility == View.VISIBLE) {
            PanelManager.getInstance(getContext()).dispatchTouch(null, changedView, false);
        }
    }

}

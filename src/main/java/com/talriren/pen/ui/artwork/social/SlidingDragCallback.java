/*
 * Translates ViewDragHelper callbacks into the layout's state. Only the header can be captured.
 * Its moves update topPosition, slideProgress and expanded and re-stack the children, and on
 * release it snaps to the top or the bottom. Drag-state changes then either show the current tab
 * or hide the tab content.
 */
package com.talriren.pen.ui.artwork.social;

import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.customview.widget.ViewDragHelper;

public final class SlidingDragCallback extends ViewDragHelper.Callback {

    public final SlidingBottomTabLayout slidingLayout;
    /**
     * Set when a drag starts and cleared once the panel goes idle.
     */
    public boolean dragging;

    public SlidingDragCallback(SlidingBottomTabLayout slidingLayout) {
        super();
        this.slidingLayout = slidingLayout;
    }

    @Override
    public final int clampViewPositionVertical(View view, int child, int dy) {
        SlidingBottomTabLayout panel = slidingLayout;
        panel.bottomLimit = panel.getHeight() - panel.headerView.getMeasuredHeight();
        return Math.min(Math.max(child, panel.getPaddingTop()), panel.bottomLimit);
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        return slidingLayout.slideRange;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        SlidingBottomTabLayout panel = slidingLayout;
        panel.bottomLimit = panel.getHeight() - panel.headerView.getMeasuredHeight();
        AtomicBoolean settling = panel.settling;
        if (state != 0) {
            if (state != 1) {
                // When leaving the bottom, the synchronizer is notified and settling blocks keys.
                // The tabs also get selection states, dividers show between items (2 is
                // SHOW_DIVIDER_MIDDLE), and expanded drops to false.
                if (state == 2 && panel.expanded) {
                    SocialSynchronizer synchronizer = SlidingBottomTabLayout.synchronizer;
                    if (synchronizer != null) {
                        synchronizer.onPanelDragged();
                    }
                    settling.set(true);
                    panel.updateTabStates();
                    ((LinearLayout) panel.headerView).setShowDividers(2);
                    panel.expanded = false;
                }
            } else {
                dragging = true;
            }
        } else if (dragging) {
            if (panel.expanded) {
                panel.hideTabContent();
            } else {
                settling.set(false);
                panel.tabManager.showCurrentTab();
            }
            dragging = false;
        } else if (panel.expanded) {
            panel.hideTabContent();
        } else {
            settling.set(false);
            panel.tabManager.showCurrentTab();
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        SlidingBottomTabLayout panel = slidingLayout;
        panel.topPosition = top;
        int range = panel.slideRange;
        panel.slideProgress = (float) top / (float) range;
        // expanded holds only when top reaches slideRange, e.g. 1800 of 1800.
        panel.expanded = top >= range;
        panel.layoutChildren();
    }

    @Override
    public final void onViewReleased(View capturedChild, float xvel, float yvel) {
        SlidingBottomTabLayout panel = slidingLayout;
        int paddingTop = panel.getPaddingTop();
        // Any downward velocity snaps to the bottom, as does zero velocity past 10% of the range
        // (top 200 of 1800 gives 0.11). Everything else snaps to the top.
        if (yvel > 0.0F || (yvel == 0.0F && panel.slideProgress > 0.1F)) {
            paddingTop += panel.slideRange;
        }

        panel.dragHelper.helper.settleCapturedViewAt(capturedChild.getLeft(), paddingTop);
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        View capturedChild = slidingLayout.headerView;
        return view.equals(capturedChild);
    }
}

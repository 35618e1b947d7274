/*
 * Generic-motion listener that reacts to mouse-wheel scrolling, with the mode index picking the
 * behavior: 0 and 1 drive a coloring detail fragment's app bar, and any other value flags a base
 * artwork fragment. Every branch returns false, so the event is never consumed and still reaches
 * the view's normal handling.
 */
package com.talriren.pen.ui.coloring;

import android.view.MotionEvent;
import android.view.View;

import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.artwork.BaseArtworkFragment;
import com.talriren.pen.ui.common.fragment.PageDetailPagerFragment;

import androidx.fragment.app.Fragment;

public final class ColoringPageMotionListener implements View.OnGenericMotionListener {
    public final int mode;
    public final Fragment fragment;

    public ColoringPageMotionListener(Fragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onGenericMotion(View view, MotionEvent motionEvent) {
        int i = this.mode;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                ColoringPageDetailFragment coloringPageDetailFragment = (ColoringPageDetailFragment) fragment;
                int selectedTabIndex = ColoringPageDetailFragment.INITIAL_TAB;
                coloringPageDetailFragment.getClass();
                // Mouse wheel scroll expands or collapses the app bar
                if ((motionEvent.getSource() & 2) != 0 && motionEvent.getAction() == 8) {
                    // Source bit 2 is the pointer class and action 8 is ACTION_SCROLL; axis 9 is
                    // the vertical scroll amount.
                    float axisValue = motionEvent.getAxisValue(9);
                    // A negative amount, with the wheel turned down, collapses the bar; zero or
                    // positive expands it, animated.
                    coloringPageDetailFragment.binding.appBar.setExpanded(!(axisValue < 0.0f), true);
                }
                return false;
            case 1:
                ColoringPageDetailFragment coloringPageDetailFragment2 = (ColoringPageDetailFragment) fragment;
                int selectedTabIndex2 = ColoringPageDetailFragment.INITIAL_TAB;
                coloringPageDetailFragment2.getClass();
                if ((motionEvent.getSource() & 2) != 0 && motionEvent.getAction() == 8) {
                    float axisValue2 = motionEvent.getAxisValue(9);
                    // Mode 1 expands only on an upward scroll (positive amount) while the popular
                    // tab's feed sits at its top; it never collapses the bar.
                    ArtworkFeedFragment artworkFeedFragment = (ArtworkFeedFragment) coloringPageDetailFragment2.pagerAdapter.createFragment(PageDetailPagerFragment.TAB.POPULAR.ordinal());
                    if (axisValue2 > 0.0f && artworkFeedFragment.isAtTop()) {
                        coloringPageDetailFragment2.binding.appBar.setExpanded(true, true);
                    }
                }
                return false;
            default:
                BaseArtworkFragment baseArtworkFragment = (BaseArtworkFragment) fragment;
                baseArtworkFragment.getClass();
                if (motionEvent != null && motionEvent.getAction() == 8 && (motionEvent.getSource() & 2) != 0) {
                    // Any other mode only sets hasLoaded on a pointer scroll; a null event is
                    // skipped.
                    baseArtworkFragment.hasLoaded = true;
                }
                return false;
        }
    }
}

/*
 * Generic-motion listener for the live drawing detail fragment whose index picks the behavior.
 * Index 0 turns scroll events into expanding or collapsing the app bar. Any other index expands it
 * only when scrolling up while the popular feed is at its top. Both branches return false, so the
 * event is not consumed and the view still handles it.
 */
package com.talriren.pen.ui.livedrawing;

import android.view.MotionEvent;
import android.view.View;

import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.common.fragment.PageDetailPagerFragment;

public final class ScrollMotionListener implements View.OnGenericMotionListener {
    public final int index;
    public final LiveDrawingPageDetailPagerFragment instance;

    public ScrollMotionListener(LiveDrawingPageDetailPagerFragment fragment, int index) {
        this.index = index;
        this.instance = fragment;
    }

    @Override
    public final boolean onGenericMotion(View view, MotionEvent motionEvent) {
        switch (this.index) {
            case 0:
                // Vertical scroll from a pointing device expands or collapses the app bar
                if ((motionEvent.getSource() & 2) != 0 && motionEvent.getAction() == 8) {
                    // A negative value collapses the bar, and zero or above expands it with
                    // animation; for example, -1.0 collapses and 1.0 expands.
                    float axisValue = motionEvent.getAxisValue(9);
                    if (this.instance.getAppBarLayout() != null) {
                        this.instance.getAppBarLayout().setExpanded(!(axisValue < 0.0f), true);
                    }
                }
                return false;
            default:
                // Scrolling up on the pager expands the app bar once the feed is at its top
                if ((motionEvent.getSource() & 2) != 0 && motionEvent.getAction() == 8) {
                    float axisValue2 = motionEvent.getAxisValue(9);
                    // The cast expects the adapter to return an ArtworkFeedFragment for the
                    // POPULAR tab; pagerAdapter is set only outside live drawing mode, which is
                    // where this listener is installed.
                    ArtworkFeedFragment artworkFeedFragment = (ArtworkFeedFragment) this.instance.pagerAdapter.createFragment(PageDetailPagerFragment.TAB.POPULAR.ordinal());
                    if (axisValue2 > 0.0f && artworkFeedFragment.isAtTop() && this.instance.getAppBarLayout() != null) {
                        this.instance.getAppBarLayout().setExpanded(true, true);
                    }
                }
                return false;
        }
    }
}

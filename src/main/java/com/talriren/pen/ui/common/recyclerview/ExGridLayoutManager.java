/*
 * Two-column grid layout manager that reports the outcome of each vertical scroll to an optional
 * ArtworkListFragment: a forward scroll cut short asks for the next page, otherwise the listener's
 * swipe state is updated.
 */
package com.talriren.pen.ui.common.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import app.drawing.layers.ArtworkListFragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

public class ExGridLayoutManager extends GridLayoutManager {
    public ArtworkListFragment scrollListener;

    public ExGridLayoutManager() {
        super(null, 2);
    }

    public ExGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final int scrollVerticallyBy(int dy, Recycler recycler, State state) {
        int scrollBy = super.scrollVerticallyBy(dy, recycler, state);

        int unScrollBy = dy - scrollBy;

        if (scrollListener != null) {
            if (unScrollBy > 0) {
                scrollListener.loadNextPage();
            } else {
                // True only when an upward scroll hit the top, e.g. dy -30 with -10 scrolled gives
                // -20; a fully consumed scroll gives 0 and passes false.
                scrollListener.updateSwipeEnabled(unScrollBy < 0);
            }
        }

        return scrollBy;
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

/*
 * Vertical linear layout manager with the same scroll reporting as the grid manager: an unconsumed
 * forward scroll calls loadNextPage on the listener, and any other scroll passes to
 * updateSwipeEnabled whether an upward scroll was cut short.
 */
package com.talriren.pen.ui.common.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import app.drawing.layers.ArtworkListFragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

public class ExListLayoutManager extends LinearLayoutManager {

    /**
     * Set to true in both constructors and final, so canScrollVertically always matches the
     * superclass.
     */
    public final boolean scrollEnabled;
    public ArtworkListFragment scrollListener;

    public ExListLayoutManager() {
        super(null);
        scrollEnabled = true;
    }

    public ExListLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrollEnabled = true;
    }

    @Override
    public final boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public final int scrollVerticallyBy(int dy, Recycler recycler, State state) {
        int scrollBy = super.scrollVerticallyBy(dy, recycler, state);

        // Positive when the list ended before dy was used up, negative when an upward scroll
        // stopped at the top.
        int unScrollBy = dy - scrollBy;

        if (scrollListener != null) {
            if (unScrollBy > 0) {
                scrollListener.loadNextPage();
            } else {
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

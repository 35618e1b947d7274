/*
 * Two-span vertical staggered grid layout manager that blocks vertical scrolling while its data
 * source holds no items and, after each vertical scroll, records the distance moved and informs an
 * optional ArtworkListFragment. A forward scroll left partly unconsumed calls loadNextPage; any
 * other scroll calls updateSwipeEnabled with whether an upward scroll was cut short.
 */
package com.talriren.pen.ui.common.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import app.drawing.layers.ArtworkListAdapter;
import app.drawing.layers.ArtworkListFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView.State;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ArtworkListFragment scrollListener;
    public ArtworkListAdapter dataSource;
    public final AtomicBoolean scrollPending = new AtomicBoolean(false);
    public int lastScrollDelta;
    public int spanCount = 2;

    public ExStaggeredGridLayoutManager() {
        super(2, StaggeredGridLayoutManager.VERTICAL);
    }

    public ExStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean canScrollVertically() {
        // No vertical scrolling while the data source has no items
        if (dataSource != null && (dataSource.getItems() == null || dataSource.getItems().isEmpty())) {
            // A null item list counts as empty; when dataSource itself is null the check is
            // skipped and the superclass decides.
            return false;
        }
        return super.canScrollVertically();
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public final int scrollVerticallyBy(int dy, Recycler recycler, State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);

        int unScrollBy = dy - scrolled;

        // Keeps the distance actually moved, not the requested dy, so a scroll stopped at an edge
        // stores the shorter distance.
        lastScrollDelta = scrolled;

        if (scrollListener != null) {
            if (unScrollBy > 0) {
                scrollListener.loadNextPage();
            } else {
                scrollListener.updateSwipeEnabled(unScrollBy < 0);
            }
        }

        return scrolled;
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

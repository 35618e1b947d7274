/*
 * Horizontal linear layout manager that tells an attached ArtworkListFragment to load its next
 * page when a scroll is cut short at the end of the list.
 */
package com.talriren.pen.ui.common.recyclerview;

import app.drawing.layers.ArtworkListFragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public ArtworkListFragment scrollListener;

    public CustomLinearLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
        int scrollBy = super.scrollHorizontallyBy(dx, recycler, state);

        // The part of dx the superclass could not consume; e.g. dx 40 with 15 scrolled leaves 25,
        // which triggers the page load.
        int unScrollBy = dx - scrollBy;

        if (scrollListener != null) {
            // Reached the end of the list: request more items
            if (unScrollBy > 0) {
                scrollListener.loadNextPage();
            }
        }

        return scrollBy;
    }
}

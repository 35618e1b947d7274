/*
 * Shows coloring books in a grid. Once the view exists, it attaches a CategoryListAdapter and,
 * when no controller is set yet, creates a TypedItemController for Coloring.BOOK_LIST_URL and
 * hands it to the superclass. The column count follows the screen width in dp and is recomputed on
 * every configuration change. Each recompute rebuilds the spacing decoration and side padding to
 * match the new span count. The adapter is detached from the RecyclerView when the view is
 * destroyed.
 */
package com.talriren.pen.ui.coloring;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.model.content.coloring.Coloring;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import category.CategoryListAdapter;
import app.decor.GridSpacingItemDecoration;
import app.drawing.layers.GridRecyclerFragment;
import app.holder.HeaderBindingViewHolder;

import androidx.fragment.app.FragmentActivity;

public class ColoringBookListFragment extends GridRecyclerFragment<HeaderBindingViewHolder> {
    /**
     * Passed to m_2.e0 when the side padding is computed in updateItemDecoration.
     */
    public boolean paddingEnabled;
    /**
     * Kept across view recreation: onViewCreated creates it only while null, so a recreated view
     * reattaches the same adapter and its items.
     */
    public CategoryListAdapter bookAdapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        // Returns early when there is no activity or no gridLayoutManager, leaving the list
        // without an adapter or controller.
        if(activity == null || null == gridLayoutManager) {
            return;
        }

        recyclerView.setLongClickable(false);
        gridLayoutManager.scrollListener = this;

        // The span count is set before the adapter is attached, so the first layout already uses
        // the right number of columns.
        this.updateSpanCount();

        if(bookAdapter == null) bookAdapter = new CategoryListAdapter(activity, this, 1);
        recyclerView.setAdapter(bookAdapter);
        // Also stored in the inherited adapter field, so superclass code works on the same
        // instance.
        adapter = bookAdapter;

        // The controller is created only once; on a recreated view the existing one is kept.
        if(null == requestController) {
            requestController = new TypedItemController(activity, Coloring.BOOK_LIST_URL, "bookList", 5, 0);
            super.setRequestController(requestController);
        }
        // Rebinds all rows, which matters when a retained adapter already holds items.
        bookAdapter.notifyDataSetChanged();

        setEmptyMessage(R.string.no_artworks);

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (null != recyclerView) {
            // Clearing the adapter lets the RecyclerView drop its holders; bookAdapter itself
            // stays for the next view.
            recyclerView.setAdapter(null);
        }
    }

    public final void updateSpanCount() {
        if(null == gridLayoutManager || null == recyclerView ) {
            return;
        }

        int spanCount;
        int width = ViewUtils.getScreenWidthDp(getActivity());
        // Thresholds are inclusive. For example, 1000 dp gives 5 columns, 600 dp gives 3, exactly
        // 523 dp gives 3, and 400 dp gives 2.
        if(width >= 935) {
            spanCount = 5;
        } else if(width >= 523) {
            spanCount = 3;
        } else {
            spanCount = 2;
        }
        gridLayoutManager.setSpanCount(spanCount);
        // The spacing decoration is built from the span count, so it has to be rebuilt after each
        // change.
        this.updateItemDecoration();
    }

    public final void updateItemDecoration() {
        if(!this.isViewDetached() && null != recyclerView) {
            // Only the decoration at index 0 is removed, and the new one is added at index 0, so
            // repeated calls do not stack spacing decorations.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecoration(this.recyclerView.getItemDecorationAt(0));
            }

            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(raltatia.jvm.internal.m_2.W(getContext()),
                    raltatia.jvm.internal.m_2.W(getContext()), this.gridLayoutManager.getSpanCount());
            this.recyclerView.addItemDecoration(decoration, 0);

            int recyclerPadding = raltatia.jvm.internal.m_2.e0(getContext(), paddingEnabled);
            // Only left and right get padding; top and bottom are reset to 0.
            this.recyclerView.setPadding(recyclerPadding, 0, recyclerPadding, 0);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width in dp changes on rotation or resize, so the columns are recomputed.
        this.updateSpanCount();
    }
}

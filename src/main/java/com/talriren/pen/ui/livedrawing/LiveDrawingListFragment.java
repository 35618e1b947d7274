/*
 * Shows live drawing items in a recycler grid whose column count follows the screen width.
 * onViewCreated wires the scroll listener, the adapter and a request controller, and calls
 * updateSpanCount. updateSpanCount picks 2, 3 or 5 columns and then has updateItemDecoration
 * rebuild the spacing decoration and side padding for that count. Configuration changes run the
 * same path again, and onDestroyView detaches the adapter from the recycler view.
 */
package com.talriren.pen.ui.livedrawing;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.model.content.livedrawing.LiveDrawing;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.controller.TypedItemController;

import app.decor.GridSpacingItemDecoration;
import app.drawing.layers.GridRecyclerFragment;
import app.holder.ItemViewHolder;
import category.CategoryListAdapter;

import androidx.fragment.app.FragmentActivity;

public class LiveDrawingListFragment extends GridRecyclerFragment<ItemViewHolder> {
    
    public boolean wideLayout;
    public CategoryListAdapter listAdapter;
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Both the activity and the grid layout manager are needed below; without them the view
        // stays without adapter or controller.
        if (activity == null || gridLayoutManager == null) {
            return;
        }
        recyclerView.setLongClickable(false);
        gridLayoutManager.scrollListener = this;
        updateSpanCount();
        // The adapter is kept in a field and reused when the view is recreated, so only the first
        // view creation builds it.
        if (listAdapter == null) {
            listAdapter = new CategoryListAdapter(activity, this, 2);
        }
        recyclerView.setAdapter(listAdapter);
        // The base class's adapter field points at the same instance as listAdapter.
        adapter = listAdapter;
        // The controller is created only once and then reused for later views.
        if (requestController == null) {
            setRequestController(requestController = new TypedItemController(activity, LiveDrawing.LIVE_DRAWING_BOOKS_URL, "lessonList", 9, 0));
        }
        listAdapter.notifyDataSetChanged();
        setEmptyMessage(R.string.no_artworks);
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Clearing the adapter unhooks it from the destroyed recycler view, because the
            // adapter field outlives the view.
            recyclerView.setAdapter(null);
        }
    }
    
    public final void updateItemDecoration() {
        if (isViewDetached() || recyclerView == null) {
            return;
        }
        // Only index 0 is removed, which is where the previous call inserted its decoration, so
        // repeated calls replace the spacing rather than stack it.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }
        GridSpacingItemDecoration dec = new GridSpacingItemDecoration(raltatia.jvm.internal.m_2.W(getContext()),
                        raltatia.jvm.internal.m_2.W(getContext()), gridLayoutManager.getSpanCount());
        recyclerView.addItemDecoration(dec, 0);
        // The side padding depends on the wideLayout flag.
        int dp8 = raltatia.jvm.internal.m_2.e0(getContext(), wideLayout);
        recyclerView.setPadding(dp8, 0, dp8, 0);
    }
    
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount();
    }
    
    public final void updateSpanCount() {
        if (gridLayoutManager == null || recyclerView == null) {
            return;
        }
        // Width in dp picks the columns: for example 600 dp gives 3, 935 dp or more gives 5, and
        // anything under 523 dp keeps the default 2.
        int nSpanCount = 2;
        int dp = DrawingViewUtils.getScreenWidthDp(getActivity());
        if (dp >= 935) {
            nSpanCount = 5;
        } else if (dp >= 523) {
            nSpanCount = 3;
        }
        gridLayoutManager.setSpanCount(nSpanCount);
        // The spacing decoration is built with the span count, so it must be rebuilt after every
        // change to the count.
        updateItemDecoration();
    }
}

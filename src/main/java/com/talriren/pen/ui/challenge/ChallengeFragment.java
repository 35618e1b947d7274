/*
 * Shows a paged grid of challenge items and keeps its column count, spacing and side padding
 * matched to the device shape and orientation. onViewCreated builds the list request controller
 * and the adapter, then runs updateSpanLayout before updateItemDecoration, because the decoration
 * is built from the span count the layout manager holds at that moment. Each server response
 * reruns the span setup. Each configuration change also rebuilds the decoration and redraws every
 * row. The list starts hidden and is shown or hidden through setFeedVisible, and load errors open
 * a retry dialog.
 */
package com.talriren.pen.ui.challenge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.MixedSpacingItemDecoration;
import tabs.FeedRefreshListener;
import tabs.FeedVisibilityListener;
import app.holder.SearchTagBindingViewHolder;
import app.task.ServerResponse;
import app.drawing.layers.GridRecyclerFragment;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.ChallengeController;
import com.talriren.pen.model.ChallengeItem;
import com.talriren.pen.ui.artwork.ArtworkRegistry;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.Date;

import raltatia.jvm.internal.m_2;

public class ChallengeFragment extends GridRecyclerFragment<SearchTagBindingViewHolder> implements FeedRefreshListener, FeedVisibilityListener {

    /**
     * Adapter set on the recycler view; onViewCreated also stores it in the inherited adapter
     * field, and onDestroyView clears it, so it is null between view teardown and the next
     * onViewCreated.
     */
    public ChallengeListAdapter challengeAdapter;
    /**
     * Selects the narrower arrangement: 2 columns instead of 3 on a wide tablet in landscape; it
     * is also passed along when the side padding is worked out.
     */
    public boolean compactLayout;

    /**
     * Only a wide tablet in landscape (orientation 2) gets several columns, with span sizes looked
     * up from the current time and the first item's date; every other device or orientation gets
     * one column. Nothing happens before the activity and layout manager exist.
     */
    public final void updateSpanLayout() {
        Context activity = getActivity();
        if (!(activity == null || this.gridLayoutManager == null)) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (DrawingViewUtils.isWideTablet(activity) && orientation == 2) {
                int spanCount = this.compactLayout ? 2 : 3;
                this.gridLayoutManager.setSpanCount(spanCount);
                // The date-based lookup is installed only once the adapter has an item list; until
                // then the lookup set earlier stays in place.
                if (this.adapter != null && this.adapter.getItems() != null) {
                    ChallengeItem challengeItem = (ChallengeItem) this.adapter.getItems().get(0);
                    this.gridLayoutManager.setSpanSizeLookup(new DateSpanSizeLookup(new Date(), new Date(challengeItem.getDate().longValue()), spanCount));
                }
                // Returning here keeps the single-column setup below from overwriting the
                // multi-column one.
                return;
            }
            this.gridLayoutManager.setSpanCount(1);
            this.gridLayoutManager.setSpanSizeLookup(new ChallengeSpanSizeLookup(this, 0));
        }
    }

    /**
     * Replaces the spacing decoration and side padding to match the current span count, so it must
     * run after updateSpanLayout. The decoration at index 0 is removed and the new one is inserted
     * at index 0, so repeated calls swap out the one added last instead of stacking more.
     */
    public final void updateItemDecoration() {
        if (!isViewDetached() && this.recyclerView != null) {
            if (this.recyclerView.getItemDecorationCount() > 0) {
                RecyclerView recyclerView2 = this.recyclerView;
                recyclerView2.removeItemDecoration(recyclerView2.getItemDecorationAt(0));
            }
            int dialogSpacing = m_2.W(getContext());
            Context context = getContext();
            // Vertical spacing in dp: larger on tablets, and larger still in landscape
            int verticalSpacing = context == null ? 0 : DrawingViewUtils.dpToPixels(context, DrawingViewUtils.isTablet(context) ? context.getResources().getConfiguration().orientation == 1 ? 16.0 : 20.0 : 14.0);
            // The decoration receives the span count read at this moment; for example, a phone in
            // portrait gets 1 span with a 14 dp vertical gap.
            MixedSpacingItemDecoration mixedSpacingItemDecoration = new MixedSpacingItemDecoration(dialogSpacing, verticalSpacing, this.gridLayoutManager.getSpanCount(), 0);
            this.recyclerView.addItemDecoration(mixedSpacingItemDecoration, 0);
            int defaultMarginSize = m_2.e0(getContext(), this.compactLayout);
            this.recyclerView.setPadding(defaultMarginSize, 0, defaultMarginSize, 0);
            int dpToPixels = DrawingViewUtils.dpToPixels(getContext(), 10.0d);
            ChallengeListAdapter challengeListAdapter = this.challengeAdapter;
            // The sub-header inset follows the padding: when the side padding is exactly 10 dp in
            // pixels, sub-headers get that same start margin, and otherwise none.
            if (defaultMarginSize == dpToPixels) {
                challengeListAdapter.subHeaderMarginStart = dpToPixels;
            } else {
                challengeListAdapter.subHeaderMarginStart = 0;
            }
        }
    }

    @Override
    public final void onError2(int requestCode, Object obj, BaseController.Error error, String message) {
        if (!isDetached() && getActivity() != null) {
            WinsetDialogFragment.showFragment(getActivity(), ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.DATA_LOAD_FAIL, requestCode, new CallbackDispatcher(this, 7), null));
        }
    }

    @Override
    public final void setFeedVisible(boolean z) {
        View view = this.recyclerView;
        if (view != null) {
            view.setVisibility(z ? 0 : 8);
        }
    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response2) {
        super.onResponse2(i, obj, url, response2);
        updateSpanLayout();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3003) {
            if (data == null) {
                return;
            }
            String stringExtra = data.getStringExtra("artwork_list_key");
            if (!TextUtils.isEmpty(stringExtra)) {
                ArtworkRegistry.pendingRequests.remove(stringExtra);
                ArtworkRegistry.artworkCache.remove(stringExtra);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateSpanLayout();
        updateItemDecoration();
        this.challengeAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BaseRequestController baseRequestController = this.requestController;
        if (baseRequestController != null) {
            baseRequestController.setRequestListener(null);
            this.requestController.clearRequestTask();
            this.requestController = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(null);
            this.challengeAdapter = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        if (activity != null && this.gridLayoutManager != null) {
            this.recyclerView.setLongClickable(true);
            ((RelativeLayout.LayoutParams) this.recyclerView.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.in_progress_challenge_view_top_margin);
            this.gridLayoutManager.scrollListener = this;
            if (this.requestController == null) {
                this.requestController = ChallengeController.createListController(activity, 12, "Y", 3);
                setRequestController(this.requestController);
                this.pageSize = 12;
            }
            if (this.challengeAdapter == null) {
                this.challengeAdapter = new ChallengeListAdapter(activity, this);
            }
            this.recyclerView.setAdapter(this.challengeAdapter);
            // Hidden until setFeedVisible(true) is called.
            this.recyclerView.setVisibility(View.GONE);
            // The inherited adapter field must point at this same adapter, because
            // updateSpanLayout reads the items through it.
            this.adapter = this.challengeAdapter;
            this.adapter.notifyDataSetChanged();
            updateSpanLayout();
            updateItemDecoration();
        }
    }
}

/*
 * Grid fragment showing every artwork of a home card. It keeps its instance across configuration
 * changes and registers an account observer with ObserverHub for its whole lifetime. onViewCreated
 * reuses the retained ArtworkGridAdapter or rebuilds it when its activity is gone, then attaches
 * it to the recycler. setRequestController stores the list controller and also hands it to the
 * adapter as its loader, whichever of the two calls runs first.
 */
package com.talriren.pen.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.ui.artwork.ArtworkGridAdapter;
import com.talriren.pen.ui.artwork.BaseArtworkFragment;

import java.util.ArrayList;

import compat.ColorUtils;
import app.decor.GridSpacingItemDecoration;
import app.decor.MixedSpacingItemDecoration;

public class HomeArtworkAllListFragment extends BaseArtworkFragment {
    public ArtworkGridAdapter artworkAdapter;

    public static final int VIEW_TYPE = 0;
    public AccountDataObserver accountObserver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps artworkAdapter and accountObserver across recreation, which is
        // why onViewCreated has to check the adapter's context.
        this.setRetainInstance(true);
        // The observer is created only once, so registering again after recreation reuses the same
        // object.
        if (this.accountObserver == null) {
            this.accountObserver = new HomeArtworkAllListFragment$1(this);
        }
        ObserverHub.getInstance().registry.register(this.accountObserver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so the hub stops calling into a destroyed fragment.
        ObserverHub.getInstance().registry.unregister(this.accountObserver);
    }

    @Override
    public final GridSpacingItemDecoration createItemDecoration() {
        // Uses the grid and default paddings with the layout manager's current span count and a
        // final argument of 1.
        return new MixedSpacingItemDecoration(getGridItemPadding(), getDefaultItemPadding(), layoutManager.spanCount, 1);
    }

    @Override
    public final void setRequestController(BaseListController controller) {
        this.requestController = controller;
        // The adapter may not exist yet; onViewCreated copies requestController into it later.
        if (this.artworkAdapter != null) {
            this.artworkAdapter.loader = controller;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A first creation builds a new adapter. A retained adapter is kept as is unless its
        // activity has been destroyed.
        if (this.artworkAdapter == null) {
            this.artworkAdapter = new ArtworkGridAdapter(getActivity(), this);
        } else if (((Activity) this.artworkAdapter.context).isDestroyed()) {
            // The retained adapter still points at a destroyed activity, so rebuild it with the old items.
            ArrayList items = this.artworkAdapter.items;
            this.artworkAdapter = new ArtworkGridAdapter(getActivity(), this);
            this.artworkAdapter.addItems(items);
            this.artworkAdapter.notifyDataSetChanged();
        }
        // The adapter gets the fragment's layout manager, and the base class's adapter field
        // points at the same object.
        this.artworkAdapter.layoutManager = this.layoutManager;
        this.recyclerView.setAdapter(this.artworkAdapter);
        this.adapter = this.artworkAdapter;
        this.recyclerView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.main_bg_color));
        if (this.requestController != null) {
            // Covers a controller set before the view existed.
            this.artworkAdapter.loader = this.requestController;
        }
        // Called after the adapter is attached, so registerArtworkObserver runs with the final
        // adapter in place.
        registerArtworkObserver();
        setEmptyMessage(R.string.no_artworks);
    }
}

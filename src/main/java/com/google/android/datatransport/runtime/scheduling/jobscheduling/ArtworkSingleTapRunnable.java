package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.ArtworkGridAdapter;
import com.talriren.pen.ui.artwork.ArtworkRegistry;
import com.talriren.pen.ui.artwork.BaseArtworkFragment;

/**
 * The single tap on a grid artwork, run after the double-tap wait: when no second tap came (the
 * adapter's tap counter is still 1) the counter is reset and the artwork opens in the detail
 * screen, which pages through the grid's list and reports back under request code 3003.
 */
public final class ArtworkSingleTapRunnable implements Runnable {
    public final ArtworkGridAdapter adapter;
    public final View view;
    public final ArtworkItem item;
    public final int position;

    public ArtworkSingleTapRunnable(ArtworkGridAdapter adapter, View view, ArtworkItem item, int position) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        ArtworkGridAdapter gridAdapter = this.adapter;
        if (gridAdapter.spanCount != 1) {
            return;
        }
        gridAdapter.spanCount = 0;
        Fragment fragment = gridAdapter.fragment;
        if (this.item == null || fragment == null || fragment.getActivity() == null) {
            return;
        }
        // The detail screen takes the list and its controller from the registry under the key.
        String key = gridAdapter.adapterId;
        ArtworkRegistry.artworkCache.put(key, gridAdapter.getArtworkItems());
        if (fragment instanceof BaseArtworkFragment) {
            ArtworkRegistry.pendingRequests.put(key, ((BaseArtworkFragment) fragment).requestController);
        }
        Intent intent = new Intent(fragment.getActivity(), ArtworkDetailActivity.class);
        Bundle artwork = new Bundle();
        artwork.putParcelable("artworkItemInfo", this.item);
        intent.putExtra("artwork", artwork);
        intent.putExtra("artwork_position", this.position);
        intent.putExtra("artwork_list_key", key);
        intent.putExtra("extra_referrer", gridAdapter.referrer);
        intent.putExtra("extra_search_keyword", gridAdapter.searchKeyword);
        fragment.startActivityForResult(intent, 3003);
    }
}

/*
 * Handles the two buttons of a confirmation dialog for CollectionListFragment, with kind choosing
 * the meaning: 0 reloads the data, 1 confirms reordering, and any other value confirms deleting a
 * collection.
 */
package com.talriren.pen.ui.collection;

import android.app.Activity;

import listener.RefreshCallback;

public final class FragmentCallback implements RefreshCallback {
    public final int kind;
    public final CollectionListFragment fragment;

    public FragmentCallback(CollectionListFragment fragment, int kind){
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onNegativeClick(){
        // Kind 1 finishes the activity and then reaches the return under case 0. Kind 0 does
        // nothing, and every other kind also finishes the activity.
        switch (kind){
            case 1:
                Activity activity = this.fragment.getActivity();
                if (activity != null){
                    activity.finish();
                }
            case 0:
                return;
            default:
                Activity activity2 = this.fragment.getActivity();
                if (activity2 != null){
                    activity2.finish();
                }
        }
    }

    @Override
    public final void onPositiveClick(int huh){
        switch (kind){
            case 0:
                fragment.loadData();
                return;
            case 1: {
                int defaultMode = CollectionListFragment.DEFAULT_MODE;
                // Clearing this flag makes CollectionTouchListener stop starting drags before
                // requestReorder runs.
                fragment.recyclerView.interceptTouchEnabled.set(false);
                fragment.requestReorder();
                return;
            }
            default: {
                int defaultMode = CollectionListFragment.DEFAULT_MODE;
                fragment.recyclerView.interceptTouchEnabled.set(false);
                CollectionListAdapter collectionAdapter = this.fragment.collectionAdapter;
                if (collectionAdapter != null){
                    // The id comes from pendingArtistId on the adapter, so it must be set before
                    // this dialog is confirmed. Without an adapter, nothing is deleted.
                    collectionAdapter.deleteCollection(collectionAdapter.pendingArtistId);
                }
                return;
            }
        }
    }
}

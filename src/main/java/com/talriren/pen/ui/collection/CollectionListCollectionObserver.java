/*
 * Reloads a collection list fragment when collections change, first creating the fragment's
 * request controller if it has none. That controller asks for the fragment artist's collections 20
 * at a time. Delete and creator events are ignored.
 */
package com.talriren.pen.ui.collection;

import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.internal.observer.CollectionDataObserver;

public final class CollectionListCollectionObserver extends CollectionDataObserver {
    final CollectionListFragment fragment;

    public CollectionListCollectionObserver(CollectionListFragment collectionListFragment) {
        this.fragment = collectionListFragment;
    }

    @Override // com.talriren.pen.internal.observer.CollectionDataObserver
    public void onCollectionRefresh() {
        String str = "com.talriren.pen.ui.collection.r";
        PenLog.logDebug(str, PLog.LogCategory.COMMON, "onCollectionRefresh > called");
        if (this.fragment.requestController == null) {
            PenLog.logDebug(str, PLog.LogCategory.COMMON, "CollectionListController is null");
            this.fragment.controller = new ArtistController(this.fragment.getActivity(), this.fragment.artistId);
            CollectionListFragment collectionListFragment = this.fragment;
            collectionListFragment.controller.setRequestListener(collectionListFragment);
            CollectionListFragment collectionListFragment2 = this.fragment;
            BaseRequestController baseRequestController = collectionListFragment2.controller;
            collectionListFragment2.requestController = ArtistController.createCollection(baseRequestController.getContext(), baseRequestController.getId(), 20, false);
        }
        this.fragment.loadData();
        CollectionListFragment collectionListFragment3 = this.fragment;
        CollectionListAdapter collectionListAdapter = collectionListFragment3.collectionAdapter;
        if (collectionListAdapter != null) {
            collectionListFragment3.recyclerView.setAdapter(collectionListAdapter);
        }
    }

    @Override // com.talriren.pen.internal.observer.CollectionDataObserver
    public void onCollectionDelete() {
    }

    @Override // com.talriren.pen.internal.observer.CollectionDataObserver
    public void onCollectionCreator() {
    }
}

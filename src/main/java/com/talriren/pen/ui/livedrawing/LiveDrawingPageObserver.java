/*
 * Routes both page callbacks, content updates and favourite updates, into the same static
 * replaceItem call, passing the fragment it was created for along with the changed item.
 */
package com.talriren.pen.ui.livedrawing;

import com.talriren.pen.internal.observer.LiveDrawingPageDataObserver;
import com.talriren.pen.model.LiveDrawingPageItem;

class LiveDrawingPageObserver extends LiveDrawingPageDataObserver {
    /**
     * Set once at construction; every callback targets this fragment.
     */
    final LiveDrawingPageBaseRecyclerFragment fragment;

    public LiveDrawingPageObserver(LiveDrawingPageBaseRecyclerFragment liveDrawingPageBaseRecyclerFragment) {
        this.fragment = liveDrawingPageBaseRecyclerFragment;
    }

    @Override
    public void onLiveDrawingPageUpdate(LiveDrawingPageItem pageItem) {
        LiveDrawingPageBaseRecyclerFragment.replaceItem(this.fragment, pageItem);
    }

    @Override
    public void onLiveDrawingPageFavoriteUpdate(LiveDrawingPageItem pageItem) {
        LiveDrawingPageBaseRecyclerFragment.replaceItem(this.fragment, pageItem);
    }
}

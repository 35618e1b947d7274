/*
 * Reloads the second tab of a live drawing page fragment when an artwork is inserted for that
 * page. onArtworkInsert ignores items with no page id or another page's id, and reloads only when
 * the pager adapter and its secondFragment exist.
 */
package com.talriren.pen.ui.livedrawing;

import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;

class LiveDrawingPageDetailPagerFragment$3 extends ArtworkDataObserver {
    final LiveDrawingPageDetailPagerFragment this$0;

    public LiveDrawingPageDetailPagerFragment$3(LiveDrawingPageDetailPagerFragment pagerFragment) {
        super();
        this.this$0 = pagerFragment;
    }

    @Override
    public void onArtworkInsert(ArtworkItem item) {
        if (item.getPageId() == null) {
            return;
        }
        if (!item.getPageId().equals(this.this$0.liveDrawingPageItem.getId())) {
            return;
        }
        if (this.this$0.pagerAdapter != null && this.this$0.pagerAdapter.secondFragment != null) {
            this.this$0.pagerAdapter.secondFragment.loadData();
        }
    }
}

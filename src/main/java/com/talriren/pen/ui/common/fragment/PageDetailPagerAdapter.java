/*
 * Supplies the two artwork feed tabs of a coloring page or live-drawing page detail screen. Each
 * create method builds its ArtworkFeedFragment once, caches it in the base class field and returns
 * that same instance afterwards. The arguments carry a feed type naming the page kind and sort
 * order. They also carry the page id, under a key that depends on the page kind. Both fragments
 * take the hosting fragment's app bar and offset against it.
 */
package com.talriren.pen.ui.common.fragment;

import android.os.Bundle;

import com.talriren.pen.ui.artwork.ArtworkFeedFragment;

import mention.text.TabFragmentAdapter;

import androidx.fragment.app.FragmentActivity;

public final class PageDetailPagerAdapter extends TabFragmentAdapter {
    public final PageDetailPagerFragment pageFragment;
    public final String pageId;
    public final PageDetailPagerFragment.FEED_TYPE feedType;


    public PageDetailPagerAdapter(PageDetailPagerFragment pageFragment, FragmentActivity fragmentActivity, String pageId,
                                  PageDetailPagerFragment.FEED_TYPE feedType){
        super(fragmentActivity);
        this.pageFragment = pageFragment;
        this.pageId = pageId;
        this.feedType = feedType;
    }

    @Override
    public ArtworkFeedFragment createPopularFragment() {
        if (firstFragment == null) {
            Bundle bundle = new Bundle();
            String feedType;
            // LIVE_DRAWING is the only other FEED_TYPE, so it takes the else branch; COLORING with
            // page "p1" gives feed_type "coloring_page_popular_related_artwork" and coloringPageId
            // "p1".
            if (this.feedType == PageDetailPagerFragment.FEED_TYPE.COLORING) {
                feedType = "coloring_page_popular_related_artwork";
                bundle.putString("coloringPageId", pageId);
            } else {
                feedType = "live_drawing_page_popular_related_artwork";
                bundle.putString("liveDrawingPageId", pageId);
            }
            bundle.putString("feed_type", feedType);
            firstFragment = new ArtworkFeedFragment();

            firstFragment.setArguments(bundle);
            // Read only when the tab fragment is first built, so the tab keeps whatever app bar
            // the host returns at that moment.
            firstFragment.appBar = this.pageFragment.getAppBarLayout();
            firstFragment.useAppBarOffset = true;
        }
        return firstFragment;
    }

    @Override
    public ArtworkFeedFragment createNewestFragment() {
        if (secondFragment== null) {
            Bundle bundle = new Bundle();
            String feedType;
            if (this.feedType == PageDetailPagerFragment.FEED_TYPE.COLORING) {
                // Same key scheme as the popular tab; only the sort word in the feed type changes,
                // from popular to newest.
                feedType = "coloring_page_newest_related_artwork";
                bundle.putString("coloringPageId", pageId);
            } else {
                feedType = "live_drawing_page_newest_related_artwork";
                bundle.putString("liveDrawingPageId", pageId);
            }
            bundle.putString("feed_type", feedType);
            secondFragment = new ArtworkFeedFragment();
            secondFragment.setArguments(bundle);

            secondFragment.appBar = this.pageFragment.getAppBarLayout();
            secondFragment.useAppBarOffset = true;
        }
        return secondFragment;
    }
}

/*
 * Feeds an artwork detail pager with one ArtworkDetailPagerFragment per entry of the activity's
 * adapter, and caches each page it creates in activity.pendingItems until that page is destroyed.
 * The constructor registers this object as both the page-change listener and the adapter of the
 * activity's view pager. pageCount is read from the activity's adapter at construction and again
 * whenever notifyDataSetChanged runs. Building a page near the end of the list asks the list
 * controller for the next batch. Selecting a page resets the previous page's scroll, loads the new
 * item and reports a click count.
 */
package com.talriren.pen.ui.artwork;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.privivik.pen.R;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.model.ArtworkItem;

import analytics.AnalyticsTracker;
import app.prefs.NetworkUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Pager adapter whose pages are {@link ArtworkDetailPagerFragment}s.
 */
public final class ArtworkDetailPagerAdapter extends ArtworkPagerAdapter {

    public final ArtworkDetailBaseActivity activity;
    /**
     * Position of the page last reported by onPageSelected; it starts at 0.
     */
    public int currentPosition;
    public int pageCount;

    public ArtworkDetailPagerAdapter(ArtworkDetailActivity fragment, FragmentManager manager) {
        super(manager);
        this.activity = fragment;
        this.activity.binding.viewPager.addOnPageChangeListener(this);
        this.activity.binding.viewPager.setAdapter(this);
        this.activity.binding.viewPager.post(new DispatchRunnable(this, 8));
        // A missing adapter gives zero pages rather than failing.
        pageCount = (fragment.adapter == null) ? 0 : fragment.adapter.getCount();
    }

    @Override
    public void a(View page, float position) {
        // Shifts the page sideways in proportion to its offset. The margin is cut to whole pixels
        // first, so with a 24.6 px margin a page at position -0.5 moves by -12 px.
        page.setTranslationX(position * (int) activity.getApplicationContext()
            .getResources()
            .getDimension(R.dimen.artwork_detail_next_margin));
    }

    @Override
    public void b(ViewGroup container, int position, Fragment object) {
        super.b(container, position, object);
        // Dropping the cache entry after the base removal keeps pendingItems limited to live
        // pages, so a later k call for this position builds a fresh fragment.
        activity.pendingItems.remove(position);
    }

    @Override
    public int d() {
        return pageCount;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recounting before the base notification means d() already returns the new size when the
        // pager re-queries it.
        pageCount = (activity.adapter == null) ? 0 : activity.adapter.getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment k(int position) {
        // A cached page is returned as is, so each position has at most one fragment at a time.
        if (activity.pendingItems.get(position) != null) {
            return (Fragment) activity.pendingItems.get(position);
        }
        if (!activity.artworkLoaded && activity.adapter != null) {
            // Prefetch trigger: with 20 items, building page 17 requests the next batch, but only
            // while artworkLoaded is false and the controller reports more to fetch.
            if (position == activity.adapter.getCount() - 3 && activity.artworkListController != null
                && activity.artworkListController.hasNext()) {
                activity.artworkListController.setToken(6);
                activity.artworkListController.next();
            }
        }
        // With no activity adapter the item is null, and the null is still put into the bundle.
        ArtworkItem item = activity.adapter == null ? null : (ArtworkItem)activity.adapter.getItem(position);
        ArtworkDetailPagerFragment target = new ArtworkDetailPagerFragment();
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("artwork", item);
        target.setArguments(bundle);
        target.stateChangeListener = activity;
        // Caching here is what lets the lookups in onPageSelected find the page.
        activity.pendingItems.put(position, target);
        return target;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 2: the pager is settling after a swipe
        if (state == 2) {
            AnalyticsTracker.sendEvent("ArtworkDetail", "SCROLL_TO_LEFT_OR_RIGHT", null);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        }
        // currentPosition still names the page being left, so its content scroll returns to the
        // top before the field is moved to the new page below.
        if (activity.pendingItems.get(currentPosition) instanceof ArtworkDetailPagerFragment) {
            ArtworkDetailPagerFragment pageFragment = (ArtworkDetailPagerFragment)
                activity.pendingItems.get(currentPosition);
            if (pageFragment != null) {
                pageFragment.binding.contentScroll.scrollTo(0, 0);
            }
        }
        activity.loadItemAt(position);
        activity.headerController.hideHeaders();
        currentPosition = position;

        // The click count is sent only when the newly selected page's fragment already sits in the
        // cache.
        if (activity.pendingItems.get(position) instanceof ArtworkDetailPagerFragment) {
            ArtworkDetailPagerFragment fragment = (ArtworkDetailPagerFragment)
                activity.pendingItems.get(position);
            if (fragment != null) {
                new ClickCountController(fragment.getActivity(),
                    ClickCountController.ClickItemType.ARTWORK.toString(),
                    fragment.artwork.getId(), activity.referrer, activity.searchKeyword)
                    .request();
            }
        }
    }
}

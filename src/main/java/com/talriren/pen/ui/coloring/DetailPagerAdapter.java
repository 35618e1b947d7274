/*
 * ViewPager adapter shared by the coloring page and live drawing detail screens, with type
 * choosing the branch in every method and the activity cast to match. It builds one detail
 * fragment per item from the activity's item adapter, caches it in the activity's pendingItems map
 * until it is destroyed, and asks the list controller for more items near the end. The page count
 * is a snapshot taken in the constructors and in notifyDataSetChanged. On a page change it moves
 * the current-page flag from the old fragment to the new one and sends a click count.
 */
package com.talriren.pen.ui.coloring;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.artwork.ArtworkPagerAdapter;
import com.talriren.pen.ui.common.BaseDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class DetailPagerAdapter extends ArtworkPagerAdapter {
    /**
     * 0 for the coloring screen, 1 for live drawing; set only by which constructor ran.
     */
    public final int type;
    /**
     * Last selected position, starting at 0; onPageSelected reads it to reach the previous
     * fragment before overwriting it.
     */
    public int currentPosition;
    /**
     * Cached count returned by d; it changes only through updatePageCount.
     */
    public int pageCount;
    public final BaseDetailActivity activity;

    public DetailPagerAdapter(ColoringPageDetailActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        type = 0;
        this.activity = activity;
        // The coloring pager gets this adapter as both page-change listener and adapter, and the
        // count is taken right away.
        activity.binding.detailPager.addOnPageChangeListener(this);
        activity.binding.detailPager.setAdapter(this);
        activity.binding.detailPager.post(new DispatchRunnable(this, 14));
        updatePageCount();
    }

    public DetailPagerAdapter(LiveDrawingPageDetailActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        type = 1;
        this.activity = activity;
        // The live drawing pager is only given this as a page-change listener here; this
        // constructor makes no setAdapter call.
        activity.binding.viewPager.addOnPageChangeListener(this);
        activity.binding.viewPager.post(new com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable(this, 11));
        updatePageCount();
    }

    @Override
    public final void notifyDataSetChanged() {
        switch (type) {
            case 0:
                // The count is refreshed before super, so the base class sees the new size when it
                // asks d.
                updatePageCount();
                super.notifyDataSetChanged();
                return;
            default:
                updatePageCount();
                super.notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        switch (type) {
            case 0:
                try {
                    // A NullPointerException from the base finishUpdate is printed and swallowed,
                    // so the update ends without crashing.
                    super.finishUpdate(container);
                    return;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    super.finishUpdate(container);
                    return;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void b(ViewGroup container, int position, Fragment fragment) {
        BaseDetailActivity activity3 = activity;
        switch (type) {
            case 0:
                // After the base class handles the fragment, its pendingItems entry is dropped, so
                // k builds a new fragment if the page comes back.
                super.b(container, position, fragment);
                ((ColoringPageDetailActivity) activity3).pendingItems.remove(Integer.valueOf(position));
                return;
            default:
                super.b(container, position, fragment);
                ((LiveDrawingPageDetailActivity) activity3).pendingItems.remove(Integer.valueOf(position));
                return;
        }
    }

    @Override
    public final Fragment k(int position) {
        BaseDetailActivity activity2 = activity;
        int i = type;
        int i2 = 0;
        switch (i) {
            case 0:
                final ColoringPageDetailActivity activity4 = (ColoringPageDetailActivity) activity2;
                // A cached fragment for the position is reused, so onPageSelected and k see the
                // same instance.
                if (activity4.pendingItems.get(position) instanceof ColoringPageDetailFragment) {
                    ColoringPageDetailFragment fragment = (ColoringPageDetailFragment) activity4.pendingItems.get(position);
                    if (fragment != null) {
                        return fragment;
                    }
                }

                // Request the next page when the pager nears the end of the list
                if (activity4.listController != null && !activity4.isItemFromServer && position == activity4.adapter.getCount() - 3 && activity4.listController.hasNext()) {
                    // Paging triggers only when position equals count minus 3 exactly, e.g. with
                    // 20 items when page 17 is built, and only while isItemFromServer is false;
                    // token 6 is set before next is called.
                    activity4.listController.setToken(6);
                    activity4.listController.next();
                }

                ColoringPageItem coloringPage = (ColoringPageItem) activity4.adapter.getItem(position);
                // Only the page the activity opened on gets the saved tab position; every other
                // page starts at tab 0.
                if (activity4.pagePosition == position) {
                    i2 = activity4.tabLayoutPosition;
                }
                ColoringPageDetailFragment detailFragment = new ColoringPageDetailFragment();
                Bundle bundle = new Bundle(1);
                bundle.putParcelable("coloringPage", coloringPage);
                bundle.putInt("extra_tab_layout_position", i2);
                detailFragment.setArguments(bundle);
                // The new fragment is stored before returning, which is what lets onPageSelected
                // find it by position.
                activity4.pendingItems.put(position, detailFragment);
                return detailFragment;
            default:
                final LiveDrawingPageDetailActivity activity5 = (LiveDrawingPageDetailActivity) activity2;
                // Live drawing reuses any cached entry without a type check, unlike the coloring
                // branch.
                if (activity5.pendingItems.get(position) != null) {
                    return (Fragment) activity5.pendingItems.get(position);
                }
                if (activity5.pageListController != null && !activity5.isItemFromServer && position == activity5.adapter.getCount() - 3 && activity5.pageListController.hasNext()) {
                    activity5.pageListController.setToken(6);
                    activity5.pageListController.next();
                }

                LiveDrawingPageItem liveDrawingPageItem = (LiveDrawingPageItem) activity5.adapter.getItem(position);
                if (activity5.pagePosition == position) {
                    i2 = activity5.tabLayoutPosition;
                }
                LiveDrawingPageDetailPagerFragment detailFragment2 = new LiveDrawingPageDetailPagerFragment();
                Bundle bundle2 = new Bundle(1);
                bundle2.putParcelable("liveDrawingPage", liveDrawingPageItem);
                bundle2.putInt("extra_tab_layout_position", i2);
                detailFragment2.setArguments(bundle2);
                activity5.pendingItems.put(position, detailFragment2);
                return detailFragment2;
        }
    }

    @Override
    public final int d() {
        switch (type) {
            case 0:
                // Returns the snapshot, not the live adapter size, so changes to the activity's
                // items show only after notifyDataSetChanged.
                return pageCount;
            default:
                return pageCount;
        }
    }

    @Override
    public final void a(View view, float position) {
        switch (type) {
            case 0:
                ColoringPageDetailActivity activity2 = (ColoringPageDetailActivity) activity;
                // Shifts the page sideways by the margin times position, e.g. a 16px margin at
                // position -0.5 moves it -8px; the dimension is truncated to whole pixels first.
                view.setTranslationX(((int) activity2.getApplicationContext().getResources().getDimension(R.dimen.artwork_detail_next_margin)) * position);
                return;
            default:
                // Live drawing pages get no transform.
                return;
        }
    }

    public final void updatePageCount() {
        BaseDetailActivity activity2 = this.activity;
        int i = this.type;
        int i2 = 0;
        switch (i) {
            case 0:
                ColoringPageDetailActivity activity3 = (ColoringPageDetailActivity) activity2;
                // A missing activity adapter counts as zero pages.
                if (activity3.adapter != null) {
                    i2 = activity3.adapter.getCount();
                }
                this.pageCount = i2;
                return;
            default:
                LiveDrawingPageDetailActivity activity4 = (LiveDrawingPageDetailActivity) activity2;
                if (activity4.adapter != null) {
                    i2 = activity4.adapter.getCount();
                }
                this.pageCount = i2;
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        BaseDetailActivity activity2 = activity;
        switch (type) {
            case 0: {
                // The offline toast is shown, but the page switch still goes ahead.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                }
                ColoringPageDetailActivity activity3 = (ColoringPageDetailActivity) activity2;
                int lastPosition = this.currentPosition;

                // The previous page, read before currentPosition is overwritten, stops being the
                // current one.
                if (activity3.pendingItems.get(lastPosition) instanceof ColoringPageDetailFragment) {
                    ColoringPageDetailFragment fragment = (ColoringPageDetailFragment) activity3.pendingItems.get(lastPosition);
                    if (fragment != null) {
                        fragment.isCurrentOnMainViewpager = false;
                    }
                }

                // The activity updates its selection and hides headers before the new fragment is
                // marked current.
                activity3.selectPage(position);
                activity3.headerController.hideHeaders();
                this.currentPosition = position;
                if (activity3.pendingItems.get(position) instanceof ColoringPageDetailFragment) {
                    ColoringPageDetailFragment fragment2 = (ColoringPageDetailFragment) activity3.pendingItems.get(position);
                    if (fragment2 != null) {
                        String referrer = activity3.referrer;
                        String keyword = activity3.searchKeyword;
                        fragment2.isCurrentOnMainViewpager = true;
                        // A click count is sent with the activity's referrer and search keyword
                        // each time a cached page becomes current; pages not yet in pendingItems
                        // send none.
                        new ClickCountController(fragment2.getActivity(), ClickCountController.ClickItemType.COLORING.toString(), fragment2.coloringPageItem.getId(), referrer, keyword).request();
                    }
                }
                return;
            }
            default: {
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                }
                LiveDrawingPageDetailActivity activity4 = (LiveDrawingPageDetailActivity) activity2;
                int lastPosition2 = this.currentPosition;

                if (activity4.pendingItems.get(lastPosition2) instanceof LiveDrawingPageDetailPagerFragment) {
                    LiveDrawingPageDetailPagerFragment fragment3 = (LiveDrawingPageDetailPagerFragment) activity4.pendingItems.get(lastPosition2);
                    if (fragment3 != null) {
                        // The outgoing live drawing page pauses its player, or logs an error if it
                        // has none.
                        fragment3.isCurrentOnMainViewpager = false;
                        if (fragment3.playerController == null) {
                            PenLog.logError("com.talriren.pen.ui.livedrawing.d", PLog.LogCategory.UI, "PenupExoPlayer is null...");
                        } else {
                            fragment3.playerController.pausePlayback();
                        }
                    }
                }

                activity4.selectItemAt(position);
                activity4.headerController.hideHeaders();
                this.currentPosition = position;
                if (activity4.pendingItems.get(position) instanceof LiveDrawingPageDetailPagerFragment) {
                    LiveDrawingPageDetailPagerFragment fragment4 = (LiveDrawingPageDetailPagerFragment) activity4.pendingItems.get(position);
                    if (fragment4 != null) {
                        String referrer2 = activity4.referrer;
                        String keyword2 = activity4.searchKeyword;
                        fragment4.isCurrentOnMainViewpager = true;
                        if (fragment4.playerController == null) {
                            PenLog.logError("com.talriren.pen.ui.livedrawing.d", PLog.LogCategory.UI, "PenupExoPlayer is null...");
                        } else {
                            // Playback resumes and the click count is sent only when the player
                            // exists; without a player only the error is logged.
                            fragment4.playerController.resumePlayback();
                            new ClickCountController(fragment4.getActivity(), ClickCountController.ClickItemType.LIVEDRAWING.toString(), fragment4.liveDrawingPageItem.getPageId(), referrer2, keyword2).request();
                        }
                    }
                }
                return;
            }
        }
    }
}

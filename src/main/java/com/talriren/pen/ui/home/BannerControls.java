/*
 * Holds a home card's banner carousel: it keeps the banner items, works out wrapped neighbour
 * pages for arrow clicks, and shows or hides the exit and try-it buttons while pausing or resuming
 * the pager's auto-scroll. Both listener fields are built with a reference to this holder.
 */
package com.talriren.pen.ui.home;

import android.view.accessibility.AccessibilityManager;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.artwork.PageChangeListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.AccessibilityStateListener;
import com.talriren.pen.ui.widget.AutoScrollViewPager;

import app.databinding.OnboardingBinding;
import app.drawing.layers.ArtworkListFragment;

import java.util.ArrayList;

public final class BannerControls extends HomeCardBaseViewHolder {
    public static final int INITIAL_INDEX = 0;
    public final AccessibilityManager accessibilityManager;
    public final OnboardingBinding binding;
    public final ArrayList items = new ArrayList();
    public boolean isScrolling;
    public final AccessibilityStateListener pageChangeListener = new AccessibilityStateListener(this, 1);
    public final PageChangeListener pagerListener = new PageChangeListener(this, 1);

    public BannerControls(OnboardingBinding onboardingBinding, ArtworkListFragment artworkListFragment) {
        super(onboardingBinding.c, artworkListFragment);
        this.binding = onboardingBinding;
        this.accessibilityManager = (AccessibilityManager) PenUpApp.instance.getApplicationContext().getSystemService("accessibility");
    }

    /**
     * Adds offset to the current item and wraps by the adapter's page count; with 9 pages at item
     * 8 and offset 1, 9 % 9 gives 0. A target below zero clamps to 0 instead of wrapping. The
     * adapter must hold at least one page, since the remainder divides by its count.
     */
    public final int getRelativePage(int offset) {
        OnboardingBinding onboardingBinding = this.binding;
        int currentItem = onboardingBinding.bannerPager.getCurrentItem();
        int count = onboardingBinding.bannerPager.getAdapter().getCount();
        int target = currentItem + offset;
        if (target < 0) {
            return 0;
        }
        return Math.abs(target % count);
    }

    public final void updateControlsVisibility(Boolean show) {
        OnboardingBinding onboardingBinding = this.binding;
        // show is unboxed and must not be null; buttons are hidden (8 is View.GONE) and
        // auto-scroll is rescheduled after 5000 ms when show is false or there is at most one
        // item.
        if (!show.booleanValue() || this.items.size() <= 1) {
            onboardingBinding.exitButton.setVisibility(8);
            onboardingBinding.tryItButton.setVisibility(8);
            AutoScrollViewPager autoScrollViewPager = onboardingBinding.bannerPager;
            autoScrollViewPager.scrollHandler.postDelayed(autoScrollViewPager.scrollRunnable, 5000L);
            return;
        }
        onboardingBinding.exitButton.setVisibility(0);
        onboardingBinding.tryItButton.setVisibility(0);
        AutoScrollViewPager autoScrollViewPager2 = onboardingBinding.bannerPager;
        // Showing the buttons removes the pending scroll callback, so the pager stays on the
        // current page while they are visible.
        autoScrollViewPager2.scrollHandler.removeCallbacks(autoScrollViewPager2.scrollRunnable);
    }
}

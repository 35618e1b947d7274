/*
 * Runnable posted by LiveDrawingPageDetailActivity that ends a loading phase: it clears isLoading,
 * enables the favorite menu item again and lets the view pager swipe.
 */
package com.talriren.pen.ui.livedrawing;

public final class LiveDrawingPageDetailActivityRunnable implements Runnable {
    public final int index;
    public final LiveDrawingPageDetailActivity instance;

    public LiveDrawingPageDetailActivityRunnable(LiveDrawingPageDetailActivity activity, int index) {
        this.index = index;
        this.instance = activity;
    }

    @Override
    public final void run() {
        // Both branches do the same work, so the value of index does not change the outcome.
        switch (this.index) {
            case 0:
                this.instance.isLoading.set(false);
                this.instance.favoriteMenuItem.setEnabled(true);
                this.instance.binding.viewPager.setSwipeable(true);
                return;
            default:
                this.instance.isLoading.set(false);
                this.instance.favoriteMenuItem.setEnabled(true);
                this.instance.binding.viewPager.setSwipeable(true);
                return;
        }
    }
}

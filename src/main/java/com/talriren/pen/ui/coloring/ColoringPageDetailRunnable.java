/*
 * Posted task that ends a detail activity's loading state: it clears isLoading, re-enables the
 * favorite menu item and lets the detail pager swipe again.
 */
package com.talriren.pen.ui.coloring;

public final class ColoringPageDetailRunnable implements Runnable {
    public final int mode;
    public final ColoringPageDetailActivity activity;

    public ColoringPageDetailRunnable(ColoringPageDetailActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ColoringPageDetailActivity activity = this.activity;
        // Both branches run the same three steps, so any mode value, not only 0, gives the same
        // result.
        switch (i) {
            case 0: {
                activity.isLoading.set(false);
                activity.favoriteMenuItem.setEnabled(true);
                activity.binding.detailPager.setSwipeable(true);
                return;
            }
            default: {
                activity.isLoading.set(false);
                activity.favoriteMenuItem.setEnabled(true);
                activity.binding.detailPager.setSwipeable(true);
                return;
            }
        }
    }
}

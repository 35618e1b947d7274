/*
 * Runs one of two actions against an ArtworkDetailActivity, chosen by the mode given at
 * construction. Modes 0 and 1 end a loading phase: they clear the loading flag, re-enable the
 * favorite menu item and let the view pager swipe again. Any other mode goes through the
 * activity's superclass back-press path.
 */
package com.talriren.pen.ui.artwork;

public final class ArtworkDetailRunnable implements Runnable {
    public final ArtworkDetailActivity activity;
    public final int mode;

    public ArtworkDetailRunnable(ArtworkDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ArtworkDetailActivity activity = this.activity;
        // Cases 0 and 1 share the same body, so either mode marks loading as finished.
        switch (i) {
            case 0: {
                int flags = ArtworkDetailActivity.DEFAULT_FLAGS;
                activity.isLoading.set(false);
                activity.favoriteMenuItem.setEnabled(true);
                activity.binding.viewPager.setSwipeable(true);
                return;
            }
            case 1: {
                int flags = ArtworkDetailActivity.DEFAULT_FLAGS;
                activity.isLoading.set(false);
                activity.favoriteMenuItem.setEnabled(true);
                activity.binding.viewPager.setSwipeable(true);
                return;
            }
            default:
                ArtworkDetailActivity.invokeSuperBackPressed(activity);
                return;
        }
    }
}

/*
 * Calls playVisibleLiveDrawing on the fragment once a posted delay has elapsed; the fragment posts
 * it 500 ms after a configuration change or a server response, and both mode values lead to the
 * same call.
 */
package com.talriren.pen.ui.home;

public final class DelayedRefreshRunnable implements Runnable {
    public final int mode;
    public final HomeRecyclerFragment fragment;

    public DelayedRefreshRunnable(HomeRecyclerFragment homeRecyclerFragment, int mode) {
        this.mode = mode;
        this.fragment = homeRecyclerFragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        HomeRecyclerFragment homeRecyclerFragment = this.fragment;
        switch (mode) {
            case 0:
                int defaultPosition = HomeRecyclerFragment.DEFAULT_POSITION;
                homeRecyclerFragment.playVisibleLiveDrawing();
                return;
            default:
                int fallbackPosition = HomeRecyclerFragment.DEFAULT_POSITION;
                homeRecyclerFragment.playVisibleLiveDrawing();
                return;
        }
    }
}

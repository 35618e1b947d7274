package com.talriren.pen.ui.artist;

import android.view.View;

import app.prefs.NetworkUtils;
import app.util.Utils2;

/**
 * Click listener shared by the three favorites tabs, with mode picking the tab: 0 for artwork, 1
 * for coloring and any other value for live drawing. Every branch ignores clicks on the tab that
 * is already selected. Offline, it shows a toast and leaves the tab unchanged. Otherwise it
 * switches the fragment's favorite type, marks the tab selected in the adapter and logs a screen
 * event for that tab.
 */
public final class FavoriteTabClickListener implements View.OnClickListener {
    /**
     * Picks the tab this listener serves: 0 is artwork, 1 is coloring, and 2 or any other value is
     * live drawing.
     */
    public final int mode;
    public final FavoriteAdapter owner;

    public FavoriteTabClickListener(FavoriteAdapter favoriteAdapter, int mode) {
        this.mode = mode;
        this.owner = favoriteAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        FavoriteAdapter favoriteAdapter = this.owner;
        switch (mode) {
            case 0:
                Utils2.checkNotNullParameter(favoriteAdapter, "this$0");
                Utils2.checkNotNullParameter(view, "v");
                // A selected tab already shows its list, so a repeated click doesn't reload it.
                if (view.isSelected()) {
                    return;
                }
                // Without a connection, only the toast is shown; the fragment type and the tab
                // selection stay as they were.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                }
                FavoriteRecyclerFragment.FAVORITE_TYPE artworkType = FavoriteRecyclerFragment.FAVORITE_TYPE.ARTWORK;
                favoriteAdapter.mFavoriteRecyclerFragment.switchFavoriteType(artworkType);
                favoriteAdapter.selectTab(artworkType);
                favoriteAdapter.logScreen("CLICK_PROFILE_FAVORITE_ARTWORK");
                return;
            case 1:
                Utils2.checkNotNullParameter(favoriteAdapter, "this$0");
                Utils2.checkNotNullParameter(view, "v");
                if (view.isSelected()) {
                    return;
                }
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                }
                FavoriteRecyclerFragment.FAVORITE_TYPE coloringType = FavoriteRecyclerFragment.FAVORITE_TYPE.COLORING;
                favoriteAdapter.mFavoriteRecyclerFragment.switchFavoriteType(coloringType);
                favoriteAdapter.selectTab(coloringType);
                favoriteAdapter.logScreen("CLICK_PROFILE_FAVORITE_COLORING");
                return;
            // The default branch catches every mode other than 0 and 1, not only 2.
            default:
                Utils2.checkNotNullParameter(favoriteAdapter, "this$0");
                Utils2.checkNotNullParameter(view, "v");
                if (view.isSelected()) {
                    return;
                }
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                }
                FavoriteRecyclerFragment.FAVORITE_TYPE liveDrawingType = FavoriteRecyclerFragment.FAVORITE_TYPE.LIVE_DRAWING;
                favoriteAdapter.mFavoriteRecyclerFragment.switchFavoriteType(liveDrawingType);
                favoriteAdapter.selectTab(liveDrawingType);
                favoriteAdapter.logScreen("CLICK_PROFILE_FAVORITE_LIVE_DRAWING");
                return;
        }
    }
}

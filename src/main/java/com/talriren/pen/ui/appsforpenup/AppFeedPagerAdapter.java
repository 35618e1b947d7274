/*
 * Supplies the two artwork feed pages for one app: a popular feed and a newest feed, both filtered
 * by the client id given at construction. Each page fragment is built on its first request and
 * cached in a field inherited from TabFragmentAdapter. Later calls return that same instance, so a
 * page keeps its state for as long as the adapter lives.
 */
package com.talriren.pen.ui.appsforpenup;

import android.os.Bundle;

import com.talriren.pen.ui.artwork.ArtworkFeedFragment;

import mention.text.TabFragmentAdapter;
import androidx.fragment.app.FragmentActivity;

import app.util.Utils2;

public final class AppFeedPagerAdapter extends TabFragmentAdapter {
    public final String clientId;

    public AppFeedPagerAdapter(FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity);
        this.clientId = str;
    }

    @Override
    public final ArtworkFeedFragment createNewestFragment() {
        // Built only once. The bundle tells ArtworkFeedFragment which client and which feed
        // variant to load, and reloadOnShow is set so the page refreshes when it is shown.
        if (this.secondFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("clientId", this.clientId);
            bundle.putString("feed_type", "app_detail_newest");
            this.secondFragment = new ArtworkFeedFragment();
            this.secondFragment.setArguments(bundle);
            this.secondFragment.reloadOnShow = true;
        }
        ArtworkFeedFragment artworkFeedFragment = this.secondFragment;
        Utils2.requireNotNullMessage(artworkFeedFragment, "mNewestFragment");
        return artworkFeedFragment;
    }

    @Override
    public final ArtworkFeedFragment createPopularFragment() {
        // Same lazy pattern as the newest page, but cached in firstFragment and given the popular
        // feed type.
        if (this.firstFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("clientId", this.clientId);
            bundle.putString("feed_type", "app_detail_popular");
            this.firstFragment = new ArtworkFeedFragment();
            this.firstFragment.setArguments(bundle);
            this.firstFragment.reloadOnShow = true;
        }
        ArtworkFeedFragment artworkFeedFragment = this.firstFragment;
        Utils2.requireNotNullMessage(artworkFeedFragment, "mPopularFragment");
        return artworkFeedFragment;
    }
}

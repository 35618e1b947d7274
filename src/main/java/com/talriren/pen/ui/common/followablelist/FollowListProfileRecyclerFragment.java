/*
 * Specializes the follow list for one artist. onViewCreated picks the endpoint, the list key and
 * the empty message from feedType and artistId. bindArtist stores the selected artist and
 * registers two artist observers once. An artwork observer is replaced on each view creation, and
 * onDestroy unregisters all three. currentPage is reset to zero on resume and before each response
 * goes to the base class, and a configuration change reattaches the adapter and recentres the
 * list.
 */
package com.talriren.pen.ui.common.followablelist;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import app.brush.manager.BrushSettingsManager;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.task.ServerResponse;
import app.util.Utils2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Follow list shown for an artist's profile: the artists they follow or their followers.
 */
public final class FollowListProfileRecyclerFragment extends FollowListRecyclerFragment {

    public static final BrushSettingsManager Companion = new BrushSettingsManager(5, 0);
    public static final String TAG = FollowListProfileRecyclerFragment.class.getCanonicalName();

    /**
     * Makes bindArtist register its observers at most once per fragment instance, even when it is
     * called again with another artist.
     */
    public boolean observersRegistered;

    public int currentPage;
    public FollowListProfileRecyclerFragment$registerArtistDataObserver$1 artistObserver;
    public FollowListProfileRecyclerFragment$registerArtworkDataObserver$1 artworkObserver;
    public FollowListProfileRecyclerFragment$registerArtistDataObserver$2 artistListObserver;

    public final void bindArtist(ArtistItem artistItem) {
        selectedArtist = artistItem;
        // A null artist clears selectedArtist and registers nothing, so FollowActionCallback then
        // skips its observer posts.
        if (selectedArtist == null) {
            return;
        }
        if (this.observersRegistered) {
            return;
        }
        artistObserver = new FollowListProfileRecyclerFragment$registerArtistDataObserver$1(this);
        artistListObserver = new FollowListProfileRecyclerFragment$registerArtistDataObserver$2(this);
        ObserverHub companion = ObserverHub.getInstance();
        companion.registry.register(artistObserver);
        ObserverHub companion2 = ObserverHub.getInstance();
        companion2.registry.register(artistListObserver);
        observersRegistered = true;
    }

    @Override // com.talriren.pen.controller.RequestCallback
    public void onResponse2(int requestType, Object tag, Url url, ServerResponse result) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(result, "response");
        // Reset before the base class handles the response, so each loaded result starts from page
        // zero.
        currentPage = 0;
        super.onResponse2(requestType, tag, url, result);
    }

    @Override // androidx.fragment.app.Fragment
    public void onConfigurationChanged(Configuration newConfig) {
        Utils2.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        if (this.adapter != null) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // Setting the same adapter again makes RecyclerView drop and rebind its views, so
                // rows are laid out for the new configuration.
                recyclerView.setAdapter(this.adapter);
            }
        }
        DrawingViewUtils.centerView(getContext(), this.recyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverHub companion = ObserverHub.getInstance();
        companion.registry.unregister(artistObserver);
        ObserverHub companion2 = ObserverHub.getInstance();
        companion2.registry.unregister(artistListObserver);
        ObserverHub companion3 = ObserverHub.getInstance();
        companion3.registry.unregister(artworkObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        currentPage = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Utils2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The controller is built only once, and only if an artistId is set; that tag is the id
        // appended to the endpoint URL. feedType selects the endpoint, the list key and the empty
        // message. Any other type leaves the request controller unset.
        if (this.requestController == null && this.artistId != null) {
            // Separate from requestController; built from the same artist id that the endpoint URL
            // uses.
            controller = new ArtistController(getActivity(), artistId);
            String type = this.feedType;
            int emptyType;
            if (Utils2.equalsNullSafe(type, "following")) {
                Context it = getContext();
                String url = artistId;
                // For example, feedType "following" with artistId "42" requests FOLLOWING_URL with
                // "42" appended and reads the "followingList" key; "follower" uses FOLLOWER_URL
                // and "artistList".
                setRequestController(this.requestController = new TypedItemController(it, Url.withAppendedId(Artist.FOLLOWING_URL, url), "followingList", 7));
                emptyType = R.string.empty_following_title;
                setEmptyMessage(emptyType);
            } else if (Utils2.equalsNullSafe(type, "follower")) {
                Context it2 = getContext();
                String url2 = artistId;
                setRequestController(this.requestController = new TypedItemController(it2, Url.withAppendedId(Artist.FOLLOWER_URL, url2), "artistList", 2, 0));
                emptyType = R.string.empty_follower_title;
                setEmptyMessage(emptyType);
            }
        }
        DrawingViewUtils.centerView(getContext(), recyclerView);
        ObserverHub companion2 = ObserverHub.getInstance();
        // Registered on every view creation, replacing the previous one, and removed in onDestroy.
        companion2.registry.unregister(artworkObserver);
        artworkObserver = new FollowListProfileRecyclerFragment$registerArtworkDataObserver$1(this);
        companion2.registry.register(artworkObserver);
    }
}

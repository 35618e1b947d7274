/*
 * Hosts a FeedGridFragment as a child and points it at the current account's feed. onCreate, which
 * runs before onCreateView, creates or reuses the grid, gives it an ArtworkListController for the
 * feed URL with a limit of 30, and registers an artist observer that onDestroy unregisters.
 * onCreateView then adds the grid into the feed container. Refresh, resume, visibility and
 * activity results are passed on to the grid or to the container. FeedType maps each feed name to
 * an index and back, falling back to the my-feed entry.
 */
package com.talriren.pen.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.account.SsoAccountManager;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.artwork.BaseArtworkFragment;

import tabs.FeedRefreshListener;
import tabs.FeedVisibilityListener;

import app.prefs.PenLog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FeedFragment extends Fragment implements FeedRefreshListener, FeedVisibilityListener {
    public static final int DEFAULT_CODE = 0;

    public FeedGridFragment feedGridFragment;
    public ArtistDataObserver artistObserver;
    public ArtworkListController artworkListController;

    public FrameLayout feedContainer;

    public enum FeedType {
        FEED_MY_FEED(0, "myfeed"),
        FEED_POST(1, "posts"),
        FEED_FAVORITE(2, "favorites"),
        FEED_REPOST(3, "reposts"),
        FEED_FOLLOWING(4, "following");

        private final int index;
        private final String type;

        /**
         * Returns the index for a feed name, or 0 when none matches; for example "reposts" gives 3
         * and "unknown" gives 0, as does null, since equals(null) is false.
         */
        public static int get(String value) {
            for (FeedType feedList : values()) {
                if (feedList.type.equals(value)) {
                    return feedList.index;
                }
            }
            return 0;
        }

        /**
         * Unknown indexes fall back to FEED_MY_FEED; for example get(7) returns FEED_MY_FEED and
         * get(2) returns FEED_FAVORITE.
         */
        public static FeedType get(int value) {
            for (FeedType feedList : values()) {
                if (feedList.index == value) {
                    return feedList;
                }
            }
            return FEED_MY_FEED;
        }

        private FeedType(int index, String type) {
            this.index = index;
            this.type = type;
        }

        /**
         * Logs both the queried name and the match, and returns true only for an exact,
         * case-sensitive name.
         */
        public static boolean contains(String contains) {
            PenLog.logDebug("com.talriren.pen.ui.feed.FeedFragment", PLog.LogCategory.COMMON, "contains : " + contains);
            for (FeedType feed : values()) {
                if (feed.type.equals(contains)) {
                    PenLog.logDebug("com.talriren.pen.ui.feed.FeedFragment", PLog.LogCategory.COMMON, "contains (equals) : " + feed.type);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Discarding the saved bundle means super.onCreate restores nothing from it.
        savedInstanceState = null;
        super.onCreate(savedInstanceState);
        // The grid is reused when it already exists, so its state outlives a second onCreate call.
        if (feedGridFragment == null) {
            feedGridFragment = new FeedGridFragment();
        }
        FeedGridFragment gridFragment = feedGridFragment;
        // Each call gives the grid a fresh, empty argument bundle.
        Bundle args = new Bundle();
        gridFragment.setArguments(args);
        feedGridFragment.setEmptyMessage(R.string.populate_your_feed);
        String userId = SsoAccountManager.getInstance(getContext()).getAccountIdOrMe();
        // Feed URL is the artist feed URL with the account id appended, plus limit=30.
        artworkListController = new ArtworkListController(getActivity(), userId, Url.appendParameters(Url.withAppendedId(Artist.FEED_URL, userId), new Url.Parameter("limit", 30)), "artworkList");
        this.feedGridFragment.setRequestController(artworkListController);
        this.feedGridFragment.setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
        // Registering only when the grid has no observer avoids a second registration;
        // FeedGridFragment.onDestroyView nulls the field, which allows a new one here.
        if (!(this.feedGridFragment.artworkObserver != null)) {
            this.feedGridFragment.registerArtworkObserver();
        }
        // On a follow change the same controller is handed to the grid again; artist profile
        // updates are ignored.
        artistObserver = new ArtistDataObserver() {
            @Override
            public void onArtistFollowUpdated(String id) {
                if (feedGridFragment != null) {
                    feedGridFragment.setRequestController(artworkListController);
                }
            }

            @Override
            public void onArtistUpdated(ArtistItem artist) {
            }
        };
        // Paired with the unregister call in onDestroy; skipping either side would leave the
        // observer registered or missing.
        ObserverHub.getInstance().registry.register(artistObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.feedGridFragment != null) {
            // The child grid gets an extra onResume call from this host.
            this.feedGridFragment.onResume();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ObserverHub.getInstance().registry.unregister(artistObserver);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feed_layout, container, false);
        // Kept for setFeedVisible, which does nothing until this view exists.
        this.feedContainer = (FrameLayout) view.findViewById(R.id.feed);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        vellalor.fragment.app.FragmentTransactionWrapper showFragmentTransaction = android.support.v4.media.a_2.c(supportFragmentManager, supportFragmentManager);
        showFragmentTransaction.f(R.id.feed, this.feedGridFragment, "ArtworkFeedGridFragment");
        showFragmentTransaction.h();
        return view;
    }

    @Override
    public final void refresh() {
        if (this.feedGridFragment != null) {
            // Refresh only scrolls the grid to the top; it starts no new request here.
            this.feedGridFragment.scrollToTop();
        }
    }

    @Override
    public final void setFeedVisible(boolean isVisible) {
        if (this.feedContainer != null) {
            this.feedContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on so that the child grid can handle its own requests.
        if (this.feedGridFragment != null) {
            this.feedGridFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Shows one artwork feed chosen by the "feed_type" argument. onCreate stores that key in
 * sortFilter and reads the one id argument that feed needs. onViewCreated then builds the list
 * controller, observer selector, page size, click referrer and background for that feed, and wires
 * the controller and a CounterHeaderAdapter into the recycler view. The sortFilter key also picks
 * the challenge spacing used by the grid padding and side margin overrides. An account observer is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.talriren.pen.ui.artwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.controller.ChallengeController;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.controller.ColoringPageController;
import com.talriren.pen.controller.LiveDrawingController;
import com.talriren.pen.controller.RemixArtworkController;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.content.app.App;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.model.content.artwork.Category;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.account.SsoAccountManager;
import compat.ColorUtils;
import androidx.fragment.app.FragmentActivity;

public class ArtworkFeedFragment extends BaseArtworkFragment {

    /**
     * One-shot switch: while true, the next onActivityResult is ignored for any request code, is
     * not passed to the superclass, and the flag is cleared.
     */
    public boolean skipActivityResult;

    /**
     * Created once in onViewCreated and reused if the view is rebuilt, so its header flags and
     * headerCount carry over from one view to the next.
     */
    public CounterHeaderAdapter adapter2;

    /**
     * Challenge feeds use their own horizontal item spacing, and any other feed falls back to the
     * base value. The null check is needed because switching on a null String throws
     * NullPointerException, and sortFilter is null until onCreate reads a "feed_type" argument.
     */
    @Override
    public final int getGridItemPadding() {
        if (sortFilter != null) {
            switch (sortFilter) {
                case "challenge_newest":
                case "challenge_popular":
                    return getResources().getDimensionPixelSize(R.dimen.challenge_detail_recycler_item_space_horizontal);
                default:
            }
        }
        return super.getGridItemPadding();
    }

    /**
     * Same rule as the grid padding: only "challenge_newest" and "challenge_popular" get the
     * challenge side margin, and a null or other sortFilter uses the base margin.
     */
    @Override
    public final int getSideMargin() {
        if (sortFilter != null) {
            switch (sortFilter) {
                case "challenge_newest":
                case "challenge_popular":
                    return getResources().getDimensionPixelSize(R.dimen.challenge_detail_recycler_view_margin_side);
                default:
            }
        }
        return super.getSideMargin();
    }

    /**
     * Only request code 3003 reaches the superclass; other codes are dropped here. If the returned
     * intent carries "artwork_list_key", that key is removed from both the artwork cache and the
     * pending-request map, so a later lookup under that key finds nothing cached or pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (skipActivityResult) {
            skipActivityResult = false;
        } else {
            if (requestCode == 3003) {
                super.onActivityResult(requestCode, resultCode, data);

                if (null != data) {
                    String artworkListKey = data.getStringExtra("artwork_list_key");
                    if (null != artworkListKey) {
                        ArtworkRegistry.artworkCache.remove(artworkListKey);
                        ArtworkRegistry.pendingRequests.remove(artworkListKey);
                    }
                }
            }
        }
    }

    // Below values come from arguments.
    public String categoryId;
    /**
     * onCreate fills at most one of these ids, picked by the feed type; the others stay null, and
     * onViewCreated reads only the id that matches its branch.
     */
    public String clientId;
    public String challengeId;
    public String coloringPageId;
    public String remixPageId;
    public String liveDrawingPageId;
    /**
     * Defaults to "daily" when the argument is absent; only the "all_contents_popular" controller
     * reads it.
     */
    public String period;
    /**
     * Copied into adapter2 each time the view is created.
     */
    public boolean hasDescendants;
    public boolean isNested;

    public ArtistController artistController;
    /**
     * Set to true only for the favorite, post and repost feeds.
     */
    public boolean useNoArtworkMessage;

    /**
     * Created lazily so a second onCreate on the same instance reuses it. onDestroy must
     * unregister this same instance that was registered.
     */
    public AccountDataObserver accountObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the method stops here, so sortFilter, the ids and the observer
        // registration are all left unset.
        if (getArguments() == null) {
            return;
        }

        String feedType = getArguments().getString("feed_type");

        // sortFilter carries the feed type for the rest of the fragment; every later switch and
        // the spacing overrides branch on it.
        sortFilter = feedType;
        period = getArguments().getString("period", "daily");

        if (feedType != null) {
            switch (feedType) {
                case "category_newest_artwork":
                case "category_popular_artwork":
                    categoryId = getArguments().getString("category_id");
                    break;
                case "app_detail_popular":
                case "app_detail_newest":
                    clientId = getArguments().getString("clientId");
                    break;
                case "challenge_newest":
                case "challenge_popular":
                    challengeId = getArguments().getString("challengeId");
                    break;
                case "coloring_page_newest_related_artwork":
                case "coloring_page_popular_related_artwork":
                    coloringPageId = getArguments().getString("coloringPageId");
                    break;
                case "live_drawing_page_newest_related_artwork":
                case "live_drawing_page_popular_related_artwork":
                    liveDrawingPageId = getArguments().getString("liveDrawingPageId");
                    break;
                case "remix_page_newest_artwork":
                case "remix_page_popular_artwork":
                    remixPageId = getArguments().getString("remix_page_id");
                    break;
                // Any feed type not listed above, for example "post", "repost", "favorite",
                // "my_favorite" or a tag feed, reads "artist_id" into the inherited artistId.
                default:
                    artistId = getArguments().getString("artist_id");
                    break;
            }
        }

        if (accountObserver == null) {
            accountObserver = new ArtworkRecyclerFragment$2(this);
        }
        // Registered on every onCreate that has arguments; the matching unregister is in
        // onDestroy.
        ObserverHub.getInstance().registry.register(accountObserver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ObserverHub.getInstance().registry.unregister(accountObserver);
    }

    /**
     * Used only by the "favorite" and "my_favorite" feeds, as their custom observer selector.
     */
    public final ArtworkDelegate customObserver = new ArtworkDelegate(this);

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        FragmentActivity activity = getActivity();

        if (adapter2 == null) {
            adapter2 = new CounterHeaderAdapter(activity, this);
        }
        // Reapplied on each view creation, so a change to hasDescendants before this point reaches
        // the adapter.
        adapter2.hasDescendants = hasDescendants;

        // The controller is built only when none exists yet and a feed type is known. A controller
        // kept from an earlier view is reused, and in that case the background styling below is
        // also skipped.
        if (controller == null && sortFilter != null) {
            // Built for every feed type, but only the post and repost branches read it, for their
            // context and artist id.
            artistController = new ArtistController(getActivity(), artistId);
            SsoAccountManager ssoAccountManager = SsoAccountManager.getInstance(getActivity());
            // Each case picks a controller and an observer selector, and some also set a page size
            // of 30 or a click referrer. An unlisted type, such as a tag feed, leaves controller
            // null.
            switch (sortFilter) {
                case "app_detail_newest":
                    controller = new ArtworkListController(
                        getContext(),
                        null,
                        Url.appendParameters(
                            Url.withAppendedId(App.ARTWORK_URL, clientId)
                        ),
                        "artworkList"
                    );
                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    break;
                case "app_detail_popular":
                    controller = new ArtworkListController(
                        getContext(),
                        null,
                        Url.appendParameters(
                            Url.withAppendedId(App.POPULAR_ARTWORK_URL, clientId)
                        ),
                        "artworkList"
                    );
                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    break;
                case "my_favorite":
                case "favorite":
                    // Both favorite keys share the same favorites list for artistId.
                    controller = ArtistController.createFavoriteArtworkList(getContext(), artistId);
                    pageSize = 30;
                    setObserverSelector(BaseArtworkFragment.ObserverSelector.custom(customObserver));
                    useNoArtworkMessage = true;
                    break;
                case "all_contents_newest":
                    controller = new ArtworkListController(getActivity(), null, Artwork.EXPLORE_URL, "artworkList");
                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    break;
                case "all_contents_popular":
                    controller = ArtworkController.createPopularList(getActivity(), period);
                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    break;
                case "category_newest_artwork":
                    controller = new ArtworkListController(
                            getActivity(),
                            null,
                            Url.withAppendedId(Category.ARTWORK_URL, categoryId),
                            "artworkList"
                    );
                    adapter2.referrer = ClickCountController.Referrer.CATEGORY_SEARCH_NEWEST.toString();

                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    break;
                case "category_popular_artwork": {
                    // The popular category list adds a "type=popular" parameter to the category's
                    // popular URL.
                    Url url = Url.withAppendedId(Category.POPULAR_ARTWORK_URL, categoryId);
                    controller = new ArtworkListController(
                            getActivity(),
                            null,
                            Url.appendParameters(url, new Url.Parameter("type", "popular")),
                            "artworkList"
                    );
                    adapter2.referrer = ClickCountController.Referrer.CATEGORY_SEARCH_POPULAR.toString();
                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    break;
                }
                case "post": {
                    Context context = artistController.getContext();
                    String id = artistController.getId();
                    // Post and repost use the same artist URL and differ only in the "scope"
                    // parameter. The "limit" of 30 matches the page size set below.
                    Url url = Url.withAppendedId(Artist.POST_URL, id);
                    controller = new ArtworkListController(
                            context,
                            id,
                            Url.appendParameters(url, new Url.Parameter("limit", 30),
                                    new Url.Parameter("scope", "post")),
                            "artworkList"
                    );
                    pageSize = 30;

                    // When the signed-in account owns this profile the feed uses the all selector;
                    // for anyone else it uses only the update selector.
                    setObserverSelector(ssoAccountManager.isCurrentAccount(artistId) ? BaseArtworkFragment.ObserverSelector.all()
                            : BaseArtworkFragment.ObserverSelector.update());
                    useNoArtworkMessage = true;
                    break;
                }
                case "repost": {
                    Context context = artistController.getContext();
                    String id = artistController.getId();
                    Url url = Url.withAppendedId(Artist.POST_URL, id);
                    controller = new ArtworkListController(
                            context,
                            id,
                            Url.appendParameters(url, new Url.Parameter("limit", 30),
                                    new Url.Parameter("scope", "repost")),
                            "artworkList"
                    );
                    pageSize = 30;

                    setObserverSelector(ssoAccountManager.isCurrentAccount(artistId) ? BaseArtworkFragment.ObserverSelector.all()
                            : BaseArtworkFragment.ObserverSelector.update());
                    useNoArtworkMessage = true;
                    break;
                }
                case "challenge_newest":
                    controller = ChallengeController.createArtworkListController(
                            getActivity(),
                            challengeId,
                            "newest");
                    adapter2.referrer = ClickCountController.Referrer.CHALLENGE.toString();

                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    break;
                case "challenge_popular":
                    controller = ChallengeController.createArtworkListController(
                            getActivity(),
                            challengeId,
                            "popular");
                    adapter2.referrer = ClickCountController.Referrer.CHALLENGE.toString();

                    // Unlike "challenge_newest", the popular challenge list uses only the update
                    // selector.
                    setObserverSelector(BaseArtworkFragment.ObserverSelector.update());
                    break;
                case "coloring_page_newest_related_artwork":
                    controller = ColoringPageController.newArtworkList(getActivity(), "newest",
                            coloringPageId);

                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    pageSize = 30;
                    break;
                case "coloring_page_popular_related_artwork":
                    controller = ColoringPageController.newArtworkList(getActivity(), "popular",
                            coloringPageId);

                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    pageSize = 30;
                    break;
                case "live_drawing_page_newest_related_artwork":
                    controller = LiveDrawingController.createArtworkList(getActivity(), "newest",
                            liveDrawingPageId);

                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    pageSize = 30;
                    break;
                case "live_drawing_page_popular_related_artwork":
                    controller = LiveDrawingController.createArtworkList(getActivity(), "popular",
                            liveDrawingPageId);

                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    pageSize = 30;
                    break;
                case "remix_page_newest_artwork":
                    controller = RemixArtworkController.createRemixArtworkList(
                            getActivity(),
                            "newest",
                            remixPageId
                    );
                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    pageSize = 30;
                    break;
                case "remix_page_popular_artwork":
                    controller = RemixArtworkController.createRemixArtworkList(
                            getActivity(),
                            "popular",
                            remixPageId
                    );
                    setObserverSelector(BaseArtworkFragment.ObserverSelector.all());
                    pageSize = 30;
                    break;
                default:
                    break;
            }

            // The second switch styles the recycler by feed type. Each branch that needs a Context
            // checks it for null and skips the styling when there is none.
            Context context = getContext();
            switch (sortFilter) {
                case "app_detail_newest":
                case "app_detail_popular":
                case "coloring_page_newest_related_artwork":
                case "coloring_page_popular_related_artwork":
                case "live_drawing_page_newest_related_artwork":
                case "live_drawing_page_popular_related_artwork":
                    if (context != null) {
                        recyclerView.setBackgroundColor(ColorUtils.getColor(context, R.color.list_contents_color));
                    }
                    break;
                case "post":
                case "repost":
                case "my_favorite":
                case "favorite":
                    // No Context is needed here because the background is set by resource id.
                    recyclerView.setBackgroundResource(R.drawable.bg_list_content_area);
                    break;
                case "challenge_newest":
                case "challenge_popular":
                    if (context != null) {
                        recyclerView.setBackgroundColor(ColorUtils.getColor(context, R.color.challenge_background));
                    }
                    break;
                case "category_newest_artwork":
                case "category_popular_artwork":
                case "remix_page_newest_artwork":
                case "remix_page_popular_artwork":
                    if (context != null) {
                        recyclerView.setBackgroundResource(R.drawable.bg_list_content_area);
                        // Sets a top padding of 12dp and keeps the left, right and bottom paddings
                        // as they were.
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), ViewUtils.dpToPixels(context, 12.0), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                    }
                    break;
                default:
                    break;
            }
        }

        // Stays "" only without arguments. With arguments but no "tag_keyword" key,
        // Bundle.getString returns null.
        String tagKeyword = "";
        if (getArguments() != null) {
            tagKeyword = getArguments().getString("tag_keyword");
        }
        ClickCountController.Referrer referrer;
        // Both tag feeds tag clicks with a search referrer and pass the keyword to the adapter;
        // every other feed leaves the adapter's search keyword unchanged.
        if ("tag_newest_artwork".equals(sortFilter) || "tag_popular_artwork"
                .equals(sortFilter)) {
            if ("tag_newest_artwork".equals(sortFilter)) {
                referrer = ClickCountController.Referrer.SEARCH_TAG_NEWEST;
            } else {
                referrer = ClickCountController.Referrer.SEARCH_TAG_POPULAR;
            }
            adapter2.referrer = referrer.toString();
            adapter2.searchKeyword = tagKeyword;
        }
        // A profile's post and repost lists each add one header item to the adapter.
        if (activity instanceof ProfileActivity) {
            if ("post".equals(sortFilter)) {
                // The flag stops a rebuilt view, which reuses the same adapter, from adding the
                // header a second time. Without it each recreation would raise headerCount by one
                // more.
                if (!adapter2.showExtraHeader) {
                    adapter2.showExtraHeader = true;
                    adapter2.headerCount++;
                }
            } else if ("repost".equals(sortFilter)) {
                if (!adapter2.showCounter) {
                    adapter2.showCounter = true;
                    adapter2.headerCount++;
                }
            }
        }

        // The adapter is also stored in the inherited adapter field, so base class code works on
        // the same instance.
        recyclerView.setAdapter(adapter2);
        adapter = adapter2;

        // The same controller serves as the request controller and as the adapter's loader. It may
        // be null when no branch above matched, because a cast of null succeeds.
        setRequestController((BaseListController) controller);
        adapter2.loader = (BaseListController) controller;
        // A full refresh picks up the header, referrer and loader changes made above.
        adapter2.notifyDataSetChanged();
        setEmptyMessage(R.string.no_artworks);

        // Runs on every view creation, after the observer selector for this feed has been set
        // above.
        registerArtworkObserver();
    }

    public static final int DEFAULT_INDEX = 0;
}

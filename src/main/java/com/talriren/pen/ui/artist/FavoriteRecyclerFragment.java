/*
 * Shows an artist's favorites in one recycler list that switches between artworks, coloring pages
 * and live drawing pages. switchFavoriteType is the single switch point: it builds a request
 * controller for the chosen type, records the type on the adapter and in favoriteType, and
 * installs the controller. Artwork callbacks inherited from the feed fragment are filtered by the
 * adapter's selectedType, while the two observer classes reload the coloring and live drawing
 * tabs. onViewCreated restores the saved type, wires the adapter and registers both observers, and
 * onDestroyView unregisters them.
 */
package com.talriren.pen.ui.artist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.ColoringPageListController;
import com.talriren.pen.controller.LiveDrawingPageListController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.artwork.BaseArtworkFragment;
import com.talriren.pen.ui.coloring.ColoringPageCache;
import com.talriren.pen.ui.common.recyclerview.ExStaggeredGridLayoutManager;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageListHolder;

import app.util.Utils2;

import java.util.ArrayList;

public final class FavoriteRecyclerFragment extends ArtworkFeedFragment {
    /**
     * Null until onViewCreated runs with an attached activity. Its selectedType is what the
     * artwork callbacks and both observers check.
     */
    public FavoriteAdapter adapter3;
    public Context context;
    /**
     * Written as its position in onSaveInstanceState and restored from that position in
     * onViewCreated.
     */
    public FAVORITE_TYPE favoriteType;
    public FavoriteRecyclerFragment$registerColoringPageObserver$1 coloringPageObserver;
    public FavoriteRecyclerFragment$registerLiveDrawingPageObserver$1 liveDrawingPageObserver;

    /**
     * The positions 0, 1 and 2 are the values stored in and read from the saved-state bundle under
     * favorite_type.
     */
    public enum FAVORITE_TYPE {
        ARTWORK(0),
        COLORING(1),
        LIVE_DRAWING(2);

        private static final kotlin.enums.EnumEntries entries = raltatia.enums.EnumEntriesFactory.enumEntries(values());
        private final int position;

        FAVORITE_TYPE(final int position) {
            this.position = position;
        }

        public static kotlin.enums.EnumEntries getEntries() {
            return entries;
        }

        public final int getPosition() {
            return this.position;
        }
    }

    @Override
    public final void updateArtwork(final ArtworkItem artworkItem) {
        Utils2.checkNotNullParameter(artworkItem, "artwork");
        FavoriteAdapter favoriteAdapter = this.adapter3;
        FAVORITE_TYPE selectedType = null;
        if (favoriteAdapter != null) {
            selectedType = favoriteAdapter.selectedType;
        }
        // Artwork updates pass through only while the artwork tab is shown. With no adapter the
        // type stays null and the update is dropped.
        if (selectedType == FAVORITE_TYPE.ARTWORK) {
            super.updateArtwork(artworkItem);
        }
    }

    @Override
    public final void insertArtwork(final ArtworkItem artworkItem) {
        Utils2.checkNotNullParameter(artworkItem, "artwork");
        FavoriteAdapter favoriteAdapter = this.adapter3;
        FAVORITE_TYPE selectedType = null;
        if (favoriteAdapter != null) {
            selectedType = favoriteAdapter.selectedType;
        }
        // Same filter as updateArtwork, so inserting an artwork cannot add a tile to the coloring
        // or live drawing list.
        if (selectedType == FAVORITE_TYPE.ARTWORK) {
            super.insertArtwork(artworkItem);
        }
    }

    @Override
    public final void handleArtworkDelete(final ArtworkItem artworkItem) {
        Utils2.checkNotNullParameter(artworkItem, "artwork");
        // Unlike update and insert, the superclass delete always runs. Afterwards the artwork tab
        // is rebuilt if it is visible, and the artist counts are refreshed.
        super.handleArtworkDelete(artworkItem);
        FavoriteAdapter favoriteAdapter = this.adapter3;
        FAVORITE_TYPE selectedType = favoriteAdapter == null ? null : favoriteAdapter.selectedType;
        FAVORITE_TYPE favorite_type = FAVORITE_TYPE.ARTWORK;
        if (selectedType == favorite_type) {
            switchFavoriteType(favorite_type);
        }
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(this.artistId, null);
    }

    @Override
    public final void applyArtworkList(final ArrayList arrayList) {
        FavoriteAdapter favoriteAdapter = this.adapter3;
        // The null rule is the reverse of updateArtwork's: with no adapter the list is still
        // applied, and it is dropped only when another tab is selected.
        if (favoriteAdapter != null && favoriteAdapter.selectedType != FAVORITE_TYPE.ARTWORK) {
            return;
        }
        super.applyArtworkList(arrayList);
    }

    /**
     * Builds a request controller for the given type and installs it, and null is ignored.
     * Coloring and live drawing use the favorites endpoint for artistId with limit 30, matching
     * pageSize.
     */
    public final void switchFavoriteType(final FAVORITE_TYPE favoriteType) {
        if (favoriteType == null) {
            return;
        }
        switch (favoriteType) {
            case ARTWORK:
                requestController = ArtistController.createFavoriteArtworkList(getContext(), artistId);
                // Only the artwork case sets an observer selector. The other two cases build their
                // controllers with the context captured in onCreate instead of getContext().
                setObserverSelector(BaseArtworkFragment.ObserverSelector.custom(customObserver));
                break;
            case COLORING:
                requestController = new ColoringPageListController(this.context, Url.appendParameters(Url.withAppendedId(Artist.FAVORITE_COLORING, artistId), new Url.Parameter[]{new Url.Parameter("limit", 30)}), "pageList");
                break;
            case LIVE_DRAWING:
                requestController = new LiveDrawingPageListController(this.context, Url.appendParameters(Url.withAppendedId(Artist.FAVORITE_LIVE_DRAWING, artistId), new Url.Parameter[]{new Url.Parameter("limit", 30)}), "pageList");
                break;
            default:
                return;
        }
        FavoriteAdapter favoriteAdapter = this.adapter3;
        if (favoriteAdapter != null) {
            // The adapter's selectedType is what filters artwork callbacks and observer reloads,
            // so it is updated along with favoriteType. A null adapter leaves only favoriteType
            // set.
            favoriteAdapter.selectedType = favoriteType;
        }
        this.favoriteType = favoriteType;
        setEmptyMessage(R.string.empty_favorite_title);
        pageSize = 30;
        useAppBarOffset = true;
        setRequestController(requestController);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Request code 3003 skips the superclass entirely. Every other code, including 3004 and
        // 3005, is passed up before the cache removal below.
        if (requestCode != 3003) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
        // For 3004, the adapter's identityTag entry is removed from both coloring-page caches.
        // With no adapter or no tag, nothing is removed.
        if (requestCode == 3004) {
            FavoriteAdapter favoriteAdapter = this.adapter3;
            if (favoriteAdapter != null) {
                String identityTag = favoriteAdapter.identityTag;
                if (identityTag != null) {
                    ColoringPageCache.itemCache.remove(identityTag);
                    ColoringPageCache.listCache.remove(identityTag);
                    return;
                }
                return;
            }
            return;
        }
        // For 3005, the same is done for the live drawing holders, keyed by the adapter's
        // identityKey.
        if (requestCode == 3005) {
            FavoriteAdapter favoriteAdapter2 = this.adapter3;
            if (favoriteAdapter2 != null) {
                String identityKey = favoriteAdapter2.identityKey;
                if (identityKey != null) {
                    LiveDrawingPageListHolder.pendingLists.remove(identityKey);
                    LiveDrawingPageListHolder.pageLists.remove(identityKey);
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Kept here because the coloring and live drawing controllers in switchFavoriteType are
        // built with this field.
        this.context = getContext();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the same instances registered at the end of onViewCreated, so the observers do
        // not outlive the view.
        ObserverHub.getInstance().registry.unregister(this.coloringPageObserver);
        ObserverHub.getInstance().registry.unregister(this.liveDrawingPageObserver);
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        Utils2.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        FAVORITE_TYPE favorite_type = this.favoriteType;
        if (favorite_type != null) {
            // Stores 0, 1 or 2, which onViewCreated maps back to a type. Nothing is stored if no
            // type was ever chosen.
            bundle.putInt("favorite_type", favorite_type.getPosition());
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Utils2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Without an activity nothing is set up, and no observers are registered.
        if (getActivity() == null) {
            return;
        }
        // The adapter field is not cleared when the view is destroyed, so the adapter is built
        // only once per fragment instance.
        if (this.adapter3 == null) {
            this.adapter3 = new FavoriteAdapter(getActivity(), this);
        }
        FAVORITE_TYPE defaultType = FAVORITE_TYPE.ARTWORK;
        FAVORITE_TYPE favorite_type = defaultType;
        if (bundle != null) {
            // A missing key reads as 0. The loop tests LIVE_DRAWING, then COLORING, against the
            // saved position. For example, a saved 1 fails on the first pass and matches COLORING
            // on the second, while 0 or any unknown value falls through to ARTWORK.
            int savedPosition = bundle.getInt("favorite_type");
            FAVORITE_TYPE[] candidates = {FAVORITE_TYPE.LIVE_DRAWING, FAVORITE_TYPE.COLORING};
            int index = 0;
            while (true) {
                if (index < 2) {
                    favorite_type = candidates[index];
                    if (savedPosition != favorite_type.getPosition()) {
                        index++;
                    } else {
                        break;
                    }
                } else {
                    favorite_type = defaultType;
                    break;
                }
            }
        }
        this.favoriteType = favorite_type;
        // adapter3 is already set at this point, so the switch also writes the adapter's
        // selectedType.
        switchFavoriteType(favorite_type);
        setEmptyMessage(R.string.empty_favorite_title);
        this.layoutManager = (ExStaggeredGridLayoutManager) recyclerView.getLayoutManager();
        FavoriteAdapter favoriteAdapter = this.adapter3;
        if (favoriteAdapter != null) {
            // the header is counted only once
            if (!favoriteAdapter.showProfileHeader) {
                favoriteAdapter.showProfileHeader = true;
                favoriteAdapter.headerCount++;
            }
            favoriteAdapter.layoutManager = (ExStaggeredGridLayoutManager) this.layoutManager;
        }
        recyclerView.setAdapter(this.adapter3);
        FavoriteAdapter favoriteAdapter2 = this.adapter3;
        // The same adapter is stored in the inherited adapter field and given, as its loader, the
        // controller that switchFavoriteType just installed.
        this.adapter = favoriteAdapter2;
        if (favoriteAdapter2 != null) {
            favoriteAdapter2.loader = this.requestController;
        }
        if (favoriteAdapter2 != null) {
            favoriteAdapter2.notifyDataSetChanged();
        }
        // New observers are created each time the view is created, and onDestroyView unregisters
        // these same instances.
        this.coloringPageObserver = new FavoriteRecyclerFragment$registerColoringPageObserver$1(this);
        ObserverHub.getInstance().registry.register(this.coloringPageObserver);
        this.liveDrawingPageObserver = new FavoriteRecyclerFragment$registerLiveDrawingPageObserver$1(this);
        ObserverHub.getInstance().registry.register(this.liveDrawingPageObserver);
    }
}

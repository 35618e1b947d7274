/*
 * Keeps a staggered grid of artwork in step with app-wide artwork events and with results that
 * come back from a detail screen. registerArtworkObserver registers an ArtworkDataObserver with
 * ObserverHub. Each of its callbacks checks the current ObserverSelector: an enabled event kind
 * makes this fragment rebuild its own list through ArtworkListMerger and applyArtworkList, while a
 * disabled kind is passed through the selector's ArtworkDelegate to its owning
 * ArtworkFeedFragment. Favourite updates are also collected in pendingFavoriteItems and folded
 * into the list cached in ArtworkRegistry when onActivityResult receives request code 3003.
 * onViewCreated wires the recycler view and, when a layout manager exists, installs a selector
 * that enables every event kind; onDestroyView unregisters the observer.
 */
package com.talriren.pen.ui.artwork;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artist.ProfileMarkerInterface;
import com.talriren.pen.ui.challenge.ChallengeActivity;
import com.talriren.pen.ui.collection.CollectionActivity;
import com.talriren.pen.ui.coloring.ColoringPageMotionListener;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.common.recyclerview.ExStaggeredGridLayoutManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.main.MainActivity;

import app.account.SsoAccountManager;
import app.drawing.layers.ArtworkListAdapter;
import app.drawing.layers.StaggeredGridFragment;
import app.holder.ArtworkViewHolder;
import app.prefs.PenLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The casts to ArtworkGridAdapter in the merge methods, applyArtworkList and onResume assume the
 * adapter inherited from StaggeredGridFragment has that type; any other adapter makes the direct
 * casts throw ClassCastException.
 */
public class BaseArtworkFragment extends StaggeredGridFragment<ArtworkViewHolder> {
    public static final int INITIAL_POSITION = 0;

    public final AtomicBoolean canLoadMore = new AtomicBoolean(true);
    public final AtomicBoolean canRefresh = new AtomicBoolean(true);
    /**
     * Artwork items from onArtworkUpdate, toggled by id, so an item updated twice before a result
     * arrives cancels out. onActivityResult drains this list and clears it.
     */
    public final ArrayList pendingFavoriteItems = new ArrayList();
    public ArtworkDataObserver artworkObserver;
    public boolean hasLoaded;
    /**
     * While true, applyArtworkList drops every merged list, so the adapter keeps showing its
     * previous contents.
     */
    public boolean isPaused = false;
    public ObserverSelector observerSelector;
    /**
     * Compared in onArtworkInsert against "repost", "post" and "challenge_newest" to decide
     * whether a new artwork belongs in this list.
     */
    public String sortFilter;

    /**
     * Asks the shared artist-count observable to refresh the entry for artistId. The delete,
     * insert and update handlers below all call this, whether or not this fragment's list changed,
     * so counts shown elsewhere follow each event.
     */
    public static void notifyArtistChanged(String artistId) {
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(artistId, null);
    }

    @Override
    public final int getDefaultItemPadding() {
        // Item padding is 30 dp, converted to pixels for this fragment's context.
        return DrawingViewUtils.dpToPixels(getContext(), 30.0d);
    }

    /**
     * Artwork owned by the signed-in account is merged as DELETE, and anyone else's as FLAG. In
     * both cases the merger returns a complete list, which replaces the adapter contents through
     * applyArtworkList rather than being patched in.
     */
    public void flagOrDeleteArtwork(ArtworkItem artworkItem) {
        ArrayList artworkList;
        if (SsoAccountManager.getInstance(getActivity()).isCurrentAccount(artworkItem.getArtist().getId())) {
            artworkList = ArtworkListMerger.getInstance().mergeListItems(ArtworkResolver.Type.DELETE, (ArtworkGridAdapter) this.adapter, artworkItem);
        } else {
            artworkList = ArtworkListMerger.getInstance().mergeListItems(ArtworkResolver.Type.FLAG, (ArtworkGridAdapter) this.adapter, artworkItem);
        }
        applyArtworkList(artworkList);
    }

    /**
     * Merges the new item into the current grid contents as an INSERT and shows the resulting full
     * list.
     */
    public void insertArtwork(ArtworkItem artworkItem) {
        ArtworkListMerger artworkListMerger = ArtworkListMerger.getInstance();
        applyArtworkList(artworkListMerger.mergeListItems(ArtworkResolver.Type.INSERT, (ArtworkGridAdapter) this.adapter, artworkItem));
    }

    /**
     * With delete enabled, the item leaves this list. Otherwise, when the selector carries a
     * listener, that listener is cast to ArtworkDelegate and its owner removes the item. Without a
     * selector no list changes, but the artist count is still refreshed.
     */
    public void handleArtworkDelete(ArtworkItem artworkItem) {
        ObserverSelector observerSelector = this.observerSelector;
        if (observerSelector != null) {
            if (observerSelector.isDelete()) {
                flagOrDeleteArtwork(artworkItem);
            } else if (this.observerSelector.getArtworkListener() != null) {
                ((ArtworkDelegate) this.observerSelector.getArtworkListener()).owner.flagOrDeleteArtwork(artworkItem);
            }
        }
        notifyArtistChanged(artworkItem.getArtist().getId());
    }

    public void handleArtworkEdit(ArtworkItem artworkItem) {
        ObserverSelector observerSelector = this.observerSelector;
        if (!(observerSelector == null || observerSelector.getArtworkListener() == null)) {
            this.observerSelector.getArtworkListener();
        }
    }

    /**
     * The observer's list id is read from requestController, so this must run after the controller
     * is set for the id to be present; without a controller, null is passed. The anonymous
     * observer holds a reference to this fragment until onDestroyView unregisters it.
     */
    public final void registerArtworkObserver() {
        this.artworkObserver = new ArtworkDataObserver() {
            @Override
            public void onArtworkDelete(ArtworkItem artworkItem) {
                BaseArtworkFragment.this.handleArtworkDelete(artworkItem);
            }

            @Override
            public void onArtworkEdit(ArtworkItem artworkItem) {
                BaseArtworkFragment.this.handleArtworkEdit(artworkItem);
            }

            @Override
            public void onArtworkInsert(ArtworkItem artworkItem) {
                ObserverSelector observerSelector = BaseArtworkFragment.this.observerSelector;
                if (observerSelector != null) {
                    if (observerSelector.isInsert()) {
                        BaseArtworkFragment fragment = BaseArtworkFragment.this;
                        // Decide whether the new artwork belongs to the list this fragment shows
                        boolean shouldInsert = false;
                        // In a collection screen, the artwork belongs here only if its collection
                        // id equals that of the first loaded item. A null or empty loaded list
                        // rejects it.
                        if (fragment.getActivity() instanceof CollectionActivity) {
                            ArrayList loadedItems = fragment.loadedItems;
                            if (loadedItems != null && !loadedItems.isEmpty()) {
                                ArtworkItem firstItem = (ArtworkItem) fragment.loadedItems.get(0);
                                shouldInsert = artworkItem.getCollection().getId().equals(firstItem.getCollection().getId());
                            }
                        } else if (!(fragment.getActivity() instanceof MainActivity)) {
                            // Profile screens accept inserts only when the profile is the user's
                            // own.
                            if (fragment.getActivity() instanceof ProfileMarkerInterface) {
                                if (((ProfileActivity) fragment.getActivity()).isOwnProfile) {
                                    String filter = fragment.sortFilter;
                                    boolean matchesFilter;
                                    // "repost" keeps only reposted items and "post" keeps only
                                    // originals. Any other value, or null, accepts every item.
                                    if (filter != null) {
                                        if (filter.equals("repost")) {
                                            matchesFilter = artworkItem.isReposted();
                                        } else if (filter.equals("post")) {
                                            matchesFilter = !artworkItem.isReposted();
                                        } else {
                                            matchesFilter = true;
                                        }
                                    } else {
                                        matchesFilter = true;
                                    }
                                    if (matchesFilter) {
                                        shouldInsert = true;
                                    }
                                }
                            } else if (fragment.getArguments() != null && fragment.getActivity() instanceof ChallengeActivity
                                    && fragment.sortFilter.equals("challenge_newest")
                                    && Objects.equals(fragment.getArguments().getString("challengeId"), artworkItem.getChallengeId())) {
                                shouldInsert = true;
                            }
                        } else {
                            // On the main screen, only the fragment tagged
                            // "ArtworkFeedGridFragment" takes the insert.
                            shouldInsert = "ArtworkFeedGridFragment".equals(fragment.getTag());
                        }
                        if (shouldInsert) {
                            BaseArtworkFragment.this.insertArtwork(artworkItem);
                        }
                    } else if (BaseArtworkFragment.this.observerSelector.getArtworkListener() != null) {
                        ArtworkDelegate artworkDelegate = (ArtworkDelegate) BaseArtworkFragment.this.observerSelector.getArtworkListener();
                        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(artworkDelegate.owner.artistId, null);
                    }
                }
                // The request cache is cleared after every insert event, whether or not the item
                // was added here.
                BaseRequestController requestController = BaseArtworkFragment.this.requestController;
                if (requestController != null) {
                    requestController.clearCache();
                }
                BaseArtworkFragment.notifyArtistChanged(artworkItem.getArtist().getId());
            }

            @Override
            public void onArtworkRefresh() {
                ObserverSelector observerSelector = BaseArtworkFragment.this.observerSelector;
                // Refresh is handled only when the selector enables it; setObserverSelector always
                // enables it. A missing recycler view is only logged, and loadData still runs. The
                // delegate owner's controller is then asked to issue its own request.
                if (observerSelector != null && observerSelector.isRefresh()) {
                    if (BaseArtworkFragment.this.recyclerView == null) {
                        PenLog.logWarn("com.talriren.pen.ui.artwork.BaseArtworkFragment", PLog.LogCategory.UI, "GridView is null. Not necessary to reset state.");
                    }
                    BaseArtworkFragment.this.loadData();
                    if (BaseArtworkFragment.this.observerSelector.getArtworkListener() != null) {
                        ArtworkDelegate artworkDelegate = (ArtworkDelegate) BaseArtworkFragment.this.observerSelector.getArtworkListener();
                        artworkDelegate.owner.requestController.request();
                    }
                }
            }

            @Override
            public void onArtworkUpdate(ArtworkItem artworkItem) {
                ObserverSelector observerSelector = BaseArtworkFragment.this.observerSelector;
                if (observerSelector != null) {
                    // With update enabled, the item is merged in place into this fragment's list.
                    if (observerSelector.isUpdate()) {
                        BaseArtworkFragment.this.updateArtwork(artworkItem);
                    } else if (BaseArtworkFragment.this.observerSelector.getArtworkListener() != null) {
                        ArtworkDelegate artworkDelegate = (ArtworkDelegate) BaseArtworkFragment.this.observerSelector.getArtworkListener();
                        ArtworkFeedFragment artworkFeedFragment = artworkDelegate.owner;
                        // For a feed tied to an artist that is the current account, favouriting
                        // adds the item, or updates it if its id is already listed, and
                        // unfavouriting removes it. For another artist's feed the item is only
                        // updated. alreadyListed stays false except in the update-in-place case,
                        // so every other path refreshes the artist count.
                        if (artworkFeedFragment.artistId != null) {
                            boolean alreadyListed = false;
                            if (SsoAccountManager.getInstance(artworkFeedFragment.getActivity()).isCurrentAccount(artworkFeedFragment.artistId)) {
                                if (artworkItem.isFavorite()) {
                                    String id = artworkItem.getId();
                                    ArrayList artworkItems = artworkFeedFragment.adapter2.getArtworkItems();
                                    int size = artworkItems.size();
                                    int index = 0;
                                    // A linear scan of the owner's items by exact id match,
                                    // skipping null entries. It stops at the first match.
                                    while (true) {
                                        if (index >= size) {
                                            break;
                                        } else if (((BaseItem) artworkItems.get(index)) != null && ((BaseItem) artworkItems.get(index)).getId().equals(id)) {
                                            alreadyListed = true;
                                            break;
                                        } else {
                                            index++;
                                        }
                                    }
                                    if (alreadyListed) {
                                        artworkFeedFragment.updateArtwork(artworkItem);
                                    } else {
                                        artworkFeedFragment.insertArtwork(artworkItem);
                                    }
                                } else {
                                    artworkFeedFragment.flagOrDeleteArtwork(artworkItem);
                                }
                            } else {
                                artworkFeedFragment.updateArtwork(artworkItem);
                            }
                            if (!alreadyListed) {
                                ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(artworkFeedFragment.artistId, null);
                            }
                        } else {
                            artworkFeedFragment.updateArtwork(artworkItem);
                        }
                    }
                }
                // Drop an already pending entry for this item, otherwise remember the item for onActivityResult
                ArrayList arrayList = BaseArtworkFragment.this.pendingFavoriteItems;
                Iterator iterator = arrayList.iterator();
                boolean notPending = true;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ArtworkItem pendingItem = (ArtworkItem) iterator.next();
                    // Ids are compared ignoring case. The item is removed inside the loop and the
                    // loop breaks at once, so the iterator is never advanced after the list
                    // changes.
                    if (pendingItem.getId() != null && pendingItem.getId().equalsIgnoreCase(artworkItem.getId())) {
                        arrayList.remove(pendingItem);
                        notPending = false;
                        break;
                    }
                }
                if (notPending) {
                    arrayList.add(artworkItem);
                }
                BaseArtworkFragment.notifyArtistChanged(artworkItem.getArtist().getId());
            }
        };
        BaseListController pagedListController = this.requestController;
        this.artworkObserver.setArtworkListId(pagedListController == null ? null : ((ArtworkListController) pagedListController).getArtworkListId());
        ObserverHub.getInstance().registry.register(this.artworkObserver);
    }

    /**
     * A null selector is ignored and the previous one is kept. A non-null one always has refresh
     * switched on, which overrides any refresh flag restored from a parcel.
     */
    public final void setObserverSelector(ObserverSelector selector) {
        if (selector != null) {
            this.observerSelector = selector;
            selector.setRefreshEnable(true);
        }
    }

    public void updateArtwork(ArtworkItem artworkItem) {
        ArtworkListMerger artworkListMerger = ArtworkListMerger.getInstance();
        applyArtworkList(artworkListMerger.mergeListItems(ArtworkResolver.Type.UPDATE, (ArtworkGridAdapter) this.adapter, artworkItem));
    }

    /**
     * Replaces all adapter content with the merged list and sets the empty state when nothing
     * remains. For a grid adapter with a non-empty adapterId, it also stores the adapter's items
     * in ArtworkRegistry.artworkCache under that id, which onActivityResult later restores. It
     * does nothing while paused or before an adapter exists.
     */
    public void applyArtworkList(ArrayList artworkList) {
        ArtworkListAdapter adapter = this.adapter;
        if (adapter != null && !this.isPaused) {
            adapter.clearItems();
            this.adapter.addItems(artworkList);
            if (artworkList.isEmpty()) {
                this.adapter.setEmptyState(true);
            }
            this.adapter.notifyDataSetChanged();
            ArtworkListAdapter currentAdapter = this.adapter;
            if (currentAdapter instanceof ArtworkGridAdapter) {
                ArtworkGridAdapter artworkGridAdapter = (ArtworkGridAdapter) currentAdapter;
                String adapterId = artworkGridAdapter.adapterId;
                if (!TextUtils.isEmpty(adapterId)) {
                    ArtworkRegistry.artworkCache.put(artworkGridAdapter.adapterId, artworkGridAdapter.getArtworkItems());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean isEmpty;
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 3003 is handled here; any other code reaches only the superclass.
        if (requestCode == 3003) {
            // A result without extras leaves the list as it is. The registry entries for this
            // adapter are still removed below, unless the adapter or recycler view is missing, in
            // which case the method returns early.
            if (!(intent == null || intent.getExtras() == null)) {
                int position = intent.getExtras().getInt("artwork_item_position");
                if (this.adapter == null || this.recyclerView == null) {
                    return;
                }
                // The list key selects which cached list to restore. A missing entry leaves
                // arrayList null; that null is handed to addItems and the empty state is set.
                String stringExtra = intent.getStringExtra("artwork_list_key");
                List items = this.adapter.getItems();
                ArrayList arrayList = (ArrayList) ArtworkRegistry.artworkCache.get(stringExtra);
                // Prepend leading items that the cached list does not contain yet
                if (intent.getExtras().getBoolean("artwork_item_reposting", false) && items != null && arrayList != null) {
                    int insertIndex = 0;
                    for (BaseItem baseItem : (List<BaseItem>) items) {
                        Iterator iterator = arrayList.iterator();
                        boolean found = false;
                        while (iterator.hasNext()) {
                            BaseItem cachedItem = (ArtworkItem) iterator.next();
                            if (baseItem.getId() != null && baseItem.getId().equalsIgnoreCase(cachedItem.getId())) {
                                found = true;
                            }
                        }
                        if (found || !(baseItem instanceof ArtworkItem)) {
                            break;
                        } else if (!arrayList.isEmpty()) {
                            arrayList.add(insertIndex++, (ArtworkItem) baseItem);
                            position++;
                        }
                    }
                }
                // Apply favourite changes collected while the list was not visible
                ArrayList pendingItems = this.pendingFavoriteItems;
                if (!(pendingItems == null || arrayList == null)) {
                    // Each pending item's favourite flag is copied onto the first cached item with
                    // the same id, ignoring case. Pending items with no match are simply discarded
                    // when the list is cleared.
                    Iterator pendingIterator = pendingItems.iterator();
                    while (pendingIterator.hasNext()) {
                        ArtworkItem artworkItem = (ArtworkItem) pendingIterator.next();
                        Iterator cachedIterator = arrayList.iterator();
                        while (true) {
                            if (!cachedIterator.hasNext()) {
                                break;
                            }
                            ArtworkItem cachedItem = (ArtworkItem) cachedIterator.next();
                            if (cachedItem.getId() != null && cachedItem.getId().equalsIgnoreCase(artworkItem.getId())) {
                                cachedItem.setIsFavorite(artworkItem.isFavorite());
                                break;
                            }
                        }
                    }
                    pendingItems.clear();
                }
                // The adapter now shows exactly the cached list. It scrolls to the returned
                // position, shifted by any items prepended above.
                this.adapter.clearItems();
                this.adapter.addItems(arrayList);
                this.adapter.notifyDataSetChanged();
                if (arrayList == null) {
                    isEmpty = true;
                } else {
                    isEmpty = arrayList.isEmpty();
                }
                if (isEmpty) {
                    this.adapter.setEmptyState(true);
                }
                this.recyclerView.scrollToPosition(position);
                // A pinned result also reloads the data and scrolls to the top after the restore.
                // The same flag is passed to updateSwipeEnabled.
                boolean pinned = intent.getExtras().getBoolean("artwork_item_pinned", false);
                if (pinned) {
                    org.slf4j.helpers.c_2.U0(getActivity(), true);
                    loadData();
                    scrollToTop();
                }
                updateSwipeEnabled(pinned);
            }
            // Once the result is handled, the cached list and pending request stored under this
            // adapter's id are removed, so a later result cannot restore this copy.
            ArtworkListAdapter currentAdapter = this.adapter;
            if (currentAdapter instanceof ArtworkGridAdapter) {
                ArtworkGridAdapter artworkGridAdapter = (ArtworkGridAdapter) currentAdapter;
                String adapterId = artworkGridAdapter.adapterId;
                if (adapterId != null) {
                    ArtworkRegistry.pendingRequests.remove(adapterId);
                    ArtworkRegistry.artworkCache.remove(artworkGridAdapter.adapterId);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Calls refreshLayout so the grid follows the new configuration.
        refreshLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in registerArtworkObserver. If that method never ran,
        // artworkObserver is still null here.
        ObserverHub.getInstance().registry.unregister(this.artworkObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        ArtworkListAdapter adapter = this.adapter;
        if (adapter != null) {
            ((ArtworkGridAdapter) adapter).spanCount = 0;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The layout must contain an ExRecyclerView with id list. Long clicks are enabled and item
        // animations are turned off.
        ExRecyclerView exRecyclerView = (ExRecyclerView) view.findViewById(R.id.list);
        this.recyclerView = exRecyclerView;
        exRecyclerView.setHasFixedSize(true);
        this.recyclerView.setLongClickable(true);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addOnScrollListener(new vellalor.recyclerview.widget.KindScrollListener(this, 1));
        this.recyclerView.setOnGenericMotionListener(new ColoringPageMotionListener(this, 2));
        // The layout manager comes from the recycler view. When it is absent, the layout refresh
        // and the default all-events selector are both skipped, and the observer callbacks then
        // change no list.
        ExStaggeredGridLayoutManager exStaggeredGridLayoutManager = (ExStaggeredGridLayoutManager) this.recyclerView.getLayoutManager();
        this.layoutManager = exStaggeredGridLayoutManager;
        if (exStaggeredGridLayoutManager != null) {
            exStaggeredGridLayoutManager.scrollListener = this;
            refreshLayout();
            setObserverSelector(ObserverSelector.all());
        }
    }

    /**
     * Selects which artwork events the fragment handles on its own list. A disabled delete or
     * update goes to mArtworkListener when one is set. Parcelling keeps only the four flags, so a
     * restored selector has no listener.
     */
    public static class ObserverSelector implements Parcelable {
        public static Parcelable.Creator<ObserverSelector> CREATOR = new ObserverSelectorCreator();
        private boolean mDelete;
        private boolean mInsert;
        private ArtworkDetailCallbacks mArtworkListener;
        private boolean mRefresh;
        private boolean mUpdate;

        private ObserverSelector(boolean update, boolean insert, boolean delete) {
            this.mUpdate = update;
            this.mInsert = insert;
            this.mDelete = delete;
        }

        public ObserverSelector(Parcel parcel) {
            readFromParcel(parcel);
        }

        /**
         * Enables update, insert and delete. Refresh stays off until setRefreshEnable, which
         * setObserverSelector calls.
         */
        public static ObserverSelector all() {
            return new ObserverSelector(true, true, true);
        }

        /**
         * Turns off update, insert and delete, so those events are routed to the given callbacks
         * instead of this list.
         */
        public static ObserverSelector custom(ArtworkDetailCallbacks artworkDetailCallbacks) {
            return new ObserverSelector(false, false, false, artworkDetailCallbacks);
        }

        public ArtworkDetailCallbacks getArtworkListener() {
            return this.mArtworkListener;
        }

        public boolean isDelete() {
            return this.mDelete;
        }

        public boolean isInsert() {
            return this.mInsert;
        }

        public boolean isRefresh() {
            return this.mRefresh;
        }

        public boolean isUpdate() {
            return this.mUpdate;
        }

        /**
         * Nothing is enabled and there is no listener, so delete, insert and update events change
         * no list.
         */
        public static ObserverSelector none() {
            return new ObserverSelector(false, false, false);
        }

        /**
         * Reads the flags in the same order writeToParcel writes them: refresh, update, insert,
         * delete. Changing one order without the other swaps flags after a restore.
         */
        private void readFromParcel(Parcel parcel) {
            this.mRefresh = parcel.readInt() == 1;
            this.mUpdate = parcel.readInt() == 1;
            this.mInsert = parcel.readInt() == 1;
            this.mDelete = parcel.readInt() == 1;
        }

        /**
         * Enables update and delete but not insert.
         */
        public static ObserverSelector update() {
            return new ObserverSelector(true, false, true);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setRefreshEnable(boolean refresh) {
            this.mRefresh = refresh;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.mRefresh ? 1 : 0);
            parcel.writeInt(this.mUpdate ? 1 : 0);
            parcel.writeInt(this.mInsert ? 1 : 0);
            parcel.writeInt(this.mDelete ? 1 : 0);
        }

        public ObserverSelector(boolean update, boolean insert, boolean delete, ArtworkDetailCallbacks artworkDetailCallbacks) {
            this.mUpdate = update;
            this.mInsert = insert;
            this.mDelete = delete;
            this.mArtworkListener = artworkDetailCallbacks;
        }
    }
}

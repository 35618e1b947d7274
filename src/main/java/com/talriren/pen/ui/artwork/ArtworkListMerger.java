/*
 * Rebuilds a list of artwork items after one item is inserted, deleted, updated or flagged, and
 * returns a new ArrayList rather than editing the adapter's own list. Two entry points share this
 * logic: one reads an ArrayAdapter and the other reads an ArtworkGridAdapter's item list. Both
 * hold the same static lock for the whole merge. Entries that share the changed item's origin
 * artwork id are treated as related reposts. Their statistics are updated in place through
 * copyStatistics, unless either side is copied; in that case one id refresh is posted on
 * ObserverHub's artwork observable after the merge.
 */
package com.talriren.pen.ui.artwork;

import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;

import java.util.ArrayList;

public final class ArtworkListMerger {
    /**
     * Both merge methods synchronize on this object, so no two merges run at once.
     */
    public static final Object lock = new Object();
    public static volatile ArtworkListMerger instance = null;

    /**
     * Double-checked lazy singleton: the volatile field makes the unlocked null check see a fully
     * built instance, and the inner check stops two threads from each creating one.
     */
    public static ArtworkListMerger getInstance() {
        if (instance == null) {
            synchronized (ArtworkListMerger.class) {
                if (instance == null) {
                    instance = new ArtworkListMerger();
                }
            }
        }

        return instance;
    }

    /**
     * Returns an empty list when the adapter or the item is null; otherwise the result is built
     * entry by entry from adapter.getItem, according to type.
     */
    public static ArrayList mergeAdapterItems(ArtworkResolver.Type type, ArrayAdapter<ArtworkItem> adapter, ArtworkItem item) {
        ArrayList<ArtworkItem> mergedItems = new ArrayList<>();
        boolean needRefresh = false;
        synchronized (lock) {
            if (adapter == null || item == null) {
                return mergedItems;
            }

            String itemId = item.getId();
            String itemOriginId = item.getOriginArtworkId();

            int size = adapter.getCount();
            // These ids are declared outside the loops, so a null adapter entry is compared using
            // the previous entry's ids (null on the first entry).
            String originArtworkId = null;
            String originArtworkIdInItem;
            String originIdInItem;
            ArtworkItem srcItem;
            switch (type) {
                case INSERT:
                    // The new item goes first and every adapter entry follows in order; an entry
                    // with the same id is not removed here.
                    mergedItems.add(item);
                    for (int i = 0; i < size; i++) {
                        mergedItems.add(adapter.getItem(i));
                    }
                    break;
                case DELETE:
                    originIdInItem = null;
                    for (int index = 0; index < size; index++) {
                        srcItem = adapter.getItem(index);
                        if (srcItem != null) {
                            originArtworkId = srcItem.getId();
                            originIdInItem = srcItem.getOriginArtworkId();
                        }
                        // Skip the deleted artwork and its reposts
                        if (!TextUtils.equals(originArtworkId, itemId)
                                && !TextUtils.equals(itemId, originIdInItem)) {
                            // A sibling repost of the same origin: when either side is copied, or
                            // the entry is null, it is kept unchanged and a refresh is flagged.
                            // Otherwise its repost count becomes the deleted item's count minus
                            // one, floored at zero (3 gives 2, 0 stays 0).
                            if (TextUtils.equals(itemOriginId, originIdInItem)) {
                                if (item.isCopied() || srcItem == null || srcItem.isCopied()) {
                                    mergedItems.add(adapter.getItem(index));
                                    needRefresh = true;
                                    continue;
                                }
                                int repostCount = item.getRepostCount() - 1;
                                if (repostCount < 0) {
                                    repostCount = 0;
                                }
                                srcItem.setRepostCount(repostCount);

                            } else {
                                srcItem = adapter.getItem(index);
                            }
                            mergedItems.add(srcItem);
                        }
                    }
                    break;
                case UPDATE:
                    originIdInItem = null;
                    originArtworkIdInItem = null;
                    for (int index = 0; index < size; index++) {
                        srcItem = adapter.getItem(index);
                        if (srcItem != null) {
                            originArtworkIdInItem = srcItem.getId();
                            originIdInItem = srcItem.getOriginArtworkId();
                        }
                        // The entry with the item's id is replaced by the new item object. Other
                        // entries are kept, and those sharing its origin id take its statistics
                        // unless a copied side forces a refresh.
                        if (TextUtils.equals(originArtworkIdInItem, itemId)) {
                            mergedItems.add(item);
                        } else {
                            if (TextUtils.equals(originIdInItem, itemOriginId)) {
                                if (item.isCopied() || srcItem == null || srcItem.isCopied()) {
                                    needRefresh = true;
                                } else {
                                    copyStatistics(srcItem, item);
                                }
                            }
                            mergedItems.add(srcItem);
                        }
                    }
                    break;
                case FLAG:
                case DELETE_BLOCKED_ARTWORK:
                    for (int index = 0; index < size; index++) {
                        srcItem = adapter.getItem(index);
                        // Null entries are dropped, along with every entry sharing the item's
                        // origin id. TextUtils.equals treats two nulls as equal, so an item with
                        // no origin id drops every entry that also has none.
                        if (srcItem != null && !TextUtils.equals(itemOriginId, srcItem.getOriginArtworkId())) {
                            mergedItems.add(srcItem);
                        }
                    }
                    break;
            }
            // The refresh is posted at most once per call, still inside the lock, after the list
            // is complete.
            if (needRefresh) {
                ObserverHub.getInstance().registry.getArtworkObservable().postCurrentIdRefresh();
            }
        }
        return mergedItems;
    }

    /**
     * The same merge as mergeAdapterItems, but over getArtworkItems. Its entries must be non-null
     * because their methods are called without checks. INSERT also handles duplicates and pinned
     * entries.
     */
    public static ArrayList mergeListItems(ArtworkResolver.Type type, ArtworkGridAdapter adapter, ArtworkItem item) {
        ArrayList<ArtworkItem> mergedItems = new ArrayList<>();
        boolean needRefresh = false;

        synchronized (lock) {
            if (adapter == null || item == null) {
                return mergedItems;
            }

            ArrayList<ArtworkItem> items = adapter.getArtworkItems();
            String itemId = item.getId();
            String itemOriginId = item.getOriginArtworkId();

            int size = items.size();
            ArtworkItem srcItem;
            String originArtworkId = null;
            String originArtworkIdInItem = null;
            // A type with no case here, such as DELETE_BLOCKED_ARTWORK, leaves the result empty.
            switch (type) {
                case INSERT:
                    mergedItems.add(item);
                    for (int index = 0; index < size; index++) {
                        srcItem = items.get(index);
                        // If an entry already carries the new item's id, the item added at the
                        // front is removed, so the existing entry's place is used instead.
                        if (TextUtils.equals(itemId, srcItem.getId())) {
                            mergedItems.remove(item);
                        }

                        // Pinned entries are inserted at their source index instead of being
                        // appended. For example, items [P pinned, A] with new item N give [N] →
                        // [P, N] → [P, N, A], which keeps P ahead of N.
                        if (srcItem.isPinned()) {
                            mergedItems.add(index, srcItem);
                        } else {
                            mergedItems.add(srcItem);
                        }
                    }
                    break;
                case DELETE:
                    for (int index = 0; index < size; index++) {
                        srcItem = items.get(index);
                        String artworkId = srcItem.getId();
                        originArtworkIdInItem = srcItem.getOriginArtworkId();
                        // Skip the deleted artwork and its reposts
                        if (!TextUtils.equals(artworkId, itemId)
                                && !TextUtils.equals(itemId, originArtworkIdInItem)) {
                            if (TextUtils.equals(itemOriginId, originArtworkIdInItem)) {
                                if (item.isCopied() || srcItem.isCopied()) {
                                    mergedItems.add(srcItem);
                                    needRefresh = true;
                                    continue;
                                }
                                // Example: a deleted item with repost count 1 sets its sibling to
                                // 0, and a count of 0 gives -1, which is clamped to 0.
                                int repostCount = item.getRepostCount() - 1;
                                srcItem.setRepostCount(repostCount < 0 ? 0 : repostCount);
                            }
                            mergedItems.add(srcItem);
                        }
                    }
                    break;
                case UPDATE:
                    for (int index = 0; index < size; index++) {
                        srcItem = items.get(index);
                        originArtworkId = srcItem.getId();
                        originArtworkIdInItem = srcItem.getOriginArtworkId();
                        // This matches mergeAdapterItems' UPDATE: the entry with the same id is
                        // swapped for the item, and siblings sharing its origin id get
                        // copyStatistics or trigger a refresh.
                        if (TextUtils.equals(originArtworkId, itemId)) {
                            mergedItems.add(item);
                        } else {
                            if (TextUtils.equals(originArtworkIdInItem, itemOriginId)) {
                                if (item.isCopied() || srcItem.isCopied()) {
                                    needRefresh = true;
                                } else {
                                    copyStatistics(srcItem, item);
                                }
                            }
                            mergedItems.add(srcItem);
                        }
                    }
                    break;
                case FLAG:
                    // An item without an origin id copies nothing, so FLAG then returns an empty
                    // list.
                    if (itemOriginId != null) {
                        for (int index = 0; index < size; index++) {
                            srcItem = items.get(index);
                            originArtworkIdInItem = srcItem.getOriginArtworkId();
                            if (!TextUtils.equals(itemOriginId, originArtworkIdInItem)) {
                                mergedItems.add(srcItem);
                            }
                        }
                    }
                    break;
            }
            if (needRefresh) {
                ObserverHub.getInstance().registry.getArtworkObservable().postCurrentIdRefresh();
            }
            return mergedItems;
        }
    }

    /**
     * Overwrites origin's favorite flag and count, its comment and repost counts, and its
     * commentable and remixable flags with artworkItem's values. The entry object itself is
     * changed, so the caller's list sees the new values.
     */
    public static void copyStatistics(ArtworkItem origin, ArtworkItem artworkItem) {
        origin.setIsFavorite(artworkItem.isFavorite());
        origin.setFavoriteCount(artworkItem.getFavoriteCount());
        origin.setCommentCount(artworkItem.getCommentCount());
        origin.setRepostCount(artworkItem.getRepostCount());
        origin.setCommentable(artworkItem.isCommentable());
        origin.setRemixable(artworkItem.isRemixable());
    }
}

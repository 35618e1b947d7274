/*
 * Computes the list a draft adapter should hold after a draft is inserted, updated or deleted,
 * without changing the adapter. Each method copies the current drafts into a new list with the
 * change applied and returns it for the caller to apply. Both methods synchronize on the shared
 * lock, so two such lists are never built through this class at the same time. resolveAdapterItems
 * reads an ArrayAdapter by position, and resolveRecyclerItems reads a DraftListAdapter's items; a
 * null adapter gives an empty list.
 */
package com.talriren.pen.ui.draft;

import android.widget.ArrayAdapter;

import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.DraftItem;

import app.brush.manager.BrushSettingsManager;

import app.util.Utils2;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import raltatia.text.q_2;
import raltatia.text.r_2;

public final class DraftListResolver {
    /**
     * Single shared instance, which prepare returns unchanged.
     */
    public static final DraftListResolver instance = new DraftListResolver();
    public static final BrushSettingsManager itemsPerPage = new BrushSettingsManager(15, 0);
    /**
     * Held while an adapter's items are read, so the two resolve methods never read at the same
     * time.
     */
    public static final Object lock = new Object();

    /** The shared resolver, ready for its builders. */
    public final DraftListResolver prepare() {
        return this;
    }

    public static ArrayList<BaseItem> resolveAdapterItems(DraftResolver$Type type, ArrayAdapter arrayAdapter, DraftItem draftItem) {
        ArrayList<BaseItem> arrayList = new ArrayList<>();
        if (arrayAdapter != null) {
            // draftItem must be non-null whenever the adapter is, since its id is read before the
            // switch.
            String id = draftItem.getId();
            synchronized (lock) {
                int position = 0;
                switch (type) {
                    // INSERT puts the new draft first, followed by every non-null existing item in
                    // adapter order.
                    case INSERT: {
                        arrayList.add(draftItem);
                        for (; position < arrayAdapter.getCount(); position++) {
                            DraftItem item = (DraftItem) arrayAdapter.getItem(position);
                            if (item != null) {
                                arrayList.add(item);
                            }
                        }
                        break;
                    }
                    // UPDATE also puts the new draft first and keeps each other item unless its
                    // adjusted id equals the new draft's id. For example, ids [a, b, c] updated
                    // with b give [new b, a, c]. An item with a null id fails the not-null check.
                    case UPDATE: {
                        arrayList.add(draftItem);
                        for (; position < arrayAdapter.getCount(); position++) {
                            BaseItem item = (DraftItem) arrayAdapter.getItem(position);
                            if (item != null) {
                                String itemId = item.getId();
                                Utils2.checkNotNull(itemId);
                                // compare ids without the auto-save prefix
                                if (r_2.l1(itemId, "auto_save_")) {
                                    itemId = q_2.h1(itemId, "auto_save_", "");
                                }
                                if (!Utils2.equalsNullSafe(itemId, id)) {
                                    arrayList.add(item);
                                }
                            }
                        }
                        break;
                    }
                    // DELETE keeps every non-null item whose raw id differs, with no prefix
                    // adjustment: ids [a, b, c] with b deleted give [a, c].
                    case DELETE:
                        for (; position < arrayAdapter.getCount(); position++) {
                            BaseItem item = (DraftItem) arrayAdapter.getItem(position);
                            if (item != null && !Utils2.equalsNullSafe(item.getId(), id)) {
                                arrayList.add(item);
                            }
                        }
                        break;
                    // Any other type returns an empty list here, whereas resolveRecyclerItems
                    // throws.
                    default:
                        break;
                }
            }
        }
        return arrayList;
    }

    public static ArrayList<BaseItem> resolveRecyclerItems(DraftResolver$Type type, DraftListAdapter draftListAdapter, DraftItem draftItem) {
        ArrayList<BaseItem> arrayList = new ArrayList<>();
        if (draftListAdapter != null) {
            String id = draftItem.getId();
            synchronized (lock) {
                // Only DraftItem entries among the adapter's items are carried over; other
                // BaseItem kinds are dropped from every result.
                ArrayList<BaseItem> drafts = new ArrayList<>();
                ArrayList adapterItems = draftListAdapter.items;
                if (adapterItems != null) {
                    for (BaseItem next : (ArrayList<BaseItem>) adapterItems) {
                        if (next instanceof DraftItem) {
                            drafts.add(next);
                        }
                    }
                }
                switch (type) {
                    case INSERT: {
                        arrayList.add(draftItem);
                        arrayList.addAll(drafts);
                        break;
                    }
                    // Same rule as the ArrayAdapter version: new draft first, then every draft
                    // whose adjusted id differs.
                    case UPDATE: {
                        arrayList.add(draftItem);
                        for (int index = 0; index < drafts.size(); index++) {
                            Object obj = drafts.get(index);
                            Utils2.requireNotNullMessage(obj, "get(...)");
                            BaseItem baseItem = (DraftItem) obj;
                            String itemId = baseItem.getId();
                            Utils2.checkNotNull(itemId);
                            // compare ids without the auto-save prefix
                            if (r_2.l1(itemId, "auto_save_")) {
                                itemId = q_2.h1(itemId, "auto_save_", "");
                            }
                            if (!Utils2.equalsNullSafe(itemId, id)) {
                                arrayList.add(baseItem);
                            }
                        }
                        break;
                    }
                    case DELETE:
                        for (int index = 0; index < drafts.size(); index++) {
                            Object obj = drafts.get(index);
                            Utils2.requireNotNullMessage(obj, "get(...)");
                            BaseItem baseItem = (DraftItem) obj;
                            if (!Utils2.equalsNullSafe(baseItem.getId(), id)) {
                                arrayList.add(baseItem);
                            }
                        }
                        break;
                    default:
                        // A type outside the three cases throws NoWhenBranchMatchedException
                        // instead of returning an empty list.
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        return arrayList;
    }
}

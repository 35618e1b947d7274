/*
 * Staggered grid of coloring pages whose adapter, data observer and list id are set up when the
 * view is created. replaceItem swaps an updated page into the adapter's items by id.
 * onActivityResult restores the list and scroll position a detail screen leaves in
 * ColoringPageCache, then drops those cache entries.
 */
package com.talriren.pen.ui.coloring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.drawing.layers.StaggeredListFragment;
import com.privivik.pen.R;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.controller.ColoringPageListController;
import com.talriren.pen.internal.observer.ColoringPageDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.ArrayList;

public class ColoringPageListFragment extends StaggeredListFragment {
    public ColoringPageAdapter coloringPageAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColoringPageAdapter importPageAdapter = new ColoringPageAdapter(getActivity(), this, 0);
        this.coloringPageAdapter = importPageAdapter;
        // The adapter shares the fragment's requestController as its loader and is also stored in
        // the base adapter field that onActivityResult uses.
        importPageAdapter.loader = requestController;
        this.adapter = importPageAdapter;
        this.recyclerView.setAdapter(importPageAdapter);
        setEmptyMessage(R.string.no_artworks);
        dataObserver = new ColoringPageBaseRecyclerFragment$1(this);
        BaseListController baseListController = requestController;
        // The observer is tagged with the list's hashCode as a string; with no controller,
        // String.valueOf gives the text "null".
        String listID = String.valueOf(baseListController == null ? null : Integer.valueOf(((ColoringPageListController) baseListController).getList().hashCode()));
        ((ColoringPageDataObserver) dataObserver).setColoringPageListId(listID);
        ObserverHub.getInstance().registry.register(dataObserver);
    }

    public static void replaceItem(ColoringPageListFragment fragment, ColoringPageItem item) {
        // Lazily create the shared singleton
        if (ColoringSingleton.instance == null) {
            synchronized (ColoringSingleton.class) {
                if (ColoringSingleton.instance == null) {
                    ColoringSingleton.instance = new ColoringSingleton();
                }
            }
        }
        ColoringPageAdapter pageAdapter = fragment.coloringPageAdapter;
        ColoringPageResolver$Type type = ColoringPageResolver$Type.UPDATE;
        ArrayList list = new ArrayList<>();
        // Items are copied under ColoringSingleton.lock; with a null adapter or item the copy
        // stays empty and updateItems gets an empty list.
        synchronized (ColoringSingleton.lock) {
            // Rebuild the list with the updated item in place of the one with the same id
            if (pageAdapter != null && item != null) {
                ArrayList currentItems = pageAdapter.getItems();
                String id = item.getId();
                int size = currentItems.size();
                for (int i = 0; i < size; i++) {
                    BaseItem currentItem = (ColoringPageItem) currentItems.get(i);
                    // Null entries are dropped, and every entry whose id matches is replaced, e.g.
                    // [A, B, C] with B' sharing B's id becomes [A, B', C].
                    if (currentItem != null) {
                        if (currentItem.getId().equals(id)) {
                            list.add(item);
                        } else {
                            list.add(currentItem);
                        }
                    }
                }
            }
        }
        fragment.updateItems(list);
    }

    @Override
    public final int getSpanCount() {
        // Column count by screen width: 1000dp gives 5, 600dp gives 3, 400dp gives 2; the
        // thresholds 935 and 523 are inclusive.
        int screenWidthDp = ViewUtils.getScreenWidthDp(getActivity());
        if (screenWidthDp >= 935) {
            return 5;
        } else if (screenWidthDp >= 523) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 3004) {
            // Only the 3004 result is read, and only when it carries extras.
            if (intent == null || intent.getExtras() == null) {
                return;
            }

            // A missing position reads as 0 from the bundle, so the list then scrolls to the top.
            int currentItemPosition = intent.getExtras().getInt("coloring_page_item_position");
            if (adapter == null || this.recyclerView == null) {
                return;
            }

            String listCode = intent.getStringExtra("coloring_page_list_key");
            // The list is looked up in the shared cache by the key the detail screen sent back.
            ArrayList readItemsList = (ArrayList) ColoringPageCache.listCache.get(listCode);

            adapter.clearItems();
            adapter.addItems(readItemsList);
            adapter.notifyDataSetChanged();
            if (readItemsList == null || readItemsList.isEmpty()) {
                adapter.setEmptyState(true);
            }
            recyclerView.scrollToPosition(currentItemPosition);
            updateSwipeEnabled(false);

            // Both cache entries for the key are removed after use, so each cached list is
            // restored at most once.
            ColoringPageCache.itemCache.remove(listCode);
            ColoringPageCache.listCache.remove(listCode);
        }
    }
}

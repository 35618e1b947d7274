/*
 * Shows live drawing pages in a staggered grid whose column count follows screen width, and keeps
 * its adapter in step with page changes. onViewCreated builds a ColoringPageAdapter, stores it as
 * both adapter13 and the inherited adapter, and registers a LiveDrawingPageObserver keyed by the
 * hash code of the controller's list. replaceItem rebuilds the list with one item swapped by id
 * and passes it to updateItems. For request 3005, onActivityResult reloads the list stored in
 * LiveDrawingPageListHolder under the key in the result, scrolls to the returned position and then
 * drops that key from both holder maps.
 */
package com.talriren.pen.ui.livedrawing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.controller.LiveDrawingPageListController;
import com.talriren.pen.internal.observer.LiveDrawingPageDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.coloring.ColoringPageAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.drawing.layers.StaggeredListFragment;

import java.util.ArrayList;

public class LiveDrawingPageBaseRecyclerFragment extends StaggeredListFragment {
    public ColoringPageAdapter adapter13;

    // Rebuilds the adapter's list with the given item in place of the one with the same id
    public static void replaceItem(LiveDrawingPageBaseRecyclerFragment fragment, LiveDrawingPageItem pageItem) {
        // Lazily creates the shared resolver with double-checked locking on the class; the field
        // is volatile, so the unlocked first check sees a fully built instance.
        if (LiveDrawingPageResolver.instance == null) {
            synchronized (LiveDrawingPageResolver.class) {
                if (LiveDrawingPageResolver.instance == null) {
                    LiveDrawingPageResolver.instance = new LiveDrawingPageResolver();
                }
            }
        }
        ColoringPageAdapter pageAdapter = fragment.adapter13;
        LiveDrawingPageResolver$Type type = LiveDrawingPageResolver$Type.UPDATE;
        ArrayList<LiveDrawingPageItem> values = new ArrayList<>();
        // The copy is made while holding LiveDrawingPageResolver.lock. If the adapter or the item
        // is null, the loop is skipped and updateItems receives an empty list.
        synchronized (LiveDrawingPageResolver.lock) {
            if (pageAdapter != null && pageItem != null) {
                ArrayList<?> items = pageAdapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    // Order and size are kept, and every entry whose id matches is replaced; for
                    // example, items with ids a, b, c and an item with id b give a, new b, c.
                    if (((LiveDrawingPageItem) items.get(i)).getId().equals(pageItem.getId())) {
                        values.add(pageItem);
                    } else {
                        values.add((LiveDrawingPageItem) items.get(i));
                    }
                }
            }
        }
        fragment.updateItems(values);
    }

    @Override
    public final int getSpanCount() {
        int width = DrawingViewUtils.getScreenWidthDp(getActivity());
        // Example: 600 dp is below 935 but at least 523, so it gives 3 columns; 935 dp or more
        // gives 5, and under 523 dp gives 2.
        return width >= 935 ? 5 : width >= 523 ? 3 : 2;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 3005 with extras is handled, and the result code is not checked.
        if (requestCode == 3005 && data != null && data.getExtras() != null) {
            int position = data.getExtras().getInt("live_drawing_page_item_position");
            if (adapter != null && recyclerView != null) {
                String listKey = data.getStringExtra("live_drawing_page_list_key");
                // A key with no stored list yields null, and the empty state is then switched on.
                ArrayList<LiveDrawingPageItem> values = LiveDrawingPageListHolder.pageLists.get(listKey);
                adapter.clearItems();
                adapter.addItems(values);
                if (values == null || values.isEmpty()) {
                    adapter.setEmptyState(true);
                }
                recyclerView.scrollToPosition(position);
                updateSwipeEnabled(false);
                // The key is removed after use, so a later result with the same key finds no list
                // and shows the empty state.
                LiveDrawingPageListHolder.pendingLists.remove(listKey);
                LiveDrawingPageListHolder.pageLists.remove(listKey);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColoringPageAdapter pageAdapter = new ColoringPageAdapter(getActivity(), this, 1);
        adapter13 = pageAdapter;
        // The adapter loads further pages through the fragment's list controller.
        pageAdapter.loader = requestController;
        // The same adapter object also becomes the inherited adapter, so onActivityResult reloads
        // the grid shown here.
        adapter = pageAdapter;
        recyclerView.setAdapter(pageAdapter);

        setEmptyMessage(R.string.no_artworks);

        dataObserver = new LiveDrawingPageObserver(this);

        // The observer id is the list's hash code as a string; with no controller, String.valueOf
        // on the null Integer gives the text "null". requestController must therefore be set
        // before this runs, as a subclass's onCreate does.
        BaseListController controller = requestController;
        ((LiveDrawingPageDataObserver) dataObserver).setLiveDrawingPageListId(String.valueOf(controller == null ? null : Integer.valueOf(((LiveDrawingPageListController) controller).getList().hashCode())));
        ObserverHub.getInstance().registry.register(dataObserver);
    }
}

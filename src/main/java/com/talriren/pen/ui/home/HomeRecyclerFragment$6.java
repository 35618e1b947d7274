/*
 * Keeps the coloring-page cards in the home list current. On a page update, every CLR card with a
 * non-null element list has the page with the matching id replaced by the updated object, and no
 * adapter is notified. On a draft update only the id arrives, and the matching inner item of a
 * bound card is redrawn without changing the held data.
 */
package com.talriren.pen.ui.home;

import com.talriren.pen.internal.observer.ColoringPageDataObserver;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.HomeItem;

import androidx.recyclerview.widget.RecyclerView;

class HomeRecyclerFragment$6 extends ColoringPageDataObserver {
    final HomeRecyclerFragment this$0;

    public HomeRecyclerFragment$6(HomeRecyclerFragment homeRecyclerFragment) {
        this.this$0 = homeRecyclerFragment;
    }

    @Override
    public void onColoringPageUpdate(ColoringPageItem coloringPageItemUpdated) {
        if (coloringPageItemUpdated != null && this.this$0.loadedItems != null) {
            for (int i = 0; i < this.this$0.loadedItems.size(); i++) {
                if (this.this$0.loadedItems.get(i) instanceof HomeItem) {
                    HomeItem homeItem = (HomeItem) this.this$0.loadedItems.get(i);
                    if (homeItem.getElementList() == null) {
                        continue;
                    }
                    String elementType = homeItem.getElementType();
                    if (HomeItem.HomeElementType.CLR.toString().equals(elementType)) {
                        for (int j = 0; j < homeItem.getElementList().size(); j++) {
                            // CLR card elements are cast to ColoringPageItem and getId is called
                            // directly, so these elements must be non-null.
                            if (((ColoringPageItem) homeItem.getElementList().get(j)).getId().equals(coloringPageItemUpdated.getId())) {
                                // set replaces the page in place, so sizes and indexes stay the
                                // same; nothing is redrawn, so a bound row keeps showing the old
                                // page until it is bound again.
                                homeItem.getElementList().set(j, coloringPageItemUpdated);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onColoringPageDraftUpdate(String coloringPageItemUpdatedId) {
        // The id itself is not checked; only the loaded items must be present.
        if (this.this$0.loadedItems != null) {
            for (int i = 0; i < this.this$0.loadedItems.size(); i++) {
                if (this.this$0.loadedItems.get(i) instanceof HomeItem) {
                    HomeItem homeItem = (HomeItem) this.this$0.loadedItems.get(i);
                    if (homeItem.getElementList() == null) {
                        continue;
                    }
                    String elementType = homeItem.getElementType();
                    if (HomeItem.HomeElementType.CLR.toString().equals(elementType)) {
                        for (int j = 0; j < homeItem.getElementList().size(); j++) {
                            if (((ColoringPageItem) homeItem.getElementList().get(j)).getId().equals(coloringPageItemUpdatedId)) {
                                // Row i is found by adapter position; a row that is not laid out
                                // gives null and is passed over.
                                RecyclerView.ViewHolder viewHolder = this.this$0.recyclerView.findViewHolderForAdapterPosition(i);
                                // Coloring cards are bound as HomeCardSmallViewHolder, whose inner
                                // position j matches element index j.
                                if (viewHolder instanceof HomeCardSmallViewHolder) {
                                    RecyclerView.Adapter artworkRecyclerViewAdapter = ((HomeCardSmallViewHolder) viewHolder).binding.recyclerView.getAdapter();
                                    if (artworkRecyclerViewAdapter != null) {
                                        artworkRecyclerViewAdapter.notifyItemChanged(j);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

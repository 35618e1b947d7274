/*
 * Keeps the home list's artwork cards in step with artwork deletes and updates. Both callbacks
 * walk the fragment's loaded items, look only at HomeItem cards of element type AW that have a
 * non-null element list, and match artworks by id. A delete removes the matching artwork from the
 * card's element list and refreshes that card's row in the home adapter. An update copies the
 * favorite flag into the inner list of a bound card, or requests the whole list again when that
 * card is not bound. Nothing happens while the loaded items or the home adapter are null.
 */
package com.talriren.pen.ui.home;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.HomeItem;

import app.prefs.PenLog;

import androidx.recyclerview.widget.RecyclerView;

class HomeRecyclerFragment$3 extends ArtworkDataObserver {
    final HomeRecyclerFragment this$0;

    public HomeRecyclerFragment$3(HomeRecyclerFragment homeRecyclerFragment) {
        this.this$0 = homeRecyclerFragment;
    }

    @Override
    public void onArtworkDelete(ArtworkItem deletedArtwork) {
        // The base handler runs first; the list is changed only when the deleted artwork, the
        // loaded items and the home adapter are all present.
        super.onArtworkDelete(deletedArtwork);
        if (deletedArtwork != null && this.this$0.loadedItems != null && this.this$0.homeAdapter != null) {
            StringBuilder stringBuilder = new StringBuilder("onArtworkDelete - ");
            stringBuilder.append(deletedArtwork.getId());
            stringBuilder.append(", ");
            stringBuilder.append(this);
            PenLog.logDebug("com.talriren.pen.ui.home.n0", PLog.LogCategory.OBSERVER, stringBuilder.toString());
            // Index i is both the position in the loaded items and the adapter position that is
            // notified, so the two must stay aligned.
            for (int i = 0; i < this.this$0.loadedItems.size(); i++) {
                if (this.this$0.loadedItems.get(i) instanceof HomeItem) {
                    HomeItem homeItem = (HomeItem) this.this$0.loadedItems.get(i);
                    // A card with no element list is skipped, and later cards are still
                    // checked.
                    if (homeItem.getElementList() == null) {
                        continue;
                    }
                    String elementType = homeItem.getElementType();
                    if (HomeItem.HomeElementType.AW.toString().equals(elementType)) {
                        for (int j = 0; j < homeItem.getElementList().size(); j++) {
                            // Elements of an AW card are cast to ArtworkItem, and a null element
                            // is passed over.
                            ArtworkItem artworkItem = (ArtworkItem) homeItem.getElementList().get(j);
                            if (artworkItem != null && artworkItem.getId().equals(deletedArtwork.getId())) {
                                homeItem.getElementList().remove(j);
                                // The outer row at i is redrawn, not an inner element, because the
                                // element has already left the list.
                                this.this$0.homeAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onArtworkUpdate(ArtworkItem updatedArtwork) {
        super.onArtworkUpdate(updatedArtwork);
        // Same guard as for deletes: the update, the loaded items and the home adapter must all be
        // non-null.
        if (updatedArtwork != null && this.this$0.loadedItems != null && this.this$0.homeAdapter != null) {
            StringBuilder stringBuilder = new StringBuilder("onArtworkUpdate - ");
            stringBuilder.append(updatedArtwork.getId());
            stringBuilder.append(", ");
            stringBuilder.append(this);
            PenLog.logDebug("com.talriren.pen.ui.home.n0", PLog.LogCategory.OBSERVER, stringBuilder.toString());
            for (int i = 0; i < this.this$0.loadedItems.size(); i++) {
                if (this.this$0.loadedItems.get(i) instanceof HomeItem) {
                    HomeItem homeItem = (HomeItem) this.this$0.loadedItems.get(i);
                    if (homeItem.getElementList() == null) {
                        continue;
                    }
                    String elementType = homeItem.getElementType();
                    if (HomeItem.HomeElementType.AW.toString().equals(elementType) && homeItem.getElementList() != null) {
                        int j = 0;
                        while (j < homeItem.getElementList().size()) {
                            // getId is called on each element directly, so elements of AW cards
                            // must be non-null here.
                            ArtworkItem artworkItem = (ArtworkItem) homeItem.getElementList().get(j);
                            if (artworkItem.getId().equals(updatedArtwork.getId())) {
                                // The row at adapter position i is looked up; it is null when that
                                // card is not currently laid out.
                                RecyclerView.ViewHolder viewHolder = this.this$0.recyclerView.findViewHolderForAdapterPosition(i);
                                if (viewHolder instanceof ArtworkViewHolder) {
                                    // The inner list shows the card's artworks, so inner position
                                    // j matches element index j.
                                    RecyclerView.Adapter voteRecyclerViewAdapter = ((ArtworkViewHolder) viewHolder).binding.recyclerView.getAdapter();
                                    if (voteRecyclerViewAdapter != null) {
                                        // Only the favorite flag is copied into the held item; the
                                        // other updated fields stay as loaded.
                                        artworkItem.setIsFavorite(updatedArtwork.isFavorite());
                                        voteRecyclerViewAdapter.notifyItemChanged(j);
                                    }
                                } else if (this.this$0.requestController != null) {
                                    this.this$0.requestController.request();
                                }
                            }
                            j++;
                        }
                    }
                }
            }
        }
    }
}

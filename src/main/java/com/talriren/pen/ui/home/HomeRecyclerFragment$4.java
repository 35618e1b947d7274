/*
 * Pushes artist profile changes into the home list's cards. It walks the loaded HomeItem cards
 * that have a non-null element list. In AW cards, the artist of each matching artwork is replaced.
 * In AT cards, the updated artist object is put at the same index. A change is applied only when
 * the ids match and artistItemsChanged returns true, and the inner item at that index is then
 * redrawn if its card row is bound. Nothing happens for a null update or while the loaded items
 * are null.
 */
package com.talriren.pen.ui.home;

import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.HomeItem;

import androidx.recyclerview.widget.RecyclerView;

class HomeRecyclerFragment$4 extends ArtistDataObserver {
    final HomeRecyclerFragment this$0;

    public HomeRecyclerFragment$4(HomeRecyclerFragment homeRecyclerFragment) {
        this.this$0 = homeRecyclerFragment;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistUpdated) {
        // The home adapter is not checked, since only the inner list adapters of bound rows are
        // notified.
        if (artistUpdated != null && this.this$0.loadedItems != null) {
            PenLog.logDebug("com.talriren.pen.ui.home.n0", PLog.LogCategory.OBSERVER, "onArtistUpdated");
            for (int i = 0; i < this.this$0.loadedItems.size(); i++) {
                if (this.this$0.loadedItems.get(i) instanceof HomeItem) {
                    HomeItem homeItem = (HomeItem) this.this$0.loadedItems.get(i);
                    if (homeItem.getElementList() == null) {
                        continue;
                    }
                    String elementType = homeItem.getElementType();
                    if (HomeItem.HomeElementType.AW.toString().equals(elementType)) {
                        for (int j = 0; j < homeItem.getElementList().size(); j++) {
                            ArtworkItem artworkItem = (ArtworkItem) homeItem.getElementList().get(j);
                            // An artwork without an artist is skipped.
                            if (artworkItem.getArtist() == null) {
                                continue;
                            }
                            // Matching is by artist id, and the held artist is replaced by the
                            // updated object itself.
                            if (artworkItem.getArtist().getId().equals(artistUpdated.getId()) && HomeRecyclerFragment.artistItemsChanged(this.this$0, artworkItem.getArtist(), artistUpdated)) {
                                artworkItem.setArtist(artistUpdated);
                                RecyclerView.ViewHolder viewHolder = this.this$0.recyclerView.findViewHolderForAdapterPosition(i);
                                // Only cards that are currently bound are redrawn by this
                                // update.
                                if (viewHolder instanceof ArtworkViewHolder) {
                                    RecyclerView.Adapter voteRecyclerViewAdapter = ((ArtworkViewHolder) viewHolder).binding.recyclerView.getAdapter();
                                    if (voteRecyclerViewAdapter != null) {
                                        voteRecyclerViewAdapter.notifyItemChanged(j);
                                    }
                                }
                            }
                        }
                    } else if (HomeItem.HomeElementType.AT.toString().equals(elementType)) {
                        // Elements of an AT card are ArtistItems; null ones are passed over.
                        for (int k = 0; k < homeItem.getElementList().size(); k++) {
                            ArtistItem artistItem = (ArtistItem) homeItem.getElementList().get(k);
                            if (artistItem != null && artistItem.getId().equals(artistUpdated.getId()) && HomeRecyclerFragment.artistItemsChanged(this.this$0, artistItem, artistUpdated)) {
                                // Removing and then adding at k keeps the list's size and order,
                                // so k still points to the same slot; e.g. [a, b, c] with b
                                // updated becomes [a, b', c].
                                homeItem.getElementList().remove(k);
                                homeItem.getElementList().add(k, artistUpdated);
                                RecyclerView.ViewHolder viewHolder2 = this.this$0.recyclerView.findViewHolderForAdapterPosition(i);
                                // Artist cards are bound as HomeCardViewHolder, whose listView
                                // adapter positions match element indexes.
                                if (viewHolder2 instanceof HomeCardViewHolder) {
                                    RecyclerView.Adapter artistRecyclerViewAdapter = ((HomeCardViewHolder) viewHolder2).binding.listView.getAdapter();
                                    if (artistRecyclerViewAdapter != null) {
                                        artistRecyclerViewAdapter.notifyItemChanged(k);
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

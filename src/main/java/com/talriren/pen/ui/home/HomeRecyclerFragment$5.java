/*
 * When an artist becomes blocked, removes that artist and their artworks from the home list's
 * cards. It walks the loaded HomeItem cards that have a non-null element list. AW cards lose every
 * artwork whose artist id matches, AT cards lose the matching artist entry, and each removal
 * refreshes that card's row in the home adapter. An unblock (isBlocked false), a null artist or
 * null loaded items leave the list untouched.
 */
package com.talriren.pen.ui.home;

import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.HomeItem;

class HomeRecyclerFragment$5 extends ArtistBlockObserver {
    final HomeRecyclerFragment this$0;

    public HomeRecyclerFragment$5(HomeRecyclerFragment homeRecyclerFragment) {
        this.this$0 = homeRecyclerFragment;
    }

    @Override
    public void onArtistUpdated(ArtistItem artistUpdated, boolean isBlocked) {
        if (artistUpdated != null && this.this$0.loadedItems != null) {
            StringBuilder stringBuilder = new StringBuilder("onArtistUpdated - isBlocked : ");
            stringBuilder.append(isBlocked);
            PenLog.logDebug("com.talriren.pen.ui.home.n0", PLog.LogCategory.OBSERVER, stringBuilder.toString());
            if (isBlocked) {
                for (int i = 0; i < this.this$0.loadedItems.size(); i++) {
                    if (this.this$0.loadedItems.get(i) instanceof HomeItem) {
                        HomeItem homeItem = (HomeItem) this.this$0.loadedItems.get(i);
                        if (homeItem.getElementList() == null) {
                            continue;
                        }
                        String elementType = homeItem.getElementType();
                        if (HomeItem.HomeElementType.AW.toString().equals(elementType)) {
                            int j = 0;
                            // j moves on only when nothing is removed; e.g. with artworks by [A,
                            // B, B, C] and B blocked, j stays at 1 for two removals, which leaves
                            // [A, C].
                            while (j < homeItem.getElementList().size()) {
                                ArtworkItem artworkItem = (ArtworkItem) homeItem.getElementList().get(j);
                                // A null artwork or artist is skipped and the scan goes on.
                                if (artworkItem == null || artworkItem.getArtist() == null) {
                                    j++;
                                    continue;
                                }
                                if (artworkItem.getArtist().getId().equals(artistUpdated.getId())) {
                                    // The next element moves into index j, so it is checked without advancing
                                    homeItem.getElementList().remove(j);
                                    // homeAdapter is used without a null check, so it must be set
                                    // whenever the loaded items are.
                                    this.this$0.homeAdapter.notifyItemChanged(i);
                                } else {
                                    j++;
                                }
                            }
                        } else if (HomeItem.HomeElementType.AT.toString().equals(elementType)) {
                            for (int k = 0; k < homeItem.getElementList().size(); k++) {
                                ArtistItem artistItem = (ArtistItem) homeItem.getElementList().get(k);
                                if (artistItem != null && artistItem.getId().equals(artistUpdated.getId())) {
                                    homeItem.getElementList().remove(k);
                                    // Stepping k back after a removal makes the loop check again
                                    // the element that moved into slot k.
                                    k--;
                                    this.this$0.homeAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Posted task that asks for the detail view with 9 only when the activity still shows the artwork
 * whose id the task was created with; a task for any other item has no effect. A null itemId, no
 * current artwork or no detailController also makes run return without effect.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.model.BaseItem;

public final class ItemIdCheckRunnable implements Runnable {
    public final int kind;
    public final ArtworkDetailBaseActivity fragment;
    public final String itemId;

    @Override
    public final void run() {
        // Both branches run the same check, so any kind value behaves like 0.
        switch (this.kind) {
            case 0:
                if (this.itemId != null) {
                    BaseItem baseItem = this.fragment.artworkItem;
                    if (baseItem != null && this.itemId.equals(baseItem.getId()) && this.fragment.detailController != null) {
                        this.fragment.detailController.requestDetailView(9);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (this.itemId != null) {
                    BaseItem baseItem2 = this.fragment.artworkItem;
                    if (baseItem2 != null && this.itemId.equals(baseItem2.getId()) && this.fragment.detailController != null) {
                        this.fragment.detailController.requestDetailView(9);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public ItemIdCheckRunnable(ArtworkDetailBaseActivity artworkDetailBaseActivity, String str, int i) {
        this.kind = i;
        this.fragment = artworkDetailBaseActivity;
        this.itemId = str;
    }
}

/*
 * Posted task acting on the recycler view of the BaseArtworkFragment reached through the given
 * listener. Kind 0 invalidates the item decorations so their offsets and drawing are recomputed,
 * and any other kind tells the adapter its whole data set changed. When the recycler view, or for
 * the second case its adapter, is null, run does nothing.
 */
package com.talriren.pen.ui.artwork;

import androidx.recyclerview.widget.RecyclerView;
import vellalor.recyclerview.widget.KindScrollListener;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final KindScrollListener fragment;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = ((BaseArtworkFragment) this.fragment.b).recyclerView;
                if (recyclerView != null) {
                    recyclerView.invalidateItemDecorations();
                    return;
                }
                return;
            default:
                RecyclerView recyclerView2 = ((BaseArtworkFragment) this.fragment.b).recyclerView;
                // The adapter is checked as well because notifyDataSetChanged is called on it
                // directly.
                if (recyclerView2 != null && recyclerView2.getAdapter() != null) {
                    ((BaseArtworkFragment) this.fragment.b).recyclerView.getAdapter().notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    public RefreshRunnable(KindScrollListener obj, int i) {
        this.kind = i;
        this.fragment = obj;
    }
}

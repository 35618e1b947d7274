package vellalor.recyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.talriren.pen.ui.artwork.BaseArtworkFragment;
import com.talriren.pen.ui.artwork.RefreshRunnable;

/**
 * Scroll listeners of the lists, by kind; b is the list's owner. Kind 1 (artwork grids) has the
 * staggered grid's item decorations laid out again once a scroll comes to rest. The other kinds
 * (2 drafts, 3 palettes, 4 fading-edge row, 5 feed, 6 home, 7 live drawing player) have their
 * own layout managers' scroll listeners do the work.
 */
public final class KindScrollListener extends RecyclerView.OnScrollListener {
    public final Object b;
    public final int a;

    public KindScrollListener(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (a == 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.post(new RefreshRunnable(this, 0));
        }
    }
}

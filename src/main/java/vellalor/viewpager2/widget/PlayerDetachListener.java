package vellalor.viewpager2.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talriren.pen.ui.home.LiveDrawingPlayerRecyclerView;

/**
 * Child attach listener of the live drawing card list (kind 1): when the card that plays leaves
 * the window, the player is taken off it.
 */
public final class PlayerDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final LiveDrawingPlayerRecyclerView list;
    public final int kind;

    public PlayerDetachListener(LiveDrawingPlayerRecyclerView list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (list.playingItemView != null && list.playingItemView.equals(view)) {
            list.hidePlayer();
        }
    }
}

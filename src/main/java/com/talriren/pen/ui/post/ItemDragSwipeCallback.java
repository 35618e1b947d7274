/*
 * Drives drag-to-reorder for the post artwork list through ItemTouchHelper; swiping is turned off
 * in every path. Each move swaps the entries in the adapter's item list and in the presenter's
 * contents, so both keep the same order. When the adapter can add items, adapter positions run one
 * ahead of list indices, and the shift is removed before swapping.
 */
package com.talriren.pen.ui.post;

import android.graphics.Canvas;

import com.talriren.pen.common.tools.PLog;
import app.prefs.PenLog;

import java.util.Collections;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class ItemDragSwipeCallback extends ItemTouchHelper.Callback {

    public final PostArtworkAdapter adapter;
    public ItemDragSwipeCallback(PostArtworkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Drag by long press is allowed for any item count except exactly two; for example, a
        // count of 2 returns false and a count of 3 returns true.
        if (this.adapter.getItemCount() != 2) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final int getBoundingBoxMargin() {
        return 0;
    }


    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder u2_2) {
        int flags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // up, down, left and right
            flags = 15;
        } else {
            if (u2_2 instanceof ArtworkViewHolder) {
                // left and right
                flags = 12;
            } else {
                // Other holders in a non-grid layout cannot be dragged at all.
                return makeMovementFlags(0, 0);
            }
        }

        // Swipe flags are always 0, which matches isItemViewSwipeEnabled returning false.
        return makeMovementFlags(flags, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragViewHolder, RecyclerView.ViewHolder target) {
        // Rows of different view types never swap.
        if (dragViewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        final int fromPosition = dragViewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        if (fromPosition != toPosition) {
            int addItemPosition;
            if (this.adapter.canAddItem()) {
                addItemPosition = 1;
            }else {
                addItemPosition = 0;
            }
            try {
                // Example: if canAddItem is true and a row is dragged from adapter position 3 to
                // 2, items[2] and items[1] are swapped. notifyItemMoved still uses the unshifted
                // positions 3 and 2.
                Collections.swap(this.adapter.items, fromPosition - addItemPosition, toPosition - addItemPosition);
                this.adapter.notifyItemMoved(fromPosition, toPosition);
                ((BasePostFragment)this.adapter.selectionListener.owner).presenter.contents.swapContent(fromPosition - addItemPosition, toPosition - addItemPosition);
            } catch (IndexOutOfBoundsException e) {
                // The list swap runs first, so if it throws, neither the adapter notification nor
                // the presenter swap happens.
                e.printStackTrace();
            }
        } else {
            this.adapter.getClass();
        }

        // True is returned even when positions are equal or the swap failed.
        return true;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder u2_2) {
        super.clearView(recyclerView, u2_2);
        // Restores full opacity, because onChildDraw fades the row during a swipe-state drag.
        u2_2.itemView.setAlpha(1F);
        // Rebinds every row once the drag ends.
        if(u2_2 instanceof DraggableViewHolder) {
            ((ArtworkViewHolder)u2_2).adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder u2_2, int i) {
        if (i != 2) {
            if (u2_2 instanceof DraggableViewHolder) {
                ((DraggableViewHolder)u2_2).getClass();
            }

        }
        super.onSelectedChanged(u2_2, i);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder u2_2, int i) {
        u2_2.getAdapterPosition();
        adapter.getClass();
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder u2_2, float f, float f2, int i, boolean z) {
        // State 1 is ItemTouchHelper's swipe state. Opacity falls linearly with horizontal offset:
        // on a 400 px wide row, dx = 200 gives alpha 0.5 and dx = 400 gives 0.
        if (i == 1) {
            u2_2.itemView.setAlpha(1.0F - (Math.abs(f) / ((float) u2_2.itemView.getWidth())));
            u2_2.itemView.setTranslationX(f);
        } else {
            super.onChildDraw(canvas, recyclerView, u2_2, f, f2, i, z);
        }
    }

    /**
     * Only logs the event; no list or adapter state is changed.
     */
    public final void seslOnSwipeFailed(RecyclerView.ViewHolder u2_2, int seslSwipeEdgePosition) {
        PenLog.logError("com.talriren.pen.ui.post.f0", PLog.LogCategory.UI, "onSwipeFailed");
    }
}

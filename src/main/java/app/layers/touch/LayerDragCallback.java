/*
 * Lets rows of the layer list be reordered by long-press drag, with swiping turned off. onMove
 * shows each step and keeps the first source and the latest target position. clearView, called
 * when the drag ends, turns that pair into one moveLayer call on the presenter and records a
 * history update when the call succeeds. It then resets the pair, along with the scale and alpha
 * that onSelectedChanged set at drag start.
 */
package app.layers.touch;

import android.view.View;

import app.drawing.layers.LayerListAdapter;
import app.holder.LayerViewHolder;

import contract.LayerListPresenter;

import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class LayerDragCallback extends ItemTouchHelper.Callback {

    public final DragListener listener;
    /**
     * -1 means no drag is in progress; set on the first onMove and reset in clearView.
     */
    public int dragFromPosition = -1;
    public int dragToPosition = -1;

    public LayerDragCallback(LayerListAdapter listener) {
        this.listener = listener;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();

        // Only the first step sets the source; for example, a drag from 4 through 3 to 2 calls
        // onMove with (4,3) and then (3,2), and ends as a move from 4 to 2.
        if (this.dragFromPosition == -1) {
            this.dragFromPosition = fromPosition;
        }

        this.dragToPosition = toPosition;

        DragListener listener = this.listener;

        if (listener != null) {

            LayerListAdapter adapter = (LayerListAdapter) listener;

            // With an original layer, row 0 stays in place on screen: steps into or out of it are
            // not shown, though the target is still recorded.
            int startIndex = adapter.hasOriginalLayer ? 1 : 0;

            if (fromPosition >= startIndex && toPosition >= startIndex && fromPosition != toPosition) {
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        }
        return true;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 3 = drag up | down
        int dragFlags = viewHolder instanceof LayerViewHolder ? 0 : 3;
        // No swipe directions, and LayerViewHolder rows get no drag directions either.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        int startPos = this.dragFromPosition;
        int endPos = this.dragToPosition;

        // Commit the finished drag as a layer move; the drag state is reset either way.
        commit:
        {
            // Both positions must be set and must differ, so dropping back on the start row
            // commits nothing.
            if (startPos != -1 && endPos != -1 && startPos != endPos) {
                DragListener listener = this.listener;
                if (listener != null) {
                    LayerListAdapter adapter = (LayerListAdapter) listener;
                    if (startPos != endPos) {
                        LayerListHolder callback;
                        // With an original layer, a drop on row 0 becomes a drop on row 1, so 3 to
                        // 0 is moved as 3 to 1; a drag that started on row 1 then has nothing to
                        // move.
                        if (adapter.hasOriginalLayer && endPos == 0) {
                            endPos = 1;
                            if (startPos == 1 || (callback = adapter.callback) == null) {
                                break commit;
                            }
                        } else {
                            callback = adapter.callback;
                            if (callback == null) {
                                break commit;
                            }
                        }

                        LayerListLayout layout = callback.layout;
                        // With no presenter, or a false result, the history update is skipped.
                        boolean moved = layout.presenter != null && layout.presenter.moveLayer(startPos, endPos);
                        if (moved) {
                            LayerListPresenter contract = layout.presenterContract;
                            if (contract != null) {
                                SpenHistoryUpdateInfo info = new SpenHistoryUpdateInfo();
                                ProDrawingPresenter presenter = (ProDrawingPresenter) contract;

                                // The history step runs only when the presenter has a history
                                // model; the task gets a fresh update info and 10.
                                presenter.getHistoryModel().ifPresent(
                                        new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(info, 10));
                            }
                        }
                    }
                }
            }
        }

        // Reset on every exit, including skipped commits, so the next drag starts clean.
        this.dragToPosition = -1;
        this.dragFromPosition = -1;

        // Restores the size and opacity changed at drag start.
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        viewHolder.itemView.setAlpha(1.0f);
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // 2 is ItemTouchHelper.ACTION_STATE_DRAG: the picked-up row shrinks to 80 percent size and
        // 90 percent opacity.
        if (actionState == 2 && viewHolder != null) {
            View itemView = viewHolder.itemView;
            if (itemView != null) {
                itemView.setScaleX(0.8f);
                itemView.setScaleY(0.8f);
                itemView.setAlpha(0.9f);
            }
        }
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }
}

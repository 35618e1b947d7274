/*
 * Handles long presses on rows of two brush lists, chosen by kind. For category rows it puts the
 * category fragment into reorder mode and starts a drag of the pressed holder. For brush rows it
 * may switch the brush fragment to selection mode 2, then starts a drag. Both branches return
 * true, consuming the press so no click follows it.
 */
package app.brush.list;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushCategoryFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushSearchListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.FragmentHolder;

import androidx.recyclerview.widget.RecyclerView;

import app.brush.holder.BrushItemViewHolder;
import app.brush.holder.BrushPreviewHolder;

public final class LongClickHandler implements View.OnLongClickListener {
    // 0: brush category list, any other value: brush list
    public final int kind;
    /**
     * Cast to BrushCategoryAdapter or BrushListAdapter according to kind, so kind must match the
     * adapter passed in.
     */
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public LongClickHandler(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                BrushCategoryAdapter categoryAdapter = (BrushCategoryAdapter) adapter;
                BrushPreviewHolder previewHolder = (BrushPreviewHolder) holder;
                FragmentHolder fragmentHolder = categoryAdapter.fragment;
                // With no fragment holder set, nothing happens, yet the long press is still
                // consumed.
                if (fragmentHolder != null) {
                    BrushCategoryFragment fragment = (BrushCategoryFragment) fragmentHolder.fragment;
                    // Reorder mode is switched on only once; the drag starts whether or not it was
                    // already on.
                    if (!fragment.reorderMode) {
                        fragment.setReorderMode(true);
                    }
                    fragment.touchHelper.startDrag(previewHolder);
                }
                return true;
            }
            default: {
                BrushListAdapter listAdapter = (BrushListAdapter) adapter;
                BrushItemViewHolder itemHolder = (BrushItemViewHolder) holder;
                BrushSearchListener listener = listAdapter.spareListener;
                if (listener != null) {
                    BrushListFragment fragment = listener.fragment;
                    // Selection mode changes only from 0 and only inside BrushLibraryActivity; in
                    // every other case the drag still starts without a mode change.
                    if (fragment.selectionMode == 0 && fragment.getActivity() instanceof BrushLibraryActivity) {
                        fragment.setSelectionMode(2);
                    }
                    fragment.itemTouchHelper.startDrag(itemHolder);
                }
                return true;
            }
        }
    }
}

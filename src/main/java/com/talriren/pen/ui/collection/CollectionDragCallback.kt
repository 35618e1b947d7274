/*
 * Drives long-press drag reordering of the collection list, reaching the adapter through
 * mOwnerWrapper.owner on every call. onMove swaps entries live as the row passes others, and
 * onSelectedChanged highlights the picked-up row after saving its padding. clearView restores the
 * row and, when the drop position differs from the start, renumbers every item's order and asks
 * the fragment to persist the reorder. Swiping is disabled: no swipe flags are given and onSwiped
 * does nothing.
 */
package com.talriren.pen.ui.collection

import android.graphics.Canvas
import app.holder.CollectionViewHolder
import com.privivik.pen.R
import com.talriren.pen.model.BaseItem
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import java.util.Collections
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class CollectionDragCallback(private val mOwnerWrapper: OwnerWrapper) : ItemTouchHelper.Callback() {

    /**
     * Adapter position recorded when a drag starts; it is -1 until the first drag and is compared
     * with the drop position in clearView.
     */
    private var mSelectedPosition = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The row at adapter position 0 gets no drag flags, so it can never be picked up; every
        // other row moves only up or down.
        val dragFlags = if (viewHolder.bindingAdapterPosition == 0) 0 else ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onMove(recyclerView: RecyclerView, srcVH: RecyclerView.ViewHolder, targetVH: RecyclerView.ViewHolder): Boolean {

        val srcPos = srcVH.bindingAdapterPosition
        val targetPos = targetVH.bindingAdapterPosition
        // Position 0 is rejected as both source and target, so nothing can be dropped above it;
        // true is still returned so the helper keeps the gesture going.
        if (srcPos <= 0 || targetPos <= 0 || srcPos == targetPos)
            return true
        val collectionListAdapter = mOwnerWrapper.owner

        val headerCount = collectionListAdapter.headerCount
        // Adapter positions become item indices by subtracting headerCount; for example, with
        // headerCount 1 a move from 3 to 4 swaps indices 2 and 3, and positions past the list end
        // are ignored.
        if (srcPos - headerCount >= collectionListAdapter.items.size || targetPos - headerCount >= collectionListAdapter.items.size)
            return true
        Collections.swap(collectionListAdapter.items, srcPos - headerCount,
                targetPos - headerCount)
        // notifyItemMoved takes adapter positions, not the item indices used for the swap.
        collectionListAdapter.notifyItemMoved(srcPos, targetPos)
        return true
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // Only the vertical offset is adjusted through DrawingViewUtils.getScrollOffset;
        // everything else reaches the default drawing unchanged.
        super.onChildDraw(c, recyclerView, viewHolder, dX, DrawingViewUtils.getScrollOffset(recyclerView, viewHolder, dY), actionState, isCurrentlyActive)
    }


    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // A null holder or the idle state marks the end of a drag, which clearView handles, so
        // nothing is recorded here.
        if (viewHolder == null || actionState == ItemTouchHelper.ACTION_STATE_IDLE)
            return
        mSelectedPosition = viewHolder.adapterPosition
        val collectionListAdapter = mOwnerWrapper.owner
        val context = collectionListAdapter.context
        if (context != null && viewHolder is CollectionViewHolder) {
            // Padding is saved on the adapter before the background changes, because setting a
            // background drawable can change a view's padding; clearView puts these values back.
            collectionListAdapter.paddingLeft = viewHolder.binding.container.paddingLeft
            collectionListAdapter.paddingRight = viewHolder.binding.container.paddingRight
            collectionListAdapter.paddingTop = viewHolder.binding.container.paddingTop
            collectionListAdapter.paddingBottom = viewHolder.binding.container.paddingBottom
            viewHolder.binding.container.setBackgroundResource(R.drawable.bg_collection_item_stroke)
            viewHolder.binding.container.elevation = context.resources.getDimensionPixelOffset(R.dimen.winset_collection_list_item_elevation_selected).toFloat()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val adapterPos = viewHolder.adapterPosition
        val collectionListAdapter = mOwnerWrapper.owner
        // Without a context, the method returns before restoring the row's look or saving any new
        // order.
        val context = collectionListAdapter.context ?: return
        if (viewHolder is CollectionViewHolder) {
            viewHolder.binding.container.setBackgroundResource(R.drawable.bg_list_content_area)
            viewHolder.binding.container.elevation = context.resources
                    .getDimensionPixelOffset(R.dimen.winset_collection_list_item_elevation_none_selected).toFloat()
            viewHolder.binding.container.setPadding(
                    collectionListAdapter.paddingLeft,
                    collectionListAdapter.paddingTop,
                    collectionListAdapter.paddingRight,
                    collectionListAdapter.paddingBottom)
        }
        // Dropping a row back at its starting position skips renumbering and the reorder request.
        if (mSelectedPosition != adapterPos) {
            var total = 0
            try {
                val controller = collectionListAdapter.loader
                // If the loader or its response throws NullPointerException, total stays 0, so the
                // orders below start at -1 and run negative.
                total = controller.getCount(controller.response)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            // Orders are assigned in descending order, starting from the total count
            var order = total - 1
            // Orders follow the current list order, counting down; for example, total 5 with three
            // items assigns 4, 3, 2.
            for (item in collectionListAdapter.items as ArrayList<BaseItem>) {
                (item as CollectionItem).order = order--
            }
            collectionListAdapter.loader.refreshList(collectionListAdapter.items)
            collectionListAdapter.fragment?.let { fragment ->
                collectionListAdapter.hasThumbnailsShown = true
                // Clicks stay disabled from here until something sets interceptTouchEnabled again;
                // the whole list is then rebound.
                fragment.recyclerView.interceptTouchEnabled.set(false)
                (fragment as CollectionListFragment).requestReorder()
                collectionListAdapter.notifyDataSetChanged()
            }
        }
    }
}

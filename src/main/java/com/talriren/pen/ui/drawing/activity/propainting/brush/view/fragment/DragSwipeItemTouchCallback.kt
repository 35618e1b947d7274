/*
 * Drives drag-to-reorder for three RecyclerView lists: the brush categories, the brushes of one
 * category, or the color palettes. The fragment is cast to match the type. When a drag starts,
 * ItemTouchHelper calls onSelectedChanged, which saves the row's padding into the fragment and
 * styles the row as lifted. Each step of the drag then calls onMove, which swaps the two rows in
 * the adapter data, the view holders and the backing model lists. When the drag ends, clearView
 * restores the row's look and, for brushes, saves the new order only when the row ended away from
 * where it started.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment

import android.graphics.Canvas
import android.view.View
import com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask
import com.privivik.pen.R
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorPaletteItemCollector
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteItemViewHolder
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import app.brush.holder.BrushItemViewHolder
import app.brush.holder.BrushPreviewHolder

import java.util.Collections
import java.util.stream.IntStream

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragSwipeItemTouchCallback : ItemTouchHelper.Callback {
    // 0: brush categories, 1: brushes of a category, any other value: color palettes
    val type : Int
    /**
     * Cast to BrushCategoryFragment for type 0, BrushListFragment for type 1 and
     * ColorPaletteFragment otherwise, so a fragment that does not match its type throws
     * ClassCastException on the first drag.
     */
    val fragment : Fragment
    constructor(fragment: Fragment, type : Int) : super(){
        this.fragment = fragment
        this.type = type
    }
   /**
    * Every type allows only vertical dragging and no swiping, because the swipe flags are 0.
    */
   override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        when(type){
            0 ->	return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
           1 ->return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
           else -> return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }
   }

    /**
     * Called for each step the dragged row passes over another row, so a drag from 2 to 4 calls
     * this with 2→3 and then 3→4. Returning true makes ItemTouchHelper treat the swap as done.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        when(type){
            0 ->	{
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                val categoryFragment = fragment as BrushCategoryFragment
                // The drag's start is recorded only on its first step, while lastIndex follows
                // every step. In the 2→3→4 example, pendingIndex stays 2 and lastIndex ends at 4.
                // A drag back to 2 ends equal, and clearView then saves nothing.
                if (categoryFragment.pendingIndex == -1) {
                    categoryFragment.pendingIndex = from
                }
                categoryFragment.lastIndex = to
                if (!ViewUtils.isWideTablet(categoryFragment.context)) {
                    val holder = target as BrushPreviewHolder
                    // The divider on the row being passed is hidden when the dragged row came from
                    // the last position.
                    holder.dividerView.setVisibility(if (from != categoryFragment.adapter.itemCount - 1) View.VISIBLE else View.GONE)
                }
                val adapter = categoryFragment.adapter
                val items = adapter.items
                // The selected category keeps its highlight while moving
                if ((items[from] as BrushPreset).enabled) {
                    adapter.selectedPosition = to
                }
                if ((items[to] as BrushPreset).enabled) {
                    adapter.selectedPosition = from
                }
                Collections.swap(items, from, to)
                val holders = adapter.holders
                // The cached holders are swapped along with the items so that each position still
                // maps to the holder that shows it.
                holders[from] = target as BrushPreviewHolder
                holders[to] = viewHolder as BrushPreviewHolder
                adapter.notifyItemMoved(from, to)
                // The fragment's own category list is kept in the same order, because clearView
                // builds the saved order from it.
                Collections.swap(categoryFragment.categories, from, to)
                return true
            }
            1 ->{
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // A position of -1 means the holder is no longer bound to an adapter position, and
                // returning false skips the swap for this step.
                if (from == -1 || to == -1) return false
                val viewFragment = fragment as BrushListFragment
                if (viewFragment.lastPosition == -1) {
                    viewFragment.lastPosition = from
                }
                viewFragment.lastCount = to
                val holder = target as BrushItemViewHolder
                holder.dividerView.setVisibility(if (from != viewFragment.adapter.itemCount - 1) View.VISIBLE else View.GONE)

                val holders = viewFragment.adapter.holders
                val holderFrom = holders[from] as BrushItemViewHolder?
                holders.replace(from, holders[to] as BrushItemViewHolder?)
                holders.replace(to, holderFrom)
                val selected = viewFragment.adapter.selectedPosition
                // The selection follows its item: if the selected brush is dragged, the selection
                // moves with it, and if a row passes over the selected brush, the selection moves
                // to the position that brush now holds.
                if (from == selected) {
                    viewFragment.adapter.selectedPosition = to
                } else if (to == selected) {
                    viewFragment.adapter.selectedPosition = from
                }

                // Three lists hold the brush order, the adapter's, the fragment's and the shared
                // model's category items, and all three get the same swap so that they stay in
                // step.
                Collections.swap(viewFragment.adapter.brushes, from, to)

                viewFragment.adapter.notifyItemMoved(from, to)
                Collections.swap(viewFragment.brushes, from, to)
                val categoryId = viewFragment.categoryId
                Collections.swap((BrushModelUtil.getInstance().brushes[categoryId] as BrushPreset).items, from, to)
                // Scrolling to the new position keeps the dragged row in view when it reaches the
                // edge of the list.
                viewFragment.binding.recyclerView.scrollToPosition(to)
                return true
            }
            else ->{
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                if (from == -1 || to == -1) return false
                val paletteFragment = fragment as ColorPaletteFragment
                val adapter = paletteFragment.adapter
                if (adapter != null) {
                    Collections.swap(adapter.items, from, to)
                    // These reads come after the swap, so each item gets the order of the position
                    // it now holds: after moving 3→4, the item now at 3 gets order 3 and the
                    // dragged item gets order 4.
                    val item = adapter.items[from] as ColorPaletteItem
                    item.setOrder(from)
                    val item2 = adapter.items[to] as ColorPaletteItem
                    item2.setOrder(to)
                    val presenter = adapter.presenter
                    if (presenter != null) {
                        val paletteItemList = adapter.items
                        val paletteEditPresenter = presenter as PaletteEditPresenter
                        val list = ArrayList<ColorPaletteItem>()
                        // The presenter's palette list is rebuilt from the adapter's items in
                        // their new order, and the model is marked dirty so that the change can be
                        // noticed later.
                        paletteItemList.forEach(ColorPaletteItemCollector(0, list))
                        val paletteModel = paletteEditPresenter.model
                        paletteModel.isDirty = true
                        paletteModel.paletteData.palettes.clear()
                        paletteModel.paletteData.palettes = list
                    }
                    adapter.notifyItemMoved(from, to)
                }
                paletteFragment.recyclerView.scrollToPosition(to)
                return true
            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when(type){
            0 -> {}
            1 -> {}
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when(type){
            0 ->{
                // A state other than idle means a row has just been picked up. The idle state,
                // which comes with a null holder, only reaches the super call.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (viewHolder is BrushPreviewHolder) {
                        val categoryFragment : BrushCategoryFragment  = fragment as BrushCategoryFragment
                        val holder :BrushPreviewHolder= viewHolder as BrushPreviewHolder
                        val container = holder.rippleView
                        // The four padding values are kept in fragment fields because setting a
                        // background drawable can replace the view's padding. clearView writes
                        // them back in the order left, top, right, bottom.
                        categoryFragment.scrollPosition = container.paddingLeft
                        categoryFragment.lastPosition = container.paddingRight
                        categoryFragment.columnCount = container.paddingTop
                        categoryFragment.currentCategory = container.paddingBottom
                        val mainDisplay = ViewUtils.isLightBarsEnabled()
                        // When ViewUtils.isLightBarsEnabled is false, the plain moving drawable is
                        // used; otherwise the dark one is.
                        container.setBackgroundResource(if (!mainDisplay) R.drawable.brush_item_moving else R.drawable.brush_item_moving_dark)
                        container.elevation = categoryFragment.resources.getDimensionPixelSize(R.dimen.brush_preset_view_layout_elevation).toFloat()
                        holder.dividerView.setVisibility(View.GONE)
                    }
                }
                super.onSelectedChanged(viewHolder, actionState)
            }
            1 -> {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (viewHolder != null) {
                        val viewFragment = fragment as BrushListFragment
                        // With no activity attached, the row is not restyled and the padding is
                        // not saved.
                        if (viewFragment.activity != null) {
                            val holder =viewHolder as BrushItemViewHolder
                            val container = holder.container
                            viewFragment.pendingMode = container.paddingLeft
                            viewFragment.lastMode = container.paddingRight
                            viewFragment.scrollOffset = container.paddingTop
                            viewFragment.headerHeight = container.paddingBottom
                            val mainDisplay = ViewUtils.isLightBarsEnabled()
                            // Unlike type 0, this branch hides the divider before raising the
                            // elevation, though the order has no effect on the result.
                            container.background = raltatia.jvm.internal.n_2.r(viewFragment.activity, if (!mainDisplay) R.drawable.brush_item_moving else R.drawable.brush_item_moving_dark)
                            holder.dividerView.setVisibility(View.GONE)
                            container.elevation = viewFragment.resources.getDimensionPixelSize(R.dimen.brush_preset_view_layout_elevation).toFloat()
                        }
                    }
                }
                super.onSelectedChanged(viewHolder, actionState)
            }
            else ->{
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
                    // Palette rows save no padding. They only get the moving background and a
                    // fixed elevation of 10.
                    val itemView = (viewHolder as ColorPaletteItemViewHolder).binding
                    itemView.colorPaletteListItem.setBackgroundResource(R.drawable.color_palette_item_moving)
                    itemView.colorPaletteListItem.elevation = 10f
                }
                super.onSelectedChanged(viewHolder, actionState)
            }
        }
    }

    /**
     * Runs once when the dragged row is dropped or the drag is cancelled, after all the onMove
     * steps.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        when(type){
            0 ->{
                super.clearView(recyclerView, viewHolder)
                val holder = (viewHolder as BrushPreviewHolder?)!!
                val categoryFragment : BrushCategoryFragment  = fragment as BrushCategoryFragment
                // Restores the padding saved in onSelectedChanged and resets the background and
                // elevation, undoing the lifted look.
                holder.rippleView.setPadding(categoryFragment.scrollPosition, categoryFragment.columnCount, categoryFragment.lastPosition, categoryFragment.currentCategory)
                val mainDisplay = ViewUtils.isWideTablet(categoryFragment.context)
                holder.rippleView.setBackgroundResource(if (mainDisplay) R.drawable.brush_category_item_ripple_tablet else R.drawable.brush_category_item_ripple)
                holder.rippleView.elevation = 0f
                // The divider comes back unless the row is now last or the layout is a wide
                // tablet, matching how onMove hides it.
                if (categoryFragment.adapter != null && viewHolder.bindingAdapterPosition < categoryFragment.adapter.itemCount - 1 &&  !ViewUtils.isWideTablet(categoryFragment.context)) {
                    holder.dividerView.setVisibility(View.VISIBLE)
                }
                val changed = categoryFragment.pendingIndex != categoryFragment.lastIndex
                // Both markers are reset to -1 so that the next drag's first onMove records a
                // fresh start.
                categoryFragment.pendingIndex = -1
                categoryFragment.lastIndex = -1
                if (changed) {
                    val categories = categoryFragment.categories
                    // Store the new order of the categories
                    for (i in 0 until categories.size) {
                        (categories[i] as BrushPreset).minCount = i
                    }
                    // The shared brush list is emptied and refilled from the fragment's
                    // categories, so the model takes on the new order together with the minCount
                    // values set above.
                    val brushes = BrushModelUtil.getInstance().brushes
                    brushes.clear()
                    brushes.addAll(categories)
                    val database = BrushModelUtil.getInstance().database
                    if (database != null) {
                        // Each category is passed to a DraftItemTask built with the database, and
                        // this step is skipped when the database is null.
                        categories.forEach(DraftItemTask(database, 3))
                    }
                    // The selection is set to the first enabled category in the new order. If no
                    // category is enabled, selectedPosition keeps its value from onMove.
                    IntStream.range(0, categories.size).filter { value: Int ->
                        (categoryFragment.categories[value] as BrushPreset).enabled
                    }.findFirst().ifPresent { value: Int ->
                        categoryFragment.adapter.selectedPosition = value
                    }
                }
            }
            1 ->{
                val viewFragment = fragment as BrushListFragment
                // With a null adapter, this returns before the row is restored or the markers are
                // reset.
                if (viewFragment.adapter == null) return
                val holder = (viewHolder as BrushItemViewHolder?)!!
                holder.container.setPadding(viewFragment.pendingMode, viewFragment.scrollOffset, viewFragment.lastMode, viewFragment.headerHeight)
                holder.container.background = viewFragment.adapter.rippleBackground()
                holder.container.elevation = 0f
                // The divider is shown again only for rows that are not last and only when
                // showBrushNames is set.
                if (viewHolder.bindingAdapterPosition < viewFragment.adapter.itemCount - 1 && viewFragment.showBrushNames) {
                    holder.dividerView.setVisibility(View.VISIBLE)
                }
                val moved = viewFragment.lastPosition != viewFragment.lastCount
                viewFragment.lastPosition = -1
                viewFragment.lastCount = -1
                if (moved) {
                    // The new brush positions are synced only when the drop position differs from
                    // where the drag started.
                    viewFragment.syncBrushPositions()
                }
            }
            else ->{
                val itemView = (viewHolder as ColorPaletteItemViewHolder).binding
                itemView.colorPaletteListItem.setBackgroundResource(R.drawable.color_palette_item_ripple)
                itemView.colorPaletteListItem.elevation = 0f
                val paletteFragment = fragment as ColorPaletteFragment
                val adapter = paletteFragment.adapter
                // A lone checked palette is looked up again in the presenter's model by its id, so
                // the checked map holds the model's current object. If the presenter is null or
                // the lookup finds nothing, the map is left empty.
                if (adapter != null && adapter.checkedItems.size == 1) {
                    var checkedOldItem: ColorPaletteItem? = null
                    for (item in adapter.checkedItems.values) {
                        val presenter = adapter.presenter
                        // The last lookup wins, also when it gives no item
                        checkedOldItem = if (presenter == null) null else (presenter as PaletteEditPresenter).model.findPaletteById(item!!.paletteId)
                    }
                    adapter.checkedItems.clear()
                    if (checkedOldItem != null) {
                        adapter.checkedItems.put((checkedOldItem!!.paletteId), checkedOldItem)
                    }
                }
            }
        }
    }

    /**
     * Both branches just pass through to the default handling.
     */
    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        when(type){
            1 ->super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            else ->super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        }
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        when(type){
            0 ->{
                // Types 0 and palettes pass the vertical offset through ViewUtils.getScrollOffset
                // before drawing, while type 1 draws with the raw dY.
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, ViewUtils.getScrollOffset(recyclerView, viewHolder, dY), actionState, isCurrentlyActive)
            }
            1 ->{
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
            else ->{
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, ViewUtils.getScrollOffset(recyclerView, viewHolder, dY), actionState, isCurrentlyActive)
            }
        }
    }

    /**
     * Drags never start on a long press, so they must be started by calling
     * ItemTouchHelper.startDrag.
     */
    override fun isLongPressDragEnabled(): Boolean {
        when(type){
           else ->return false
        }
    }
}

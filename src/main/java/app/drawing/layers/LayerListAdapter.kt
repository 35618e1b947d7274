/*
 * Turns a list of LayerItem into rows of a RecyclerView for a layer panel, with two row kinds.
 * When hasOriginalLayer is set, position 0 is a LayerViewHolder with only a show/hide button;
 * every other row is a LayerLockViewHolder with show/hide and lock buttons. Binding reads each
 * item's image and its visible, locked and checked flags, along with selectedIndex, and installs
 * LayerItemClickListener objects tagged with an action code. The toggle methods flip a flag on the
 * item and pass the item to the presenter reached through callback.layout. Callers change layers,
 * selectedIndex and hasOriginalLayer directly, so the adapter must then be notified before rows
 * show the change.
 */
package app.drawing.layers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.holder.LayerLockViewHolder
import app.holder.LayerViewHolder
import app.layers.touch.DragListener
import app.layers.touch.LayerDragCallback
import app.prefs.PenLog
import com.privivik.pen.R
import com.talriren.pen.common.tools.PLog.LogCategory
import com.talriren.pen.common.tools.PenUpApp
import com.talriren.pen.model.LayerItem
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListHolder
import java.util.ArrayList
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import compat.ColorUtils

/**
 * Each row shows one LayerItem from layers. Drag reordering goes through touchHelper, whose
 * callback gets this adapter as its DragListener.
 */
class LayerListAdapter(@JvmField val context: Context?, @JvmField val callback: LayerListHolder?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DragListener {

    /**
     * Has two uses: it is compared with layerItem.index to pick the highlighted row, and it is
     * used as a list position in getSelectedLayer. These agree only while each item's index equals
     * its position. For example, 2 highlights the item whose index is 2 and returns layers[2].
     */
    @JvmField
    var selectedIndex = 0
    /**
     * When true, position 0 gets view type 1 and the inline original-layer binding. When false,
     * every row is type 2.
     */
    @JvmField
    var hasOriginalLayer = false
    /**
     * A null value gives an item count of 0, and bindLayerItem and updateLayer then return without
     * doing anything.
     */
    @JvmField
    var layers: ArrayList<LayerItem>? = ArrayList()
    /**
     * Created once, with this adapter as the callback's DragListener. Dragging works only after
     * whoever owns the adapter attaches it to the RecyclerView.
     */
    @JvmField
    val touchHelper = ItemTouchHelper(LayerDragCallback(this))

    /**
     * Binds a lockable row in several steps: sizes and margins from dimension resources, then
     * background, thumbnail, icons, selection outline, accessibility text and click listeners. If
     * context is null, the layout and visual steps are skipped, but the text and listeners are
     * still set. A position outside layers throws from the indexing below.
     */
    fun bindLayerItem(position: Int, holder: LayerLockViewHolder) {
        val layerItems = layers ?: return
        val context = context

        if (context != null) {
            if(DrawingViewUtils.isRtlLocale()) {
                holder.layerImage?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                holder.layerImage?.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
            (holder.layerListItemLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_size)
                height = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_size)
                // Only the first row has no bottom margin. For three rows, rows 1 and 2 get the
                // margin and row 0 does not.
                bottomMargin = if (position == 0) 0 else context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_margin_bottom)
                marginStart = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_margin_start)
            }
            (holder.showLayerButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_layer_and_lock_btn_size)
                height = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_layer_and_lock_btn_size)
            }
            (holder.lockLayerButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_layer_and_lock_btn_size)
                height = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_layer_and_lock_btn_size)
            }
            (holder.showLayerButton.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin),
                context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin),
                context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin),
                context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin)
            )
            (holder.lockLayerButton.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin),
                context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin),
                context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin),
                context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin)
            )
        }
        val layerItem = layerItems[position]
        if (context != null) {
            // A checked item gets the check_bg drawable as its background; any other item gets the
            // solid list color.
            if (layerItem.isChecked) {
                holder.layerBg.imageView.setBackgroundResource(R.drawable.check_bg)
            } else {
                holder.layerBg.imageView.setBackgroundColor(ColorUtils.getColor(context, R.color.drawing_layer_list_item_bg_solid_color))
            }
            // Clears any drawable left by a recycled view, so only the background set above shows.
            holder.layerBg.imageView.setImageDrawable(null)
            holder.layerBg.setRadius(PenUpApp.instance.applicationContext.resources.getDimension(R.dimen.pro_drawing_layer_list_item_bg_radius_size))

            holder.layerImage.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.layerImage.imageView.setImageDrawable(layerItem.image)
            holder.layerImage.imageView.setBackgroundColor(ColorUtils.getColor(context, com.pridelor.data.R.color.transparent))
            holder.layerImage.setRadius(PenUpApp.instance.applicationContext.resources.getDimension(R.dimen.pro_drawing_layer_list_item_bg_radius_size))

            // The icons follow the item's current flags, so a row shows a new state only after it
            // is rebound.
            holder.showLayerButton.setImageResource(if (layerItem.isVisible) R.drawable.pro_drawing_show_layer else R.drawable.pro_drawing_hide_layer)
            holder.lockLayerButton.setImageResource(if (layerItem.isLocked) R.drawable.pro_drawing_lock_layer else R.drawable.pro_drawing_unlock_layer)

            val outlineStrokeBg = holder.layerOutLineStrokeBg
            // Only the item whose index equals selectedIndex gets the selected outline. Other rows
            // get a null bitmap, so a recycled view drops an earlier highlight.
            if (selectedIndex == layerItem.index) {
                outlineStrokeBg.setImageResource(R.drawable.drawing_layer_list_item_layout_bg_selected)
            } else {
                outlineStrokeBg.setImageBitmap(null)
            }
            outlineStrokeBg.setBackgroundResource(com.pridelor.data.R.color.transparent)
            outlineStrokeBg.setRadius(PenUpApp.instance.applicationContext.resources.getDimension(R.dimen.pro_drawing_layer_list_item_bg_radius_size))
        }

        val highLightLayerTitle = PenUpApp.instance.applicationContext.resources.getString(R.string.drawing_tts_for_layer)
        val actionTitle = PenUpApp.instance.applicationContext.resources.getString(R.string.double_tap_to_open_layer_settings)

        DrawingViewUtils.setAccessibilityText(holder.layerListItemLayout, highLightLayerTitle, actionTitle)

        // The labels are the reverse of the current state. A visible layer gets the
        // layer_button_image_hide string and a hidden one gets layer_button_image_show. A locked
        // layer gets drawing_tts_for_unlock and an unlocked one gets drawing_tts_for_lock.
        val showOrHide = if(layerItem.isVisible) PenUpApp.instance.applicationContext.resources.getString(R.string.layer_button_image_hide) else PenUpApp.instance.applicationContext.resources.getString(R.string.layer_button_image_show)
        val lockOrUnlock = if(layerItem.isLocked) PenUpApp.instance.applicationContext.resources.getString(R.string.drawing_tts_for_unlock) else PenUpApp.instance.applicationContext.resources.getString(R.string.drawing_tts_for_lock)

        holder.showLayerButton.contentDescription = showOrHide
        holder.lockLayerButton.contentDescription = lockOrUnlock

        // The tooltips reuse the same text as the content descriptions, so the two stay in step.
        DrawingViewUtils.setTooltipCompat(holder.showLayerButton, showOrHide)
        DrawingViewUtils.setTooltipCompat(holder.lockLayerButton, lockOrUnlock)

        // The int argument selects the action the listener runs for the clicked view
        holder.layerListItemLayout.setOnClickListener(LayerItemClickListener(this, layerItem, 0))
        // Each button and its surrounding layout get separate listeners with distinct codes: 1 and
        // 2 for show, 3 and 4 for lock. Every listener keeps the layerItem captured at this bind.
        holder.showLayerButton.setOnClickListener(LayerItemClickListener(this, layerItem, 1))
        holder.showLayerButtonLayout.setOnClickListener(LayerItemClickListener(this, layerItem, 2))
        holder.lockLayerButton.setOnClickListener(LayerItemClickListener(this, layerItem, 3))
        holder.lockLayerButtonLayout.setOnClickListener(LayerItemClickListener(this, layerItem, 4))
    }

    /**
     * Returns the item at position selectedIndex. A null list gives null. An index out of range
     * throws, and the catch prints the error and returns null; for example, selectedIndex 5 with
     * three layers returns null.
     */
    fun getSelectedLayer(): LayerItem? {
        return try {
            layers?.get(selectedIndex)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Does nothing when callback is null. Otherwise the flag is flipped before the presenter
     * calls, so updateLayerLocked receives the new value. A presenterContract that is non-null and
     * not a ProDrawingPresenter makes the cast throw. The adapter is not notified here, so the
     * row's icon changes only when it is rebound.
     */
    fun toggleLayerLock(layer: LayerItem) {
        callback?.let { cb ->
            layer.isLocked = !layer.isLocked
            (cb.layout.presenterContract as ProDrawingPresenter?)?.hasPendingChanges()
            cb.layout.presenter?.updateLayerLocked(layer)
        }
    }

    /**
     * Follows the same order as toggleLayerLock: flip isVisible, call hasPendingChanges, then hand
     * the item to updateLayerVisible. It likewise does nothing without a callback and does not
     * rebind the row.
     */
    fun toggleLayerVisibility(layer: LayerItem) {
        callback?.let { cb ->
            layer.isVisible = !layer.isVisible
            (cb.layout.presenterContract as ProDrawingPresenter?)?.hasPendingChanges()
            cb.layout.presenter?.updateLayerVisible(layer)
        }
    }

    /**
     * Replaces the element at li.index; it does not search by layerId. It then calls
     * notifyDataSetChanged, which rebinds every visible row. An index outside the list, such as 3
     * in a list of three, throws before the notify. The catch prints the error, and the list is
     * left unchanged.
     */
    fun updateLayer(li: LayerItem) {
        try {
            layers?.let {
                PenLog.logDebug(TAG, LogCategory.COMMON, "updateLayer // layerIndex = ${li.index}, layerId = ${li.layerId}")
                it[li.index] = li
                notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Counts every entry, including the original layer at position 0 when there is one.
     */
    override fun getItemCount(): Int {
        return (layers?.size ?: 0)
    }

    /**
     * The values 1 and 2 are the ones onCreateViewHolder checks. With hasOriginalLayer true,
     * positions 0, 1 and 2 give 1, 2 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasOriginalLayer && position == 0) 1 else 2
    }

    /**
     * With hasOriginalLayer set, a LayerViewHolder is bound inline and the method returns. In
     * every case, a holder that is not a LayerLockViewHolder is left unbound, and a
     * LayerLockViewHolder goes to bindLayerItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (hasOriginalLayer) {
            if (holder is LayerViewHolder) {
                // The original-layer row has no lock button and no checked background. Its outline
                // image is never set; only the outline's background and radius are.
                layers?.let { layerItems ->
                    val layerListItemLayout = holder.layerListItemLayout
                    val layerImage = holder.layerImage
                    val showLayerButton = holder.showLayerButton
                    val context = context

                    if (context != null) {
                        if(DrawingViewUtils.isRtlLocale()) {
                            layerImage?.layoutDirection = View.LAYOUT_DIRECTION_RTL
                        } else {
                            layerImage?.layoutDirection = View.LAYOUT_DIRECTION_LTR
                        }
                        (layerListItemLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            width = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_size)
                            height = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_size)
                            // Here position is normally 0, so this row has no bottom margin.
                            bottomMargin = if (position == 0) 0 else context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_margin_bottom)
                            marginStart = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_margin_start)
                        }
                        (showLayerButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            width = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_layer_and_lock_btn_size)
                            height = context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_layer_and_lock_btn_size)
                        }
                        (showLayerButton.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                            context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin),
                            context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin),
                            context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin),
                            context.resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_show_and_lock_btn_margin)
                        )
                    }
                    val layerItem = layerItems[position]
                    if (context != null) {
                        // The background is always the solid color, whatever isChecked holds.
                        holder.layerBg.imageView.setBackgroundColor(ColorUtils.getColor(context, R.color.drawing_layer_list_item_bg_solid_color))
                        holder.layerBg.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        holder.layerBg.setRadius(PenUpApp.instance.applicationContext.resources.getDimension(R.dimen.pro_drawing_layer_list_item_bg_radius_size))

                        layerImage.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        layerImage.imageView.setImageDrawable(layerItem.image)
                        layerImage.imageView.setBackgroundColor(ColorUtils.getColor(context, com.pridelor.data.R.color.transparent))
                        layerImage.setRadius(PenUpApp.instance.applicationContext.resources.getDimension(R.dimen.pro_drawing_layer_list_item_bg_radius_size))

                        showLayerButton.setImageResource(if (layerItem.isVisible) R.drawable.pro_drawing_show_layer else R.drawable.pro_drawing_hide_layer)

                        val outlineStrokeBg = holder.layerOutLineStrokeBg
                        outlineStrokeBg.setBackgroundResource(com.pridelor.data.R.color.transparent)
                        outlineStrokeBg.setRadius(PenUpApp.instance.applicationContext.resources.getDimension(R.dimen.pro_drawing_layer_list_item_bg_radius_size))
                    }

                    val highLightLayerTitle = PenUpApp.instance.applicationContext.resources.getString(R.string.drawing_tts_for_layer)
                    val actionTitle = PenUpApp.instance.applicationContext.resources.getString(R.string.double_tap_to_open_layer_settings)

                    DrawingViewUtils.setAccessibilityText(layerListItemLayout, highLightLayerTitle, actionTitle)
                    val showOrHide = if(layerItem.isVisible) PenUpApp.instance.applicationContext.resources.getString(R.string.layer_button_image_hide) else PenUpApp.instance.applicationContext.resources.getString(R.string.layer_button_image_show)
                    showLayerButton.contentDescription = showOrHide

                    DrawingViewUtils.setTooltipCompat(showLayerButton, showOrHide)

                    // Codes 5 and 6 separate the original layer's button and its surrounding
                    // layout from the codes 1 and 2 used by ordinary rows.
                    showLayerButton.setOnClickListener(LayerItemClickListener(this, layerItem, 5))
                    holder.showLayerButtonLayout.setOnClickListener(LayerItemClickListener(this, layerItem, 6))
                }
                return
            }
            if (holder !is LayerLockViewHolder) return
        } else if (holder !is LayerLockViewHolder) return
        // This is reached only after the checks above confirm that holder is a
        // LayerLockViewHolder.
        bindLayerItem(position, holder as LayerLockViewHolder)
    }

    /**
     * viewType 1 inflates original_layer_layout, and any other value inflates the lockable item
     * layout. attachToRoot is false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            LayerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.original_layer_layout, parent, false))
        } else {
            LayerLockViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.drawing_layer_list_item_layout, parent, false))
        }
    }

    companion object {
        /**
         * Used as the log tag in updateLayer. It is nullable because canonicalName can return
         * null.
         */
        @JvmField
        val TAG: String? = LayerListAdapter::class.java.canonicalName
    }
}

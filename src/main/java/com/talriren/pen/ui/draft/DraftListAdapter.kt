/*
 * Binds draft thumbnails into a staggered grid and wires up their click handling. Each bind
 * records the holder in holdersByPosition, sizes and loads the thumbnail, sets the tooltip and
 * date text, and stores the draft and its header-adjusted position as view tags for the listeners.
 * It then shows or hides the checkbox according to selectionMode. A bind carrying the "checkBox"
 * payload skips the thumbnail and tag work and refreshes only the selection UI. selectedItems is
 * shared state written by the listeners, and the checkbox state is restored from
 * DraftItem.isSelected on each bind.
 */
package com.talriren.pen.ui.draft

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.privivik.pen.R
import com.talriren.pen.common.Enums
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.model.DraftItem
import com.talriren.pen.ui.artist.ProfileActivity
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import image.ImageUtils
import app.drawing.layers.StaggeredGridAdapter
import app.prefs.PenLog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.holder.DraftViewHolder
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * entryType decides what DraftClickListener does with a tapped draft: launch an editor, return a
 * result, or open details.
 */
open class DraftListAdapter(fragmentActivity: FragmentActivity?, fragment: DraftListFragment, draftEntryType: Enums.EntryType) : StaggeredGridAdapter(fragmentActivity, fragment) {
    @JvmField
    var selectionCallback: DraftListActivityHolder? = null
    @JvmField
    var recyclerView: ExRecyclerView? = null
    /**
     * Read only at bind time, so a change appears on screen only after the affected rows are
     * rebound.
     */
    @JvmField
    var selectionMode = false
    var entryType: Enums.EntryType
    @JvmField
    val selectedItems: ArrayList<DraftItem>
    @JvmField
    val holdersByPosition: HashMap<Int, DraftViewHolder>
    val longClickListener: DraftLongClickListener
    val clickListener: DraftClickListener
    /**
     * The two DraftClickListener instances differ only in mode: 0 handles item taps, 1 handles
     * selection taps.
     */
    val checkBoxListener: DraftClickListener

    init {
        this.entryType = Enums.EntryType.NORMAL
        selectedItems = ArrayList<DraftItem>()
        holdersByPosition = HashMap()
        longClickListener = DraftLongClickListener(this)
        clickListener = DraftClickListener(this, 0)
        checkBoxListener = DraftClickListener(this, 1)
        this.fragment = fragment
        this.entryType = draftEntryType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any?>) {
        if (holder is DraftViewHolder) {
            // The holder is recorded before the items check, so it is tracked even when there is
            // no data to bind.
            holdersByPosition.put(i, holder)
            if (items == null) return
            // items holds no header entries, so the raw position is offset by headerCount; for
            // example, with one header, bind position 3 shows items[2].
            val draftItem: DraftItem = items[i - headerCount] as DraftItem
            PenLog.logUnconditional(TAG, PLog.LogCategory.COMMON, "onBindViewHolder, draftPath = " + draftItem.draftPath)
            // A "checkBox" payload marks a selection-only rebind that keeps the loaded thumbnail,
            // listeners and tags.
            val contains = payloads.contains("checkBox")
            if (!contains) {
                PenLog.logUnconditional(TAG, PLog.LogCategory.COMMON, "onBindViewHolder, payloads do not contains SELECTION_MODE_CHANGE.")
                val ratio: Double
                // Mode 2 drafts, which the click listener opens in SpenColoringActivity, are shown
                // square and stretched with FIT_XY.
                if (draftItem.drawingMode == 2) {
                    ratio = 1.0
                    holder.draftThumb.roundedImageView.setArtworkRatio(ratio)
                    holder.draftThumb.loadImageWithRatio(ratio, context, ImageView.ScaleType.FIT_XY, draftItem.draftPath, true)
                } else {
                    // Keep the thumbnail aspect ratio within the supported screen ratios
                    var ratioTemp = draftItem.height.toDouble() / draftItem.width.toFloat()
                    // For example, height 3000 and width 1000 give 3.0, which is capped at
                    // WIDE_SCREEN_RATIO and then floored at WIDE_SCREEN_L_RATIO; a width of 0
                    // gives infinity, which the cap brings down to WIDE_SCREEN_RATIO.
                    ratioTemp = Math.min(ratioTemp, ImageUtils.WIDE_SCREEN_RATIO)
                    ratioTemp = Math.max(ratioTemp, ImageUtils.WIDE_SCREEN_L_RATIO)
                    ratio = ratioTemp
                    holder.draftThumb.roundedImageView.setArtworkRatio(ratio)
                    holder.draftThumb.loadImageWithRatio(ratio, context, ImageView.ScaleType.FIT_CENTER, draftItem.draftPath, false)
                }

                if (context is ProfileActivity) {
                    // On a profile page no long-click listener is attached, the date and time are
                    // hidden, and the tooltip only invites a double tap for details.
                    holder.itemView.setOnClickListener(clickListener)
                    holder.draftDateInfo.visibility = View.GONE
                    holder.draftTimeInfo.visibility = View.GONE
                    val toolTip: String = context.resources.getString(R.string.double_tap_to_view_details)
                    ViewUtils.setTooltipAccessibility(holder.draftThumbLayout, toolTip)
                } else {
                    holder.itemView.setOnClickListener(clickListener)
                    // Outside a profile page a long press starts selection through
                    // DraftLongClickListener.
                    holder.itemView.setOnLongClickListener(longClickListener)
                    val accessibilityString = ", " + context.resources.getString(R.string.draft_artwork) + ", " + context.resources.getString(R.string.draft_check_box)
                    val string: String
                    if (draftItem.isSelected) {
                        holder.shadow.visibility = View.VISIBLE
                        string = context.resources.getString(R.string.draft_checked_all_button)
                    } else {
                        holder.shadow.visibility = View.INVISIBLE
                        string = context.resources.getString(R.string.draft_not_checked_all_button)
                    }
                    ViewUtils.setTooltipAccessibility(holder.draftThumbLayout, string + accessibilityString)
                    val date = Date(draftItem.timeStamp)
                    holder.draftDateInfo.text = ViewUtils.formatDate(date)
                    holder.draftTimeInfo.text = ViewUtils.formatTime(date)
                }
                // These tags are read by DraftClickListener.onItemClick and
                // DraftLongClickListener; the position tag is header-adjusted, unlike the raw i
                // given to the checkbox and thumbnail below.
                holder.itemView.setTag(R.id.key_draft, draftItem)
                holder.draftThumbLayout.setTag(R.id.key_draft, draftItem)
                holder.itemView.setTag(R.id.key_draft_position, i - headerCount)
            }
            val thumbLayout = holder.draftThumbLayout
            val checkBox = holder.selectDraft
            if (selectionMode) {
                checkBox.visibility = View.VISIBLE
                checkBox.setOnClickListener(checkBoxListener)
                checkBox.tag = i
                thumbLayout.isSoundEffectsEnabled = false
                // Routing thumbnail taps to checkBoxListener makes them forward to the checkbox,
                // so tapping anywhere on the thumbnail toggles selection.
                thumbLayout.setOnClickListener(checkBoxListener)
                thumbLayout.setOnLongClickListener(longClickListener)
                thumbLayout.tag = i
                // Recycled holders would otherwise keep the checked state of a previous draft.
                checkBox.isChecked = draftItem.isSelected
            } else {
                checkBox.visibility = View.GONE
                // A non-clickable thumbnail does not consume taps, so they reach itemView's
                // clickListener and open the draft.
                thumbLayout.isClickable = false
                thumbLayout.isLongClickable = false
            }
        }
        // Every bind, including a partial one, also runs the two-argument overload.
        onBindViewHolder(holder, i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // View type 0 is the draft card; every other type is created by StaggeredGridAdapter.
        return if (i == 0) {
            val defaultTrim = LayoutInflater.from(context).inflate(R.layout.draft_item, viewGroup, false)
            DraftViewHolder(defaultTrim)
        } else {
            super.onCreateViewHolder(viewGroup, i)
        }
    }

    companion object {
        @JvmField
        val TAG: String? = DraftListAdapter::class.java.canonicalName
    }
}

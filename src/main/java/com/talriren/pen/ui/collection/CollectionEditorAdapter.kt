/*
 * Adapts the artwork grid into a selection editor for a collection. Each artwork cell gets a
 * checkbox overlay, which is inflated on the first bind and cached in the holder's itemView.tag.
 * Taps on the checkbox or its container reach onItemClick through CollectionItemClickListener.
 * onItemClick updates both the shared selectedItems list passed in by the caller and the item's
 * own selected flag. It then refreshes the cell's accessibility text and reports the selection
 * count to the listener's activity.
 */
package com.talriren.pen.ui.collection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import app.databinding.CheckBoxBinding
import app.drawing.layers.StaggeredGridFragment
import app.holder.ArtworkViewHolder
import app.holder.EmptyViewHolder
import com.privivik.pen.R
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.model.BaseItem
import com.talriren.pen.ui.artwork.ArtworkGridAdapter
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class CollectionEditorAdapter(activity: FragmentActivity, fragment: StaggeredGridFragment<*>, @JvmField val recyclerView: ExRecyclerView,
                              val listener: CollectionEditorContext?,
                              val selectedItems: ArrayList<BaseItem>) : ArtworkGridAdapter(activity, fragment) {

    /**
     * Adds nothing to the parent's holder creation; the checkbox overlay is attached later, in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)


        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is ArtworkViewHolder) {
            // The artwork info and sub-artist card are hidden in editor cells.
            holder.artworkInfo.visibility = View.GONE
            holder.subArtistCard.visibility = View.GONE

            val inflater = LayoutInflater.from(fragment.context)
            // A recycled holder reuses the binding stored in its tag; only the first bind inflates
            // and attaches the overlay, so overlays never stack inside one item view.
            val viewBinding = (holder.itemView.tag as? CheckBoxBinding) ?: DataBindingUtil.inflate<CheckBoxBinding>(inflater,
                    R.layout.artwork_grid_editable_item,
                    holder.itemView as ViewGroup,
                    true)

            // A new listener is made on each bind because it captures the position, and recycled
            // holders are rebound to other positions.
            val listener = CollectionItemClickListener(this, viewBinding, position)
            viewBinding.checkBox.setOnClickListener(listener)
            viewBinding.checkBoxContainer.setOnClickListener(listener)
            viewBinding.checkBox.setOnLongClickListener(listener)
            viewBinding.checkBoxContainer.setOnLongClickListener(listener)

            // Adapter positions map to item indices by subtracting headerCount.
            val artworkItem = items[position - headerCount] as ArtworkItem

            // A cell shows as checked if either the item's own flag is set or selectedItems
            // contains the item.
            viewBinding.checkBox.isChecked = artworkItem.isSelected
            fragment as CollectionArtworkFragment
            if (selectedItems.contains(artworkItem)) {
                viewBinding.checkBox.isChecked = true
            }

            // INVISIBLE rather than GONE keeps the frame's layout space when the item is
            // unselected.
            viewBinding.checkBoxFrame.visibility = if (artworkItem.isSelected || selectedItems.contains(artworkItem)) View.VISIBLE else View.INVISIBLE

            holder.itemView.tag = viewBinding
            // Runs after the checked state is final, because the description reads
            // checkBox.isChecked.
            updateContentDescription(viewBinding, artworkItem)
        }

        if (holder is EmptyViewHolder) {
            // Empty holders span all grid columns and fill the parent.
            val params = StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.isFullSpan = true
            holder.itemView.layoutParams = params
        }
    }

    fun updateContentDescription(binding: CheckBoxBinding, artworkItem: ArtworkItem) {
        // Returns without setting a description when the adapter has no context.
        val context: Context = context ?: return

        val sb: StringBuilder = StringBuilder()
        sb.append(context.getString(R.string.artwork_by_artist_name, artworkItem.artist.name))
        sb.append(", ")
        // The text is the artist phrase, a comma, then the selected or not-selected string for the
        // current checkbox state.
        sb.append(if (binding.checkBox.isChecked) context.getString(R.string.selected) else context.getString(R.string.not_selected))
        binding.checkBoxContainer.contentDescription = sb.toString()
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: CollectionEditorAdapter, view: View, binding: CheckBoxBinding, position: Int) {
            if (view is CheckBox) {
                // Positions outside 0 until itemCount are ignored, and so is a click while the
                // recycler view has no adapter.
                if (adapter.recyclerView.adapter != null && !(position < 0 || position >= adapter.itemCount)) {
                    val item = adapter.items[position - adapter.headerCount] as ArtworkItem
                    // A CheckBox toggles before its click listener runs, so isChecked is already
                    // the new state.
                    val isChecked = view.isChecked
                    var checkBoxVisibility = View.VISIBLE

                    val selectedItems = adapter.selectedItems

                    if (isChecked) {
                        selectedItems.add(item)
                        item.setIsSelected(true)
                    } else {
                        // Walk backwards so removals don't shift the indices still to be visited
                        for (i in selectedItems.size - 1 downTo 0) {
                            if (item.id == (selectedItems[i] as ArtworkItem?)?.id) {
                                selectedItems.removeAt(i)
                                item.setIsSelected(false)
                            }
                        }
                        checkBoxVisibility = View.INVISIBLE
                    }
                    binding.checkBoxFrame.visibility = checkBoxVisibility
                    adapter.updateContentDescription(binding, item)
                    // Reports the new selection size. Nothing happens if there is no listener or
                    // activity.
                    adapter.listener?.activity?.updateSelectionUi(selectedItems.size)
                }
            }

            if (view is FrameLayout) {
                view.findViewById<CheckBox>(R.id.select_artwork)?.performClick()
            }
        }
    }
}

/*
 * Turns a long press on a draft into selection: it starts the recycler view's long-press
 * multi-selection, and in a DraftListActivity it either forwards the press as a click when already
 * selecting, or marks the tagged draft selected, shows its shadow and switches the activity into
 * edit mode. The press is consumed unless the fragment has no activity.
 */
package com.talriren.pen.ui.draft

import android.view.View
import com.privivik.pen.R
import com.talriren.pen.model.DraftItem
import vellalor.recyclerview.widget.RecyclerViewSesl

class DraftLongClickListener(val adapter: DraftListAdapter) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (adapter.fragment?.activity == null) return false
        if (adapter.recyclerView != null) {
            RecyclerViewSesl.seslStartLongPressMultiSelection(adapter.recyclerView!!)
        }
        if (adapter.fragment.activity is DraftListActivity) {
            if (adapter.selectionMode) {
                // performClick runs the view's click listener, which in selection mode toggles the
                // draft like a tap.
                v.performClick()
            } else {
                val draftItem = v.getTag(R.id.key_draft) as DraftItem?
                if (draftItem != null) {
                    adapter.selectedItems.add(draftItem)
                    draftItem.setIsSelected(true)
                    val shadow = v.findViewById<View>(R.id.shadow)
                    if (shadow != null) {
                        shadow.visibility = View.VISIBLE
                    }
                }
                (adapter.fragment.activity as DraftListActivity).setEditMode(true)
            }
        }
        return true
    }
}

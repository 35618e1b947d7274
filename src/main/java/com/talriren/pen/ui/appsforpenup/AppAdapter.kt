/*
 * Binds app entries to rows of a recycler list built on BaseItemSizeAdapter. View type 0 gets an
 * avatar row held by AppListViewHolder, and any other type is left to the base adapter. Binding
 * fills the row's icon and name from an AppItem and gives the row and its icon their own click
 * listeners, then always hands the holder on to the base bind.
 */
package com.talriren.pen.ui.appsforpenup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.privivik.pen.R
import com.talriren.pen.model.AppItem
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.drawing.layers.BaseItemSizeAdapter
import app.drawing.layers.RecyclerListFragment
import app.holder.AppListViewHolder

class AppAdapter(activity: FragmentActivity, fragment: RecyclerListFragment<*>)
    : BaseItemSizeAdapter(activity, fragment, 1) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.winset_list_item_avatar, parent, false)
            return AppListViewHolder(view)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppListViewHolder) {
            // Adapter positions count the header rows, so the header count is taken off before
            // indexing items; with one header row, position 3 reads items[2]. The cast throws if
            // that entry is not an AppItem.
            val item = items[position - headerCount] as AppItem
            holder.appIcon.run { loadImage(this@AppAdapter.context, item.clientIconUrl, ImageView.ScaleType.FIT_XY); }
            holder.appName.run { setText(item.clientName) }
            // Last argument selects the click kind: 0 for the row, 1 for the icon
            holder.itemView.run { setOnClickListener(AppItemClickListener(this@AppAdapter, item, 0)) }
            holder.appIcon.run { setOnClickListener(AppItemClickListener(this@AppAdapter, item, 1)) }
        }
        // This runs for every holder, including app rows that were already filled above.
        super.onBindViewHolder(holder, position)
    }

}

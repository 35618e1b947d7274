/*
 * Serves as the RequestCallback for two kinds of collection requests, with the private type chosen
 * by the constructor used. Type 0 is a thumbnail request: data holds the controller and target the
 * view holder, and a successful list is stored on the item and bound into that holder. Type 1 is a
 * rename: data holds the new name and target the activity. A rename first re-enables list touch
 * interception, even on error; on success it also renames the matching adapter item, posts a
 * collection refresh and stops the activity's refreshing state.
 */
package com.talriren.pen.ui.collection

import app.holder.CollectionViewHolder
import app.task.ServerResponse
import com.talriren.pen.common.server.Url
import com.talriren.pen.controller.BaseController
import com.talriren.pen.controller.RequestCallback
import com.talriren.pen.controller.TypedItemController
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.model.ArtworkSimpleItem
import com.talriren.pen.model.CollectionItem
import org.slf4j.helpers.ArtworkUtils
import androidx.fragment.app.FragmentActivity

/**
 * Private, so type is always 0 or 1 and data and target always match the types that the casts
 * below expect.
 */
class CollectionResponseCallback private constructor(
    private val type: Int,
    private val adapter: CollectionListAdapter,
    private val item: CollectionItem,
    private val data: Any,
    private val target: Any?)
    : RequestCallback {

    constructor(controller: TypedItemController,
                item: CollectionItem,
                adapter: CollectionListAdapter,
                holder: CollectionViewHolder
    ) : this(0, adapter, item, controller, holder)

    constructor(adapter: CollectionListAdapter,
                item: CollectionItem,
                newName: String,
                activity: FragmentActivity?
    ): this(1, adapter, item, newName, activity)

    override fun onError2(requestId: Int, typedList: Any?, error: BaseController.Error, message: String?) {
        // A thumbnail error leaves the holder as it is; a rename error only turns interception
        // back on, so list clicks work again.
        when (type) {
            0 -> return
            else -> adapter.fragment.recyclerView.interceptTouchEnabled.set(true)
        }
    }

    override fun onResponse2(requestId: Int, typedList: Any?, request: Url, response: ServerResponse) {
        when (type) {
            0 -> {
                // The thumbnail request returns artwork summaries.
                @Suppress("UNCHECKED_CAST")
                val list = (data as TypedItemController).getList(request, response) as ArrayList<ArtworkSimpleItem>?
                list?.let {
                    // A null or empty list leaves item.artworkList and the holder unchanged.
                    if (it.size > 0) {
                        item.artworkList = it
                        adapter.bindThumbnails(it, target as CollectionViewHolder)
                    }
                }
            }
            else -> {
                adapter.fragment.recyclerView.interceptTouchEnabled.set(true)
                val newName = data as String
                // The item is found by a linear scan on id, and only the first match is renamed.
                for (i in 0 until adapter.items.size) {
                    val collectionItem: CollectionItem = adapter.items[i] as CollectionItem
                    if (collectionItem.id == item.id) {
                        collectionItem.setName( newName)
                        // The notified adapter position is the index plus headerCount; for
                        // example, index 2 with headerCount 1 notifies position 3, with the
                        // payload PAYLOAD_RENAME.
                        adapter.notifyItemChanged(i + adapter.headerCount, "PAYLOAD_RENAME")
                        break
                    }
                }
                // The refresh is posted whether or not a matching item was found.
                ObserverHub.getInstance().registry.getCollectionObservable().postRefresh()
                ArtworkUtils.setRefreshing(target as FragmentActivity?, false)
            }
        }
    }
}

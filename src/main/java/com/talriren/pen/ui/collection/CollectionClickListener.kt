/*
 * Handles clicks in the collection list, with functionId choosing the action. With functionId 0
 * and a network connection, it reopens the collection name dialog, keeping any name saved in a
 * dialog that is already showing. With any other functionId, it opens CollectionActivity for the
 * tapped item. That happens only while the fragment's recyclerView has interceptTouchEnabled set
 * and a network is available.
 */
package com.talriren.pen.ui.collection

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.prefs.NetworkUtils
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment
import androidx.fragment.app.FragmentManager

class CollectionClickListener(private val adapter: CollectionListAdapter,
                              private val functionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (functionId) {
            0 -> {
                adapter.run {
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else
                        fragmentManager?.let { fm: FragmentManager ->
                            val tag = CollectionNameDialogFragment.className
                            // beforeName stays null unless a dialog with the same tag is found and
                            // currently showing; in that case its savedName is carried into the
                            // new instance.
                            var beforeName: String? = null
                            (fm.findFragmentByTag(tag) as CollectionNameDialogFragment?)?.let { fragment ->
                                if (fragment.showsDialog) {
                                    beforeName = fragment.savedName
                                    // The showing instance is removed before the new one is shown
                                    // under the same tag.
                                    fm.beginTransaction().remove(fragment).commit()
                                }
                            }
                            // The carried-over name goes to raltatia.jvm.internal.n_2.L, and the
                            // result is shown under the same tag with thumbnailTouchListener set
                            // as its listener.
                            raltatia.jvm.internal.n_2.L(beforeName).apply {
                                show(fm, tag)
                                listener = thumbnailTouchListener
                            }
                        }
                }
            }
            else -> {
                adapter.run {
                    // Clicks are ignored while interceptTouchEnabled is false;
                    // CollectionDragCallback.clearView clears it after a reorder, and
                    // CollectionResponseCallback sets it again when a rename finishes.
                    if (this.fragment.recyclerView.interceptTouchEnabled.get()) {
                        if (!NetworkUtils.isNetworkConnected()) {
                            NetworkUtils.showNetworkErrorToast()
                        } else {
                            // view.tag must hold an Int position, or the cast throws; positions
                            // outside 0 until itemCount end the click silently.
                            val pos = view.tag as Int
                            if (pos >= itemCount || pos < 0)
                                return
                            items?.let {
                                // An empty items list also ends the click without opening
                                // anything.
                                if (it.size == 0)
                                    return
                                val item = it[pos] as CollectionItem
                                val intent = Intent(context, CollectionActivity::class.java)
                                val bundle = Bundle()
                                bundle.putParcelable("collectionItemInfo", item)
                                intent.putExtra("collection", bundle)
                                // The extra is one-based, so a tag of 0 sends collection_position
                                // 1.
                                intent.putExtra("collection_position", pos + 1)

                                // Request code 3 is what the fragment sees in its activity result
                                // for this screen.
                                fragment.startActivityForResult(intent, 3)
                            }
                        }
                    }
                }
            }
        }
    }
}

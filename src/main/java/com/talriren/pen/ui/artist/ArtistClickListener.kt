/*
 * Routes clicks from several list screens through one View.OnClickListener. The integer action
 * picks a branch and decides how the untyped owner, holder and item slots are cast. Comment
 * branches open a popup of comment options or hand off to a comment adapter. Coloring-page and
 * live-drawing branches turn the clicked row into a detail-screen intent, and may register the
 * list's loader and items in a shared cache under a key carried in the intent. Artwork branches
 * toggle a favorite, and one branch opens a collection. Nothing is stored between clicks, so every
 * click reads adapter state such as positions, items and context afresh.
 */
package com.talriren.pen.ui.artist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.account.SsoAccountManager
import com.privivik.pen.R
import com.talriren.pen.controller.ColoringPageListController
import com.talriren.pen.controller.LiveDrawingPageListController
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.model.ArtworkSocialItem
import com.talriren.pen.model.BasePageItem
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.model.ColoringPageItem
import com.talriren.pen.model.CommentItem
import com.talriren.pen.model.LiveDrawingPageItem
import com.talriren.pen.ui.artwork.ArtworkItemLayout
import com.talriren.pen.ui.artwork.social.ArtworkSocialAdapter
import com.talriren.pen.ui.collection.CollectionActivity
import com.talriren.pen.ui.collection.CollectionEditorActivity
import com.talriren.pen.ui.coloring.ColoringPageAdapter
import com.talriren.pen.ui.coloring.ColoringPageCache
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.common.MessageCallback
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.home.ArtworkListAdapter
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity
import com.talriren.pen.ui.livedrawing.LiveDrawingPageListHolder
import layout.IncludedLayouts
import vellalor.appcompat.widget.v2_2
import androidx.recyclerview.widget.RecyclerView
import app.drawing.layers.CommentListAdapter
import app.drawing.layers.StaggeredGridFragment
import app.prefs.NetworkUtils
import app.holder.ArtworkViewHolder
import app.holder.ColoringPageViewHolder
import app.holder.CommentListViewHolder
import app.holder.ExtendedCommentViewHolder
import app.holder.LiveDrawingPageViewHolder

/**
 * The slots are typed Any and are only cast inside onClick, so an owner, holder or item that does
 * not match its action's branch fails with ClassCastException when clicked, not when constructed.
 */
class ArtistClickListener(
    @JvmField val owner: Any,
    @JvmField val action: Int,
    @JvmField val holder: Any,
    @JvmField val item: Any
) : View.OnClickListener {

    /**
     * Favorites-list form that takes the holder first and the action last, then reorders them into
     * the primary order of owner, action, holder, item.
     */
    constructor(
        holder: RecyclerView.ViewHolder,
        owner: FavoriteAdapter,
        item: BasePageItem,
        action: Int
    ) : this(owner, action, holder, item)

    /**
     * Branches by action: 0 comment menu, 1 and 2 favorites-list pages, 3 artwork favorite, 4
     * collection, 5 coloring-page adapter, 6 comment options, 7 artwork-list favorite. Any other
     * value, including negatives, falls to the live-drawing branch of the coloring-page adapter.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val adapter = owner as ArtistCommentAdapter
                val clickedHolder = holder as ExtendedCommentViewHolder
                val clickedItem = item as CommentItem
                // If the adapter has no context, the click is ignored entirely and replyTarget is
                // left untouched.
                adapter.context?.let {
                    // Recorded before the menu is built, so the adapter keeps this comment as its
                    // reply target even if the popup is dismissed without a choice.
                    adapter.replyTarget = clickedItem
                    // The popup is anchored to the holder's popupGuideline view and filled from
                    // the menu resource inflated below.
                    val popup = v2_2(it, clickedHolder.popupGuideline)
                    val inflater = popup.menuInflater
                    val menu = popup.menu
                    inflater.inflate(R.menu.comment_more_menu, menu)
                    DrawingViewUtils.setPopupOffset(it, popup)
                    val flagging = menu.findItem(R.id.flagging)
                    val edit = menu.findItem(R.id.edit)
                    val delete = menu.findItem(R.id.delete)
                    // Traced for a viewer on artist A's page: for their own comment they keep edit
                    // and delete but lose flagging. For someone else's comment edit is hidden, and
                    // delete survives only when the viewer is A, that is, when adapter.artistId is
                    // the signed-in account.
                    if (SsoAccountManager.getInstance(it).isCurrentAccount(clickedItem.artist.id)) {
                        flagging.isVisible = false
                    } else {
                        val isArtist: Boolean =
                            SsoAccountManager.getInstance(it).isCurrentAccount(adapter
                                .artistId)
                        edit.isVisible = false

                        if (!isArtist) {
                            delete.isVisible = false
                        }
                    }
                    // Menu selections go to a CallbackDispatcher that is handed the adapter and
                    // the clicked comment.
                    popup.setOnMenuItemClickListener(
                        vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(18, adapter, clickedItem))
                    popup.show()
                }
            }

            1 -> {
                //coloring page holder.
                val clickedHolder = holder as ColoringPageViewHolder
                val adapter = owner as FavoriteAdapter
                val clickedItem = item as ColoringPageItem
                // Converts the holder position to an index into items by skipping headers. For
                // example, holder 3 with one header gives index 2, while a header row or an
                // unattached holder (position -1) gives a negative value and the click is dropped.
                val adapterPosition: Int = clickedHolder.adapterPosition - adapter.headerCount
                if (adapterPosition >= 0) {
                    adapter.items?.let {
                        // Guards against a stale holder whose position points past the end of a
                        // list that has since shrunk.
                        if (adapterPosition < it.size) {
                            val intent = Intent(adapter.context, ColoringPageDetailActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            val bundle = Bundle()
                            // The detail screen receives the item twice, parceled inside the
                            // coloringPage bundle and as a bare id, along with the list index.
                            bundle.putParcelable("coloringPageItemInfo",
                                clickedItem)
                            intent.putExtra("coloringPage", bundle)
                            intent.putExtra("coloringPageId", clickedItem.id)
                            intent.putExtra("coloring_page_position", adapterPosition)
                            val loader = adapter.loader
                            // Only a ColoringPageListController loader is shared; for any other
                            // loader the intent carries no list key and nothing is cached.
                            if (loader is ColoringPageListController) {
                                // The same key is written into the intent and used for both cache
                                // entries, which ties the opened screen to this controller and
                                // list.
                                val hashId: String = adapter.identityTag
                                intent.putExtra("coloring_page_list_key", hashId)
                                ColoringPageCache.itemCache
                                    .put(hashId, loader as ColoringPageListController?)
                                val coloringItems: ArrayList<ColoringPageItem> =
                                    ArrayList()
                                // Copies only ColoringPageItem entries, so items of other types in
                                // the adapter are left out of the cached list.
                                for (i in 0 until it.size) {
                                    if (it[i] is ColoringPageItem) {
                                        coloringItems.add(it[i] as ColoringPageItem)
                                    }
                                }
                                ColoringPageCache.cacheList(hashId, coloringItems)
                            }
                            val context: Context? = adapter.context
                            // If the context is not a BaseActivity, the prepared intent goes
                            // unused and the click has no visible effect.
                            if (context != null && context is BaseActivity) {
                                // When online, the detail screen starts for a result; when
                                // offline, the same intent is passed to startOfflineModeWithIntent
                                // under its own code.
                                if (NetworkUtils.isNetworkConnected()) {
                                    context.startActivityForResult(intent, 3004)
                                } else {
                                    context.startOfflineModeWithIntent(6209, intent)
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                //live drawing page holder.
                val clickedHolder = holder as LiveDrawingPageViewHolder
                val adapter = owner as FavoriteAdapter
                val clickedItem = item as LiveDrawingPageItem
                val position: Int = clickedHolder.adapterPosition - adapter.headerCount
                if (position >= 0) {
                    adapter.items?.let {
                        if (position < it.size) {
                            val intent = Intent(adapter.context, LiveDrawingPageDetailActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            val bundle = Bundle()
                            bundle.putParcelable("liveDrawingPageItemInfo",
                                clickedItem)
                            intent.putExtra("liveDrawingPage", bundle)
                            intent.putExtra("liveDrawingPageId", clickedItem.id)
                            intent.putExtra("live_drawing_page_position",
                                position)
                            val loader = adapter.loader
                            if (loader is LiveDrawingPageListController) {
                                val hashId: String = adapter.identityKey
                                intent.putExtra("live_drawing_page_list_key",
                                    hashId)
                                LiveDrawingPageListHolder.pendingLists.put(hashId,
                                    loader as LiveDrawingPageListController?)
                                val liveDrawingItems: ArrayList<LiveDrawingPageItem> =
                                    ArrayList()
                                for (i in 0 until it.size) {
                                    if (it[i] is LiveDrawingPageItem) {
                                        liveDrawingItems.add(it.get(i) as LiveDrawingPageItem)
                                    }
                                }
                                LiveDrawingPageListHolder.putList(hashId, liveDrawingItems)
                            }
                            val context: Context? = adapter.context
                            if (context != null && context is BaseActivity) {
                                if (NetworkUtils.isNetworkConnected()) {
                                    context.startActivityForResult(intent, 3005)
                                } else {
                                    context.startOfflineModeWithIntent(6210,
                                        intent)
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                //artwork favorite
                val includedLayouts = owner as IncludedLayouts
                val clickedHolder = holder as ArtworkViewHolder
                val clickedItem = item as ArtworkItem
                // The toggle is skipped while ArtworkItemLayout.favoriteRequestPending is set, and
                // when the hosting activity is a CollectionEditorActivity. The cast assumes the
                // layout's fragment is a StaggeredGridFragment.
                if (!ArtworkItemLayout.favoriteRequestPending.get()
                    && (includedLayouts.fragment as StaggeredGridFragment<*>).activity !is CollectionEditorActivity
                ) {
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else {
                        // Binds the clicked item to the holder's artwork view before toggling, so
                        // the toggle acts on this row's item.
                        clickedHolder.artworkItem.setArtworkFavorite(clickedItem)
                        clickedHolder.artworkItem.toggleFavorite()
                    }
                }

            }

            4 -> {
                val adapter = owner as ArtworkSocialAdapter
                val clickedHolder = holder as CollectionItem
                val clickedItem = item as ArtworkSocialItem
                // A MessageCallback host with no signed-in account is dismissed instead of opening
                // the collection; any other host opens it even without an account.
                if (adapter.context is MessageCallback && !SsoAccountManager.getInstance(adapter.context).hasAccount()) {
                    val messageCallback = adapter.context as MessageCallback
                    messageCallback.dismiss()
                } else {
                    val intent = Intent(adapter.context, CollectionActivity::class.java)
                    val bundle = Bundle()
                    // In this branch the holder slot carries the CollectionItem that gets
                    // parceled, while the item slot only supplies the artist id.
                    bundle.putParcelable("collectionItemInfo",
                        clickedHolder)
                    intent.putExtra("collection", bundle)
                    intent.putExtra("collection_artist", clickedItem.artist.id)
                    // Started from the clicked view's context, with no request code.
                    view.context.startActivity(intent)
                }
            }

            5 -> {
                //coloring page
                val adapter = owner as ColoringPageAdapter
                val clickedHolder = holder as ColoringPageViewHolder
                val clickedItem = item as ColoringPageItem
                // Same header-adjusted bounds check as the favorites branches.
                val position = clickedHolder.adapterPosition - adapter.headerCount
                if (position >= 0) {
                    adapter.items?.let {
                        if (position < it.size) {
                            val intent =
                                Intent(adapter.context, ColoringPageDetailActivity::class.java)
                            val bundle = Bundle()
                            bundle.putParcelable("coloringPageItemInfo",
                                clickedItem)
                            intent.putExtra("coloringPage", bundle)
                            intent.putExtra("coloringPageId", clickedItem.id)
                            intent.putExtra("coloring_page_position", position)
                            // Unlike the favorites branches, this one forwards the adapter's
                            // filterText and label as referrer and search keyword. It also neither
                            // checks the network nor offers an offline path.
                            intent.putExtra("extra_referrer", adapter.filterText)
                            intent.putExtra("extra_search_keyword", adapter.label)
                            // Here any non-null loader is cast to ColoringPageListController, and
                            // the list comes from getColoringItems instead of being filtered in
                            // place.
                            if (adapter.loader != null) {
                                val hashId = adapter.hashId
                                intent.putExtra("coloring_page_list_key",
                                    hashId)
                                ColoringPageCache.itemCache
                                    .put(hashId,
                                        adapter.loader as ColoringPageListController)
                                ColoringPageCache.cacheList(hashId, adapter.getColoringItems())
                            }

                            // With CLEAR_TOP plus SINGLE_TOP, a detail activity already on top is
                            // reused and receives the new intent instead of being recreated. The
                            // context is expected to be a BaseActivity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            (adapter.context as BaseActivity).startActivityForResult(intent, 3004)
                        }
                    }
                }
            }

            6 -> {
                //comment option
                val adapter = owner as CommentListAdapter
                val clickedHolder = holder as CommentListViewHolder
                val clickedItem = item as CommentItem
                // Unlike the page branches, this passes the raw adapterPosition without
                // subtracting headers.
                adapter.onCommentOptions(
                    clickedHolder.popupGuideline,
                    clickedHolder.adapterPosition, clickedItem
                )
            }

            7 -> {
                // The slot roles are swapped in this branch: holder carries the ArtworkItem and
                // item carries the ArtworkViewHolder.
                val adapter = owner as ArtworkListAdapter
                val artworkItem = holder as ArtworkItem
                val clickedHolder1 = item as ArtworkViewHolder
                adapter.toggleFavorite(artworkItem, clickedHolder1)
            }

            else -> {
                //live drawing page.
                val adapter = owner as ColoringPageAdapter
                // Live-drawing counterpart of action 5, with the same header adjustment, extras,
                // flags and BaseActivity launch, but using LiveDrawingPageListHolder as the cache
                // and 3005 as the request code.
                val clickedHolder = holder as LiveDrawingPageViewHolder
                val clickedItem = item as LiveDrawingPageItem
                val position = clickedHolder.adapterPosition - adapter.headerCount
                if (position >= 0) {
                    adapter.items?.let {
                        if (position < it.size) {
                            val intent =
                                Intent(adapter.context, LiveDrawingPageDetailActivity::class.java)
                            val bundle = Bundle()
                            bundle.putParcelable("liveDrawingPageItemInfo",
                                clickedItem)
                            intent.putExtra("liveDrawingPage", bundle)
                            intent.putExtra("liveDrawingPageId", clickedItem.id)
                            intent.putExtra("live_drawing_page_position",
                                position)
                            intent.putExtra("extra_referrer", adapter.filterText)
                            intent.putExtra("extra_search_keyword", adapter.label)
                            if (adapter.loader != null) {
                                val hashId = adapter.hashId
                                intent.putExtra(
                                    "live_drawing_page_list_key",
                                    hashId
                                )
                                LiveDrawingPageListHolder.pendingLists.put(hashId,
                                    adapter.loader as LiveDrawingPageListController)
                                // The unchecked cast assumes adapter.liveDrawingItems holds only
                                // LiveDrawingPageItem elements; any other element type would fail
                                // only when the cached list is read.
                                @Suppress("UNCHECKED_CAST")
                                LiveDrawingPageListHolder.putList(hashId,
                                    adapter.liveDrawingItems as ArrayList<LiveDrawingPageItem>)
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            (adapter.context as BaseActivity).startActivityForResult(intent, 3005)
                        }
                    }
                }
            }
        }
    }
}

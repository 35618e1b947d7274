/*
 * Turns clicks from many screens into actions through one listener class: each instance carries a
 * type code that picks one branch of onClick, and that branch casts target and argument to the
 * classes it expects. Branches open detail or profile activities, forward menu items, toggle
 * selections, show popup menus or update adapter selection state. Many branches first check
 * network state or whether an account is signed in and fall back to a toast, dismiss or message
 * instead. A type paired with the wrong target or argument throws ClassCastException on the first
 * click, and any type outside 0 to 28 takes the final branch.
 */
package com.google.android.material.snackbar

import app.account.SsoAccountManager
import app.drawing.layers.CommentListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.MenuItem
import android.view.View
import app.brush.holder.BrushPreviewHolder
import app.brush.list.BrushCategoryAdapter
import app.brush.actions.BrushMenuListener
import app.network.TaggedHolder
import app.canvassize.CanvasSizeAdapter
import app.canvassize.CanvasSizeViewHolder
import category.CategoryListAdapter
import com.privivik.pen.R
import com.talriren.pen.common.Enums
import com.talriren.pen.controller.ClickCountController
import com.talriren.pen.model.ArtistSimpleItem
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.model.ArtworkSimpleItem
import com.talriren.pen.model.ArtworkSocialItem
import com.talriren.pen.model.CategoryItem
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.model.ColoringBookItem
import com.talriren.pen.model.CommentItem
import com.talriren.pen.model.HomeItem
import com.talriren.pen.model.LiveDrawingBookItem
import com.talriren.pen.ui.dalmevia.DalmeViaActivity
import com.talriren.pen.ui.artist.ArtistCommentAdapter
import com.talriren.pen.ui.artist.ProfileActivity
import com.talriren.pen.ui.artwork.ArtworkDetailActivity
import com.talriren.pen.ui.artwork.ArtworkDetailInfo
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment
import com.talriren.pen.ui.artwork.social.ArtworkSocialAdapter
import com.talriren.pen.ui.artwork.social.CommentSectionController
import com.talriren.pen.ui.collection.CollectionEditorActivity
import com.talriren.pen.ui.collection.CollectionListAdapter
import com.talriren.pen.ui.coloring.ColoringBookDetailActivity
import com.talriren.pen.ui.coloring.social.ColoringPageCommentListFragment
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.common.MessageCallback
import com.talriren.pen.ui.draft.DraftDetailActivity
import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset
import com.google.android.material.snackbar.Snackbar
import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.childfragments.BrushSettingsTextureImageCropActivity
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipAdapter
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteItemViewHolder
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteListAdapter
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.home.ArtistListAdapter
import com.talriren.pen.ui.home.ArtworkListAdapter
import com.talriren.pen.ui.home.ArtworkViewHolder
import com.talriren.pen.ui.home.ColoringPageAdapter
import com.talriren.pen.ui.home.HomeCardSmallViewHolder
import com.talriren.pen.ui.home.HomeCardViewHolder
import com.talriren.pen.ui.livedrawing.LiveDrawingBookDetailActivity
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageCommentListFragment
import com.talriren.pen.winset.WinsetMultipleSelection
import app.holder.CollectionViewHolder
import app.holder.CommentListViewHolder
import app.prefs.NetworkUtils
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import tasks.RecreateBrushLayoutTask

/**
 * Each instance is built for one click source: type is fixed at construction and chooses the
 * branch, target is the object that acts (activity, adapter, holder, fragment or context), and
 * argument is the item, holder, menu item or helper that the branch reads.
 */
class ClickDispatcher(
    val type: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Branches share no state with each other; all data comes from target, argument and the
        // clicked view v, so one instance per bound row is needed when the argument is a row item.
        when (type) {
            // The wrapped listener runs before the snackbar is dismissed, so its action sees the
            // snackbar still shown.
            0 -> {
                (argument as View.OnClickListener).onClick(v)
                (target as Snackbar).dismiss()
            }

            // The Boolean returned by onOptionsItemSelected is ignored; the click only replays the
            // menu item through the activity's handler.
            1 -> {
                (target as DalmeViaActivity).onOptionsItemSelected(argument as MenuItem)
            }

            2 -> {
                val adapter = target as ArtistCommentAdapter
                val item = argument as CommentItem
                // When no itemListener is set the click does nothing.
                adapter.itemListener?.onCommentSelected(item)
            }

            3 -> {
                val detailInfo = target as ArtworkDetailInfo
                val item = argument as ArtworkSimpleItem
                val fragment = detailInfo.fragment
                // The intent is built from the fragment's context and launched through the
                // fragment, so the fragment must be attached when the click arrives.
                val intent = Intent(fragment.context, ArtworkDetailActivity::class.java)
                intent.putExtra("artworkId", item.id)
                fragment.startActivity(intent)
            }

            4 -> {
                val adapter = target as ArtworkSocialAdapter
                val item = argument as ArtworkSocialItem
                val context = adapter.context
                // Without a signed-in account on a MessageCallback host, the host's dismiss runs
                // instead of opening the profile; a host that is not a MessageCallback always
                // opens the profile.
                if (context is MessageCallback && !SsoAccountManager.getInstance(context).hasAccount()) {
                    (adapter.context as MessageCallback).dismiss()
                } else {
                    // v must be non-null here, since the !! throws NullPointerException otherwise.
                    val intent = Intent(v!!.context, ProfileActivity::class.java)
                    intent.putExtra("artist_id", item.artist.id)
                    v.context.startActivity(intent)
                }
            }

            5 -> {
                val adapter = target as ArtworkSocialAdapter
                val holder = argument as RecyclerView.ViewHolder
                val context = adapter.context
                if (context is MessageCallback && !SsoAccountManager.getInstance(context).hasAccount()) {
                    (adapter.context as MessageCallback).dismiss()
                } else {
                    // Adapter positions count header rows, so headerCount is subtracted to index
                    // items; for example adapterPosition 3 with headerCount 1 reads items[2],
                    // while an unbound holder at -1 gives -2 and is skipped by the check below.
                    val position = holder.adapterPosition - adapter.headerCount
                    if (position >= 0) {
                        val items = adapter.items
                        if (items != null && position < items.size) {
                            val item = adapter.items[position] as ArtworkSocialItem?
                            if (item != null) {
                                val intent = Intent(v!!.context, ProfileActivity::class.java)
                                intent.putExtra("artist_id", item.artist.id)
                                adapter.context.startActivity(intent)
                            }
                        }
                    }
                }
            }

            // Does nothing unless the activity is also a MessageCallback; the clicked view's tag
            // must hold the CommentItem for that row.
            6 -> {
                val activity = target as Activity
                val controller = argument as CommentSectionController
                if (activity is MessageCallback) {
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else {
                        val item = v!!.tag as CommentItem
                        val id = v.id
                        // Any view other than the favorite button only acts when it is
                        // firstLineTextView and the comment has an image URL; all other views fall
                        // through with no effect.
                        if (id != R.id.comment_favorite) {
                            if (id == R.id.firstLineTextView && item.commentImageUrl != null) {
                                if (SsoAccountManager.getInstance(activity).hasAccount()) {
                                    val binding = controller.binding
                                    binding.commentView.requestFocus()
                                    val commentView = binding.commentView
                                    // The comment box gets focus first, then its text is replaced
                                    // by mention text built from its current contents and the
                                    // clicked comment.
                                    commentView.setText(commentView.buildMentionText(commentView.editableText, item))
                                } else {
                                    activity.dismiss()
                                }
                            }
                        } else if (SsoAccountManager.getInstance(activity).hasAccount()) {
                            // pendingState must hold a TaggedHolder; if it is null the favorite
                            // click is dropped.
                            val listener = controller.pendingState
                            if (listener != null) {
                                // The new favorite value is the opposite of the item's current
                                // flag, so a favorited comment becomes unfavorited.
                                val favorite = !item.isFavorite
                                val dispatcher = listener as TaggedHolder
                                // The dispatcher type selects which comment list fragment handles the toggle
                                when (dispatcher.type) {
                                    // Type 13 targets the artwork comment list, 14 the coloring
                                    // page list, and any other type the live drawing list.
                                    13 -> (dispatcher.target as ArtworkCommentListRecyclerFragment)
                                        .updateFavorite(item, activity, v, favorite)

                                    14 -> (dispatcher.target as ColoringPageCommentListFragment)
                                        .updateFavorite(item, activity, v, favorite)

                                    else -> (dispatcher.target as LiveDrawingPageCommentListFragment)
                                        .updateFavorite(item, activity, v, favorite)
                                }
                            }
                        } else {
                            // Without an account, the activity is asked to handle the favorites
                            // message instead of toggling.
                            activity.handleMessage(Enums.MessageType.FAVORITES)
                        }
                    }
                }
            }

            7 -> {
                val adapter = target as CategoryListAdapter
                val item = argument as CategoryItem
                // The category opens only when the network is connected; otherwise a network error
                // toast is shown.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                } else {
                    adapter.openCategory(item)
                }
            }

            8 -> {
                val activity = target as CollectionEditorActivity
                val selection = argument as WinsetMultipleSelection
                // The checkbox's checked state at click time decides whether all artworks are
                // selected or cleared.
                activity.selectAllArtworks(selection.checkBox.isChecked)
            }

            9 -> {
                val adapter = target as CollectionListAdapter
                val holder = argument as CollectionViewHolder
                // The menu is shown only while the fragment is at least STARTED and the clicked
                // view carries a tag.
                if (adapter.fragment?.lifecycle?.currentState?.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) == true && v != null && v.tag != null) {
                    val items = adapter.items
                    if (items != null && items.size > 0) {
                        val popupGuideline = holder.binding.popupGuideline
                        // The view tag is read as an Int index into the adapter items.
                        val item = adapter.items[v.tag as Int] as CollectionItem
                        val context = adapter.context
                        if (context != null) {
                            // The menu is anchored on the holder's popup guideline view, not on
                            // the clicked view.
                            val popupMenu = vellalor.appcompat.widget.v2_2(context, popupGuideline)
                            popupMenu.menuInflater.inflate(R.menu.collection_more_menu, popupMenu.menu)
                            DrawingViewUtils.setPopupOffset(context, popupMenu)
                            // Menu item clicks go to a CallbackDispatcher built with type 20, the
                            // adapter and the collection item.
                            popupMenu.setOnMenuItemClickListener(
                                vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(20, adapter, item)
                            )
                            popupMenu.show()
                        }
                    }
                }
            }

            // Uses the same header-offset position as type 5; the row item must be an
            // ArtworkSocialItem, and its artist id is passed to onLinkClick with the clicked view.
            10 -> {
                val adapter = target as CommentListAdapter
                val holder = argument as CommentListViewHolder
                val position = holder.adapterPosition - adapter.headerCount
                if (position >= 0) {
                    val items = adapter.items
                    if (items != null && position < items.size) {
                        adapter.onLinkClick(v, (adapter.items[position] as ArtworkSocialItem).artist.id)
                    }
                }
            }

            11 -> {
                val adapter = target as CommentListAdapter
                val item = argument as CommentItem
                adapter.itemListener?.onCommentSelected(item)
            }

            12 -> {
                val adapter = target as ArtworkSocialAdapter
                val holder = argument as RecyclerView.ViewHolder
                val context = adapter.context
                // Same flow as type 5, but the sign-in check applies to a BaseActivity host and
                // the intent uses the adapter's context, so v may be null here.
                if (context is BaseActivity && !SsoAccountManager.getInstance(context).hasAccount()) {
                    (adapter.context as BaseActivity).dismiss()
                } else {
                    val position = holder.adapterPosition - adapter.headerCount
                    if (position >= 0) {
                        val items = adapter.items
                        if (items != null && position < items.size) {
                            val item = adapter.items[position] as ArtworkSocialItem?
                            if (item != null) {
                                val intent = Intent(adapter.context, ProfileActivity::class.java)
                                intent.putExtra("artist_id", item.artist.id)
                                adapter.context.startActivity(intent)
                            }
                        }
                    }
                }
            }

            13 -> {
                val context = target as Context
                val item = argument as ColoringBookItem
                val intent = Intent(context, ColoringBookDetailActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the detail activity in the
                // task receive the intent, with activities above it closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The whole book item travels as the "book_item" extra.
                intent.putExtra("book_item", item)
                context.startActivity(intent)
            }

            14 -> {
                val context = target as Context
                val item = argument as LiveDrawingBookItem
                // Same launch as type 13, for the live drawing detail screen.
                val intent = Intent(context, LiveDrawingBookDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("book_item", item)
                context.startActivity(intent)
            }

            15 -> {
                (target as DraftDetailActivity).onOptionsItemSelected(argument as MenuItem)
            }

            16 -> {
                (target as PhotoDrawingImageCropActivity).onOptionsItemSelected(argument as MenuItem)
            }

            17 -> {
                val adapter = target as BrushCategoryAdapter
                val holder = argument as BrushPreviewHolder
                // Ignored while the adapter has no fragment or reordering is shown.
                if (adapter.fragment != null && !adapter.reorderVisible) {
                    // bindingAdapterPosition is used directly as an index; -1 for an unbound
                    // holder fails the check below.
                    val position = holder.bindingAdapterPosition
                    if (position >= 0) {
                        val categories = adapter.items
                        if (position < categories.size) {
                            val wasSelected = (categories[position] as BrushPreset).enabled
                            val contextRef = adapter.contextRef
                            // Clicking a preset that is already enabled does nothing on tablets;
                            // on other devices it repeats the selection steps.
                            if (!wasSelected || !DrawingViewUtils.isTablet(contextRef.get() as Context?)) {
                                // For example, previous 2 and click on 5: preset 2 is disabled and
                                // restyled, preset 5 is enabled, and selectedPosition becomes 5.
                                val previous = adapter.selectedPosition
                                adapter.selectedPosition = position
                                if (previous >= 0 && previous < categories.size) {
                                    (categories[previous] as BrushPreset).enabled = false
                                }
                                val holders = adapter.holders
                                // If the previous row's holder is not held, notifyItemChanged
                                // makes the adapter rebind that row instead of restyling it here.
                                val previousHolder = holders[previous] as BrushPreviewHolder?
                                if (previousHolder != null) {
                                    previousHolder.itemView.isSelected = false
                                    previousHolder.titleText.setTextAppearance(R.style.BrushCategoryStyle)
                                } else {
                                    adapter.notifyItemChanged(previous)
                                }
                                (categories[adapter.selectedPosition] as BrushPreset).enabled = true
                                val currentHolder = holders[adapter.selectedPosition] as BrushPreviewHolder?
                                if (currentHolder != null) {
                                    currentHolder.itemView.isSelected = true
                                    // The bold title style is applied only on tablets; other
                                    // devices only get the selected state.
                                    if (DrawingViewUtils.isTablet(contextRef.get() as Context?)) {
                                        currentHolder.titleText.setTextAppearance(R.style.BrushCategoryStyleBold)
                                    }
                                } else {
                                    adapter.notifyItemChanged(adapter.selectedPosition)
                                }
                                // The layout task runs 50 ms later on the looper of the thread
                                // that handled the click, after the selection changes above.
                                Handler().postDelayed(RecreateBrushLayoutTask(adapter, position, 2), 50L)
                            }
                        }
                    }
                }
            }

            // The click is passed on as a menu selection to the listener.
            18 -> {
                (target as BrushMenuListener).onMenuItemSelected(argument as MenuItem)
            }

            19 -> {
                (target as BrushSettingsTextureImageCropActivity).onOptionsItemSelected(argument as MenuItem)
            }

            20 -> {
                val fragment = target as ColorPaletteFragment
                val selection = argument as WinsetMultipleSelection
                // The checkbox's checked state at click time decides whether all palette items are
                // selected or cleared.
                fragment.selectAllItems(selection.checkBox.isChecked)
            }

            21 -> {
                val adapter = target as ColorPaletteListAdapter
                val holder = argument as ColorPaletteItemViewHolder
                // Same guard and tag-index lookup as type 9, for color palettes.
                if (adapter.fragment?.lifecycle?.currentState?.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) == true && v != null && v.tag != null) {
                    val items = adapter.items
                    if (items != null && items.size > 0) {
                        val popupGuideline = holder.binding.popupGuideline
                        val item = adapter.items[v.tag as Int] as ColorPaletteItem
                        val context = adapter.context
                        if (context != null) {
                            val popupMenu = vellalor.appcompat.widget.v2_2(context, popupGuideline)
                            popupMenu.menuInflater.inflate(R.menu.color_palette_detail_menu, popupMenu.menu)
                            DrawingViewUtils.setPopupOffset(context, popupMenu)
                            // Menu item clicks go to a CallbackDispatcher built with type 27, the
                            // adapter and the palette item.
                            popupMenu.setOnMenuItemClickListener(
                                vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(27, adapter, item)
                            )
                            popupMenu.show()
                        }
                    }
                }
            }

            22 -> {
                val adapter = target as ColorChipAdapter
                val chip = argument as ColorChip
                // Only the chip's color value is passed on.
                adapter.selectColor(chip.color)
            }

            23 -> {
                val adapter = target as CanvasSizeAdapter
                val holder = argument as CanvasSizeViewHolder
                val position = holder.bindingAdapterPosition
                // Clicking the row that is already selected changes nothing.
                if (position != adapter.selectedPosition) {
                    val dialogFragment = adapter.fragment
                    // Without the dialog fragment the selection is not changed.
                    if (dialogFragment != null) {
                        adapter.selectedPosition = position
                        dialogFragment.updateConfirmButton()
                        // Every row is notified with the "checkBox" payload, so bound rows get a
                        // partial update that lets the old and new rows refresh their check state.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, "checkBox")
                    }
                }
            }

            24 -> {
                val adapter = target as ArtistListAdapter
                val item = argument as ArtistSimpleItem
                // The intent is built from the clicked view's context, so v must be non-null, but
                // it is started through the adapter's context.
                val intent = Intent(v!!.context, ProfileActivity::class.java)
                intent.putExtra("artist_id", item.id)
                val context = adapter.context
                context.startActivity(intent)
                // The artist click is counted after the profile is started, tagged with the
                // adapter's source name.
                ClickCountController(
                    context,
                    ClickCountController.ClickItemType.ARTIST.toString(),
                    item.id,
                    adapter.sourceName
                ).request()
            }

            // The home card holder opens the full list for the given home item.
            25 -> {
                (target as HomeCardViewHolder).openViewAll(argument as HomeItem)
            }

            26 -> {
                val adapter = target as ArtworkListAdapter
                val item = argument as ArtworkItem
                val id = item.artist.id
                val context = adapter.context
                // Same as type 24, but both building and starting the intent use the adapter's
                // context, so v is not needed.
                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("artist_id", id)
                context.startActivity(intent)
                ClickCountController(
                    context,
                    ClickCountController.ClickItemType.ARTIST.toString(),
                    item.artist.id,
                    adapter.sourceName
                ).request()
            }

            27 -> {
                (target as ArtworkViewHolder).openViewAll(argument as HomeItem)
            }

            28 -> {
                val adapter = target as ColoringPageAdapter
                val item = argument as ArtworkItem
                val context = adapter.context
                val intent = Intent(context, ArtworkDetailActivity::class.java)
                intent.putExtra("artworkId", item.id)
                // The adapter title is sent as the referrer extra alongside the artwork id.
                intent.putExtra("extra_referrer", adapter.title)
                // CLEAR_TOP with SINGLE_TOP reuses a detail activity already at the top of the
                // task, delivering the intent to it instead of creating another instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
            }

            else -> {
                (target as HomeCardSmallViewHolder).openViewAll(argument as HomeItem)
            }
        }
    }
}

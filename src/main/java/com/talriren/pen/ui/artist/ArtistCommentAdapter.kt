/*
 * Adapts the fanbook comment list for the artist screen, adding a counter header row and comment
 * rows to what CommentListAdapter builds. ArtistCommentListFragment creates it in onViewCreated
 * after assigning mArtistController, then sets itemListener, replyListener and actionListener on
 * it. onCreateViewHolder picks the row layout by view type, and onBindViewHolder wires each row's
 * views to the adapter's shared listeners before handing the row to the base class. replyTarget
 * and pendingComment are read back by ArtistCommentListFragment.updateCommentItem when an edit
 * reply arrives.
 */
package com.talriren.pen.ui.artist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.CallbackDispatcher
import com.privivik.pen.R
import com.talriren.pen.controller.ArtistController
import com.talriren.pen.model.ArtworkSocialItem
import com.talriren.pen.model.BaseItem
import com.talriren.pen.model.CommentItem
import com.talriren.pen.ui.comment.CommentView
import app.drawing.layers.CommentItemListener
import app.drawing.layers.CommentListAdapter
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.holder.CommentViewHolder
import app.holder.CounterViewHolder
import app.holder.ExtendedCommentViewHolder

class ArtistCommentAdapter(
    activity: FragmentActivity?,
    val commentView: CommentView,
    val artistId: String?,
    fragment: ArtistCommentListFragment
) : CommentListAdapter(activity, fragment) {
    /** The new text of the comment being edited; updateCommentItem puts it on replyTarget. */
    var pendingComment: String? = null
    var commentItem: CommentItem? = null
    /** The comment whose menu was opened last. */
    var replyTarget: CommentItem? = null
    /** The comment the delete dialog was opened for. */
    var deleteTarget: CommentItem? = null
    /**
     * Number shown by the counter header. onBindViewHolder copies itemCount into it only while it
     * is below 50, and request 5 in ArtistCommentRequestListener sets it to the artist's
     * fanbookCount.
     */
    var mCommentCount = 0
    var itemListener: CommentItemListener? = null
    var replyListener: ArtistScreenCallback? = null

    val onFanbookClick = com.facebook.internal.FanbookArtistClickListener(this, 27)
    /**
     * These three are fields so that the fragment's onViewStateRestored can hand these same
     * instances to delete, edit and flag dialogs it finds again after recreation.
     */
    val deleteListener = vellalor.preference.KindListener(this, 0)
    val editListener = androidx.core.app.CallbackDispatcher(this, 22)
    val flagListener = CallbackDispatcher(this, 0)
    /**
     * The fragment must assign mArtistController before it builds this adapter, because this
     * initializer reads it. Fanbook edits are sent through it (request 3).
     */
    val commentController: ArtistController =
        (this.fragment as ArtistCommentListFragment).mArtistController
    val fragmentManager: FragmentManager? = this.fragment.fragmentManager

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CounterViewHolder) {
            // Example: with mCommentCount 12 and itemCount 20 it becomes 20. A count of 50 or
            // more, such as 80 set from fanbookCount, is left as it is.
            if (mCommentCount < 50) {
                mCommentCount = itemCount
            }
            if (mCommentCount == 0) {
                setEmptyState(false)
            }
        } else if (holder is ExtendedCommentViewHolder) {
            // Rows after the headers map to items by subtracting headerCount, so with one header,
            // position 3 reads items[2]. A null item returns at once, which also skips the base
            // bind below.
            val listItem = items[position - headerCount] as BaseItem? ?: return
            val item = listItem as ArtworkSocialItem
            val comment = listItem as CommentItem
            val commentHolder = holder as CommentViewHolder
            // The text, avatar and favorite views are each tagged with this row's comment and
            // share the one onFanbookClick listener.
            commentHolder.firstLineText.setTag(comment)
            commentHolder.firstLineText.setOnClickListener(onFanbookClick)
            // The more button gets a new listener on each bind, holding this holder and comment.
            commentHolder.commentMore.setOnClickListener(ArtistClickListener(this, 0, holder, comment))
            commentHolder.avatar.setTag(comment)
            commentHolder.avatar.setOnClickListener(onFanbookClick)
            commentHolder.commentFavorite.setTag(comment)
            commentHolder.commentFavorite.setOnClickListener(onFanbookClick)
            holder.itemView.setOnTouchListener(touchListener)
            commentHolder.replyButton.visibility = View.VISIBLE
            commentHolder.replyButton.setOnClickListener(com.google.android.material.snackbar.ClickDispatcher(2, this, comment))
        }
        // Runs for every holder type, after the counter or comment wiring above.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 (DEFAULT_VIEW_TYPE) builds a comment row and 23 builds the counter header.
        // Every other type is built by CommentListAdapter.
        when (viewType) {
            0 -> {
                val root = LayoutInflater.from(context).inflate(R.layout.list_item_avatar_comment, parent,
                    false)
                return ExtendedCommentViewHolder(root)
            }
            23 -> {
                val root = LayoutInflater.from(context).inflate(R.layout.counter_header_profile_fanbook, parent,
                    false)
                return CounterViewHolder(root)
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onLinkClick(view: View?, link: String?) {
        TODO("Not yet implemented")
    }

    override fun refreshHeader() {
        raltatia.jvm.internal.m_2.u0(context, fragment.view)
    }

    companion object {
        /** The view type of a comment row. */
        const val DEFAULT_VIEW_TYPE = 0
    }

    override fun onCommentOptions(view: View?, owned: Int, item: CommentItem?) {
        TODO("Not yet implemented")
    }
}

/*
 * Shows an artist's fanbook comment list with a comment box beneath it, and keeps both in step
 * with the comment state the screen has received. onViewCreated builds, in order, the
 * ArtistController, the list request controller, the ArtistCommentAdapter (which reads
 * mArtistController while it is built) and the CommentActionHandler. It then registers three
 * observers, which onDestroyView removes again. Server replies come back through
 * ArtistCommentRequestListener, which calls updateViewState and updateCommentItem here. Typed text
 * and the reply parent id survive recreation through onSaveInstanceState, and open dialogs are
 * rewired to the adapter in onViewStateRestored.
 */
package com.talriren.pen.ui.artist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.SsoAccountManager
import app.databinding.AbstractCommentBinding
import com.privivik.pen.R
import com.talriren.pen.common.server.Url
import com.talriren.pen.controller.ArtistController
import com.talriren.pen.controller.FanbookListController
import com.talriren.pen.controller.ReplyController
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.model.CommentItem
import com.talriren.pen.model.content.artist.Fanbook
import com.talriren.pen.ui.artwork.social.ReplyManager
import com.talriren.pen.ui.comment.CommentView
import com.talriren.pen.ui.common.dialog.CommentDeleteDialogFragment
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment
import com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager
import app.drawing.layers.RecyclerListFragment
import app.task.ServerResponse
import androidx.databinding.DataBindingUtil
import app.holder.ExtendedCommentViewHolder

class ArtistCommentListFragment : RecyclerListFragment<ExtendedCommentViewHolder>() {
    /**
     * Text passed in the fragment arguments under fanbook_comment. onViewCreated puts it in the
     * comment box.
     */
    var fanbookComment: String? = null
    var isFollowing = false
    var isOwnProfile = false
    /**
     * Read only by updateViewState, which acts on the values "0", "1" and "2".
     */
    var commentState: String? = null
    /**
     * ArtistCommentRequestListener puts this back into the comment box when request 4 fails.
     */
    @JvmField
    var pendingComment: String? = null

    lateinit var binding: AbstractCommentBinding

    fun getCommentView(): CommentView {
        return binding.commentView
    }

    lateinit var mArtistCommentAdapter: ArtistCommentAdapter

    @JvmField
    var replyHandler: CommentActionHandler? = null
    @JvmField
    var replyController: ReplyController? = null

    var replyManager: ReplyManager? = null

    /**
     * onViewCreated sets each observer once per view, and onDestroyView unregisters and nulls it.
     */
    var artistObserver: `ArtistCommentListFragment$registerArtistObserver$1`? = null
    var artistBlockObserver: `ArtistCommentListFragment$registerBlockObserver$1`? = null
    var accountObserver: `ArtistCommentListFragment$registerAccountObserver$1`? = null

    lateinit var mArtistController: ArtistController

    override fun initDividerDrawer() {
        val activity = activity
        if (activity != null) {
            // Only set while attached to an activity. Before that, dividerDrawer is left
            // unchanged.
            val helper = vellalor.appcompat.util.RoundedCornerDrawables(activity, false)
            dividerDrawer = helper
            helper.setCorners(0)
        }
    }

    fun updateViewState() {
        // A null state leaves the view untouched, and any value other than the three below does
        // nothing.
        val state = commentState ?: return
        val adapter = mArtistCommentAdapter
        when (state) {
            "0" -> {
                // For "0", comments are on, so the empty state follows the adapter and is true
                // only when itemCount is 0.
                adapter.setEmptyState(adapter.itemCount == 0)
                setEmptyMessage(R.string.empty_comments_title)
                binding.commentView.visibility = View.VISIBLE
            }
            "1" -> {
                // For "1", comments are turned off, so loaded rows are dropped and the comment box
                // is hidden.
                adapter.clearItems()
                adapter.setEmptyState(true)
                setEmptyMessage(R.string.comments_are_turned_off)
                adapter.notifyDataSetChanged()
                binding.commentView.visibility = View.GONE
            }
            "2" -> if (!isFollowing && !isOwnProfile) {
                adapter.clearItems()
                adapter.setEmptyState(true)
                setEmptyMessage(R.string.fanbook_follow_to_add_comment)
                adapter.notifyDataSetChanged()
                binding.commentView.visibility = View.GONE
                return
            } else {
                setEmptyMessage(R.string.empty_comments_title)
                binding.commentView.visibility = View.VISIBLE
            }
        }
    }

    override fun onResponse2(request: Int, cookie: Any?, url: Url, response: ServerResponse) {
        // Without a signed-in account this returns before updateViewState runs. With one, a new
        // ArtistController built with the account id is asked for its count.
        super.onResponse2(request, cookie, url, response)
        val account = SsoAccountManager.getInstance(activity).account ?: return
        val tag = account.id
        ArtistController(activity, tag).requestCount(0)
        updateViewState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is retained across configuration changes, which is why onViewCreated reuses
        // requestController when it is already set.
        setRetainInstance(true)
        // artistId comes from the argument artist_id. Missing arguments leave both it and
        // fanbookComment as they were.
        val arguments = getArguments()
        if (arguments != null) {
            artistId = arguments.getString("artist_id")
            fanbookComment = arguments.getString("fanbook_comment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              bundle: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.layout_recycler_fanbook, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering and nulling each observer lets the next onViewCreated register a fresh one
        // for the new view.
        ObserverHub.getInstance().registry.unregister(artistObserver)
        artistObserver = null
        ObserverHub.getInstance().registry.unregister(artistBlockObserver)
        artistBlockObserver = null
        ObserverHub.getInstance().registry.unregister(accountObserver)
        accountObserver = null
        binding.commentView.setOnCommentListener(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both keys are read back: dialog_text in onViewStateRestored and parent_comment_id in
        // onViewCreated.
        outState.putString("dialog_text", binding.commentView.getText())
        outState.putString("parent_comment_id", replyHandler?.activityId)
    }

    override fun onViewCreated(rootView: View, bundle: Bundle?) {
        super.onViewCreated(rootView, bundle)
        val activity = activity
        pendingUpdate.set(true)

        binding.commentView.createLoader(CommentView.Type.FANBOOK, artistId)
        // Argument text prefills the box. On recreation, onViewStateRestored runs later and
        // replaces it with the saved dialog_text.
        val comment = fanbookComment
        if (comment != null) {
            binding.commentView.setText(comment)
        }

        val lm = recyclerView.getLayoutManager() as ExListLayoutManager?
        if (lm != null) {
            lm.scrollListener = this
        }

        val controller = ArtistController(getActivity(), artistId)
        mArtistController = controller
        // The comment box posts a new fanbook message through the list fragment's controller.
        this.controller = controller
        // A retained request controller is kept. Otherwise a FanbookListController is built for
        // the fanbook list URL with controller.id appended.
        var listController = requestController
        if (listController == null) {
            val url = Url.withAppendedId(Fanbook.LIST_URL, controller.id)
            val context = controller.context
            listController = FanbookListController(context, url)
        }
        requestController = listController
        setRequestController(listController)
        // Type 0 routes the ArtistController's replies to the request-code branches of
        // ArtistCommentRequestListener.
        mArtistController.setRequestListener(ArtistCommentRequestListener(this, 0))

        // Must come after mArtistController is assigned above, since the adapter's
        // commentController initializer reads it.
        mArtistCommentAdapter = ArtistCommentAdapter(activity, binding.commentView, artistId, this)
        recyclerView.setBackgroundColor(getResources().getColor(R.color.main_bg_color))
        recyclerView.setAdapter(mArtistCommentAdapter)
        adapter = mArtistCommentAdapter

        val handler = CommentActionHandler(getContext(), binding)
        replyHandler = handler
        mArtistCommentAdapter.itemListener = androidx.core.app.CallbackDispatcher(handler, 24)
        handler.listener = CommentInputListener(this)
        // A saved parent_comment_id restores the parent the listener loads replies for after a
        // successful post. Without a bundle it is cleared.
        handler.activityId = if (bundle != null) bundle.getString("parent_comment_id") else null
        binding.commentView.setOnCommentListener(CommentInputListener(this))

        mArtistCommentAdapter.replyListener = ArtistFragmentHolder(this)
        mArtistCommentAdapter.actionListener = androidx.core.app.CallbackDispatcher(this, 23)
        mArtistCommentAdapter.notifyDataSetChanged()

        // The null checks stop the same observer from being registered twice. onDestroyView clears
        // the fields, so a recreated view registers them again.
        if (artistObserver == null) {
            artistObserver = `ArtistCommentListFragment$registerArtistObserver$1`(this, arrayOf(artistId))
            ObserverHub.getInstance().registry.register(artistObserver)
        }
        if (artistBlockObserver == null) {
            artistBlockObserver = `ArtistCommentListFragment$registerBlockObserver$1`(this)
            ObserverHub.getInstance().registry.register(artistBlockObserver)
        }
        if (accountObserver == null) {
            accountObserver = `ArtistCommentListFragment$registerAccountObserver$1`(this)
            ObserverHub.getInstance().registry.register(accountObserver)
        }
        setEmptyMessage(R.string.empty_comments_title)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // Dialogs restored by the fragment manager are found by tag. While they are showing, they
        // are given the flag, delete and edit listeners of the adapter built for this view.
        val fm = fragmentManager
        if (fm != null) {
            val dialog0 = fm.findFragmentByTag("com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment")
                as FlagCommentReasonChooserAlertDialogFragment?
            if (dialog0 != null && dialog0.showsDialog) {
                dialog0.callback = mArtistCommentAdapter.flagListener
            }
            val dialog = fm.findFragmentByTag("com.talriren.pen.ui.common.dialog.c0")
                as CommentDeleteDialogFragment?
            if (dialog != null && dialog.showsDialog) {
                dialog.listener = mArtistCommentAdapter.deleteListener
            }
            val editDialog = fm.findFragmentByTag("com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment")
                as CommentEditorAlertDialogFragment?
            if (editDialog != null && editDialog.showsDialog) {
                editDialog.listener = mArtistCommentAdapter.editListener
            }
        }
        if (bundle != null) {
            // Replaces the fanbook_comment text set in onViewCreated with the text saved from the
            // box.
            val commentString = bundle.getString("dialog_text")
            binding.commentView.setText(commentString)
        }
    }

    /** Reads the artist again; the reply (request 5) carries the fanbook count. */
    fun refreshArtistInfo() {
        mArtistController.requestProfile(5)
    }

    /**
     * Refreshing is handed to the hosting ProfileBaseActivity. With no activity, nothing happens.
     */
    override fun onRefreshed() {
        (activity as ProfileBaseActivity?)?.requestProfile()
    }

    companion object {
        // Puts the pending comment text on the item the adapter replied to.
        @JvmStatic
        fun updateCommentItem(fragment: ArtistCommentListFragment) {
            // Nothing happens without loaded items or without a replyTarget.
            val items = fragment.loadedItems ?: return
            val adapter = fragment.mArtistCommentAdapter
            if (adapter.replyTarget != null) {
                for (i in 0 until items.size) {
                    if (items[i] is CommentItem) {
                        val item = items[i] as CommentItem
                        // Matches by equals, and only the first matching comment is updated before
                        // the loop stops.
                        if (item == adapter.replyTarget) {
                            item.setComment(adapter.pendingComment)
                            adapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
            }
        }
    }
}

/*
 * Runs the comment area of a screen through a CommentBinding. It wires the list adapter and input
 * listeners, creates the comment loader, and reacts to server results and errors for comment
 * actions. It saves and restores the typed text, the edited index and the drawing-comment flag in
 * a Bundle. It also switches between text and drawing input and opens the comment editor dialog.
 * attachAdapter must run before refresh or handleCommentResult, and commentTextOnError must be set
 * before handleCommentError gets result 4 or 7, since both fields are lateinit. release detaches
 * the listeners and loaders and recycles the drawing bitmap.
 */
package com.talriren.pen.ui.artwork.social

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.task.ServerResponse
import app.account.DispatchListener
import com.privivik.pen.R
import com.talriren.pen.common.Enums
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.model.BaseItem
import com.talriren.pen.model.CommentItem
import com.talriren.pen.ui.artwork.ArtworkDetailActivity
import com.talriren.pen.ui.comment.CommentView
import com.talriren.pen.ui.common.dialog.CommentEditListener
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import com.talriren.pen.winset.WinsetDialogFragment
import app.databinding.CommentBinding
import app.drawing.layers.CommentListAdapter
import org.json.JSONException
import androidx.appcompat.app.AppCompatActivity
import vellalor.appcompat.app.AppCompatDelegateSesl
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import compat.ColorUtils
import app.prefs.NetworkUtils
import app.prefs.PenLog

class CommentSectionController(
    val context: Context,
    @JvmField val binding: CommentBinding,
) {

    /**
     * Reading this before attachAdapter throws UninitializedPropertyAccessException.
     */
    lateinit var commentAdapter: CommentListAdapter
    /**
     * Put back into the comment view when result 4 or 7 fails, so the user's text is restored.
     */
    lateinit var commentTextOnError: String
    @JvmField var drawingCommentVisible = false
    @JvmField var replyTargetId: String? = null
    @JvmField var pendingState: SocialInputListener? = null
    /**
     * These three keys pair the values written by saveState with those read by restoreState;
     * renaming one loses that value on restore.
     */
    val textKey: String = "dialog_text"
    val indexKey: String = "index_edit_comment"
    val drawingCommentKey: String = "STATE_IS_DRAWING_COMMENT"
    /**
     * -1 means no comment is being edited; handleCommentResult only touches the list when the
     * index is in range.
     */
    var editingIndex: Int = -1

    /**
     * Listeners are cleared before the loaders so no callbacks arrive during teardown. A
     * NullPointerException anywhere in the try is printed, and the steps after it are skipped.
     */
    fun release() {
        binding.commentView.setOnCommentListener(null)
        try {
            val commentView = binding.commentView
            val postController = commentView.commentLoader
            if (postController != null) {
                postController.setRequestListener(null)
                postController.clearRequestTask()
                commentView.commentLoader = null
            }
            val listController = commentView.activityLoader
            if (listController != null) {
                listController.setRequestListener(null)
                listController.clearRequestTask()
                commentView.activityLoader = null
            }

            val canvasView = binding.drawingComment.binding.canvasView
            val canvasBitmap = canvasView.canvasBitmap
            // The bitmap is recycled only once, and the reference is cleared so a later release
            // call sees null.
            if (canvasBitmap != null && !canvasBitmap.isRecycled) {
                canvasView.canvasBitmap!!.recycle()
                canvasView.canvasBitmap = null
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Insets animation is set up only when an activity is given. A null item passes a null id to
     * createLoader, and the scroll bar is hidden in dark mode.
     */
    fun showComment(activity: AppCompatActivity?, artworkItem: BaseItem?, type: CommentView.Type) {
        if (activity != null) {
            AppCompatDelegateSesl.S(activity.delegate, false)
            ViewUtils.setInsetsAnimation(activity.window, binding.scrollView)
            ViewUtils.setViewInsetsAnimation(binding.commentView)
            ViewUtils.setViewInsetsAnimation(binding.drawingComment)
        }
        binding.drawingComment.setScrollView(binding.scrollView)
        binding.scrollView.setVerticalScrollBarEnabled(!ViewUtils.isDarkMode(activity))
        binding.commentView.setDrawButtonVisibility(true)
        binding.commentView.createLoader(type, artworkItem?.id)
    }

    /**
     * Stores the adapter for the later calls, attaches the item, click and scroll listeners, then
     * hands the adapter to the list.
     */
    fun attachAdapter(activity: FragmentActivity?, recyclerView: ExRecyclerView, adapter: CommentListAdapter) {
        commentAdapter = adapter
        adapter.itemListener = vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(19, this, activity)
        adapter.clickListener = com.google.android.material.snackbar.ClickDispatcher(6, activity!!, this)
        adapter.scrollHost = SocialActionDispatcher(recyclerView, 0)
        recyclerView.adapter = adapter

        if (activity != null) {
            recyclerView.setBackgroundColor(ColorUtils.getColor(activity, R.color.main_bg_color))
        }
        adapter.notifyDataSetChanged()
        // The text input and the drawing input each get their own CommentEditorController built
        // from the same activity, controller and list.
        binding.commentView.setOnCommentListener(CommentEditorController(activity, this, recyclerView))
        binding.drawingComment.setOnDrawListener(CommentEditorController(activity, this, recyclerView))
    }

    /**
     * Depends on attachAdapter having set commentAdapter.
     */
    fun refresh() {
        binding.commentView.updateViewState()
        binding.drawingComment.updateSignInVisibility()
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * Result 3 parses the response into a CommentItem and copies its text into the item at
     * editingIndex when 0 <= index < data count. For example, index 2 with 5 items updates the
     * third item, while -1 leaves the list alone. A JSONException is printed, and the keyboard is
     * cleared in both cases.
     */
    fun handleCommentResult(activity: FragmentActivity?, result: Int, responseObject: ServerResponse?) {
        when (result) {
            3 -> {
                org.slf4j.helpers.c_2.U0(activity, false)
                val data = responseObject?.result
                try {
                    val addedComment = CommentItem(data)
                    if (editingIndex < commentAdapter.getDataCount() && editingIndex >= 0) {
                        (commentAdapter.items.get(editingIndex) as CommentItem).setComment(addedComment.getText())
                    }
                    commentAdapter.notifyDataSetChanged()
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                }
                binding.commentView.clearAndHideKeyboard(activity)
            }

            // For results 4, 5, 7 and 8 the canvas, keyboard text and reply target are always
            // reset. The response code then decides whether a dialog, a toast or only a log
            // follows.
            4, 5, 7, 8 -> {
                binding.drawingComment.clearCanvas()
                binding.commentView.clearAndHideKeyboard(activity)
                replyTargetId = null
                if (responseObject != null) {
                    val code = responseObject.code
                    // Code SCOM_4002 shows the load-fail dialog only on ArtworkDetailActivity; on
                    // other activities, results 7 and 8 still reach the check below.
                    if ("SCOM_4002" == code && activity is ArtworkDetailActivity) {
                        activity.showLoadFailDialog()
                    } else if (result == 7 || result == 8) {
                        if ("SCOM_4019" == code && activity != null) {
                            ViewUtils.showToastWithDuration(
                                activity,
                                Toast.LENGTH_LONG,
                                activity.getString(R.string.toast_cant_reply_the_comment_was_deleted),
                            )
                        } else {
                            PenLog.logDebug(
                                ArtworkCommentBaseFragment.TAG,
                                PLog.LogCategory.COMMON,
                                "Reply done",
                            )
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Results 4 and 7 restore the text saved in commentTextOnError. Results 4, 5, 7 and 8 then
     * show a network toast when offline, or otherwise an error dialog carrying the result. Other
     * results do nothing beyond the first call.
     */
    fun handleCommentError(activity: FragmentActivity?, result: Int) {
        org.slf4j.helpers.c_2.U0(activity, false)
        when (result) {
            4, 5, 7, 8 -> {
                if (result == 4 || result == 7) {
                    binding.commentView.setText(commentTextOnError)
                }
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                } else if (activity != null) {
                    WinsetDialogFragment.showFragment(
                        activity,
                        ErrorDialogFragment.newInstance(
                            Enums.ERROR_TYPE.SAVE_FAIL,
                            result,
                            DispatchListener(3, this, activity),
                            null,
                        ),
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Writes the current text, the edited index and the drawing flag under the keys declared
     * above.
     */
    fun saveState(savedInstanceState: Bundle) {
        savedInstanceState.putString(textKey, binding.commentView.getText())
        savedInstanceState.putInt(indexKey, editingIndex)
        savedInstanceState.putBoolean(drawingCommentKey, drawingCommentVisible)
    }

    /**
     * Bundle.getInt returns 0 and getBoolean returns false for missing keys, so a bundle without
     * these entries gives index 0, not -1. Visibility is applied before the text is set.
     */
    fun restoreState(savedInstanceState: Bundle) {
        val text = savedInstanceState.getString(textKey)
        editingIndex = savedInstanceState.getInt(indexKey)
        drawingCommentVisible = savedInstanceState.getBoolean(drawingCommentKey)
        updateVisibility()
        binding.commentView.setText(text)
    }

    /**
     * The drawing view and the text field are never enabled together. In drawing mode the text
     * field is disabled and its window token is passed with the context to a helper.
     */
    fun updateVisibility() {
        if (drawingCommentVisible) {
            binding.drawingComment.setVisibility(View.VISIBLE)
            binding.commentView.setEditTextEnabled(false)
            binding.commentView.editText.windowToken.also { raltatia.jvm.internal.m_2.v0(context, it) }
        } else {
            binding.drawingComment.setVisibility(View.GONE)
            binding.commentView.setEditTextEnabled(true)
        }
    }

    /**
     * Removes a previous editor dialog under the same tag, clears focus in the comment view, shows
     * a fresh dialog and then assigns its listener.
     */
    fun showEditorDialog(
        fragmentManager: FragmentManager,
        onCommentChangedListener: CommentEditListener,
        commentItem: CommentItem,
        id: String,
        type: CommentEditorAlertDialogFragment.CommentType,
    ) {
        val oldFragment = fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment")
        // Only a fragment of the editor type that is shown as a dialog is removed; any other
        // fragment under the tag stays.
        if (oldFragment != null && oldFragment is CommentEditorAlertDialogFragment && oldFragment.showsDialog) {
            val ft = vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager)
            ft.e(oldFragment)
            ft.h()
        }
        val f = CommentEditorAlertDialogFragment.newInstance(commentItem, id, type)
        binding.commentView.findFocus()?.clearFocus()
        f.show(fragmentManager, "com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment")
        f.listener = onCommentChangedListener
    }
}

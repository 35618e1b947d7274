/*
 * Receives the replies and errors of the artist comment screen's requests and updates
 * ArtistCommentListFragment to match. mType picks the role. With 0 it serves the fragment's
 * ArtistController and branches on the request code. With any other value it serves the
 * CommentActionHandler flow, loading the replies of a pending parent comment. Most paths read the
 * fragment's lateinit fields, such as mArtistCommentAdapter, through mTarget.
 */
package com.talriren.pen.ui.artist

import app.account.DispatchListener
import com.talriren.pen.common.DetailConstants.ReplyListRequestType
import com.talriren.pen.common.Enums.ERROR_TYPE
import com.talriren.pen.common.server.Url
import com.talriren.pen.controller.BaseController.Error
import com.talriren.pen.controller.CommentListRequest
import com.talriren.pen.controller.CallbackDispatcher
import com.talriren.pen.controller.RequestCallback
import com.talriren.pen.model.ArtistItem
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.winset.WinsetDialogFragment
import app.prefs.NetworkUtils
import app.task.ServerResponse
import org.json.JSONException

class ArtistCommentRequestListener(val mTarget: ArtistCommentListFragment, val mType: Int) : RequestCallback {

    override fun onResponse2(request: Int, cookie: Any?, url: Url, response: ServerResponse) {
        when (mType) {
            0 -> when (request) {
                // Request 3, a fanbook edit, succeeded, so the edited text in pendingComment is
                // copied onto the adapter's replyTarget.
                3 -> {
                    org.slf4j.helpers.c_2.U0(mTarget.activity, false)
                    ArtistCommentListFragment.updateCommentItem(mTarget)
                }
                4 -> {
                    // For request 4, the list is redrawn, reloaded from the server and its view
                    // state updated.
                    mTarget.mArtistCommentAdapter.notifyDataSetChanged()
                    mTarget.requestController.request()
                    mTarget.updateViewState()
                }
                5 -> try {
                    // Request 5 carries the artist, and its fanbookCount goes to the counter
                    // header. For example, 120 stays when bound, because the adapter only
                    // overwrites counts below 50. A JSONException leaves the old count.
                    val item = ArtistItem(response.result)
                    mTarget.mArtistCommentAdapter.mCommentCount = item.fanbookCount
                    mTarget.mArtistCommentAdapter.notifyDataSetChanged()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                org.slf4j.helpers.c_2.U0(mTarget.activity, false)
                val handler = mTarget.replyHandler
                // With a parent id pending, its replies are loaded into the adapter. The id is
                // then cleared so a later reply does not load them again.
                if (handler != null) {
                    val parentId = handler.activityId
                    if (parentId != null) {
                        mTarget.replyManager?.requestReplies(parentId,
                            mTarget.requestController as CommentListRequest,
                            mTarget.mArtistCommentAdapter, -1, ReplyListRequestType.ADD, null)
                        mTarget.replyHandler?.activityId = null
                    }
                }
                mTarget.updateViewState()
            }
        }
    }

    override fun onError2(request: Int, cookie: Any?, error: Error, errorCode: String?) {
        when (mType) {
            0 -> {
                org.slf4j.helpers.c_2.U0(mTarget.activity, false)
                // Only request 4 is reported: the text in pendingComment goes back into the
                // comment box and a save-failed dialog opens. Other request codes show nothing.
                if (request == 4) {
                    mTarget.binding.commentView.setText(mTarget.pendingComment)
                    WinsetDialogFragment.showFragment(mTarget.activity, ErrorDialogFragment.newInstance(
                        ERROR_TYPE.SAVE_FAIL, request, CallbackDispatcher(mTarget, 3), null))
                }
            }
            else -> {
                val handler = mTarget.replyHandler
                if (handler != null) {
                    val activity = mTarget.activity
                    org.slf4j.helpers.c_2.U0(activity, false)
                    // Without a network, a toast is shown instead of the dialog. With no activity,
                    // neither appears.
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else if (activity != null) {
                        WinsetDialogFragment.showFragment(activity, ErrorDialogFragment.newInstance(
                            ERROR_TYPE.SAVE_FAIL, request,
                            DispatchListener(0, handler, activity), null))
                    }
                }

                // Cleared on every error of this type.
                mTarget.replyHandler?.activityId = null
            }
        }
    }
}

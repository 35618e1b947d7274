/*
 * Routes server request results and dialog button clicks to one of several screens, choosing the
 * behaviour from an integer fixed at construction. The request methods onResponse2 and onError2
 * and the click methods onPositiveClick and onNegativeClick each switch on kind on their own, so
 * the same number means different work in each pair. Every branch casts target and context to the
 * types it expects, so an instance only works with the pair it was built for. Response branches
 * send unparsable or empty results back through onError2 with the same kind, so each branch's
 * failures end in one place.
 */
package app.account

import android.app.Activity
import android.content.Intent
import com.talriren.pen.account.PenUpAccount
import com.talriren.pen.common.DetailConstants
import com.talriren.pen.common.Enums
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.BaseController
import com.talriren.pen.controller.CommentListController
import com.talriren.pen.controller.RequestCallback
import com.talriren.pen.controller.VersionCheckController
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.model.ReplyItem
import com.talriren.pen.model.content.artwork.Artwork
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.ui.artist.ArtistCommentListFragment
import com.talriren.pen.ui.artist.ArtworkLoadListener
import com.talriren.pen.ui.artist.CommentActionHandler
import com.talriren.pen.ui.artist.ViewFullScreenActivity
import com.talriren.pen.ui.artwork.ArtworkDetailActivity
import com.talriren.pen.ui.artwork.ArtworkDetailInfo
import com.talriren.pen.ui.artwork.social.ArtworkRepostListFragment
import com.talriren.pen.ui.artwork.social.CommentSectionController
import com.talriren.pen.ui.artwork.social.RepostClickListener
import com.talriren.pen.ui.common.ActivityActionCallback
import com.talriren.pen.ui.common.ExportedActivity
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity
import com.talriren.pen.ui.notice.NoticeDetailActivity
import com.talriren.pen.winset.WinsetDialogFragment
import com.bumptech.glide.Glide
import app.task.ServerResponse
import app.network.TaggedHolder
import app.notice.NoticeDetailViewModel
import listener.RefreshCallback
import app.prefs.PenLog
import org.json.JSONException
import org.json.JSONObject
import androidx.fragment.app.FragmentActivity

/**
 * Request and dialog callback shared by several screens; [kind] selects the behaviour,
 * [target] and [context] hold the objects it works on.
 */
class DispatchListener : RequestCallback, RefreshCallback {
    /**
     * Selects the branch in every method; values outside the listed cases fall to each method's
     * else branch.
     */
    val kind: Int
    /**
     * Untyped on purpose so one class can serve many screens; a branch given the wrong type throws
     * ClassCastException at its cast.
     */
    val target: Any?
    val context: Any?

    override fun onError2(requestCode: Int, tag: Any?, error: BaseController.Error?, errorCode: String?) {
        // Kind 0 is the account request, 1 the artist comment list, 2 the repost list, and
        // anything else a version check on an ExportedActivity.
        when (kind) {
            0 -> {
                val response = errorCode
                val category: PLog.LogCategory? = PLog.LogCategory.SSO_AUTH
                PenLog.logError("e2.g", category, "onError, requestAccount")
                // Only these four codes can trigger a retry, and only while the manager still has
                // a request pending.
                if ("LIC_4102" == response || "SCOM_6201" == response || "SCOM_6301" == response || "SCOM_6401" == response) {
                    val manager = this.target as SsoAccountManager
                    if (manager.pendingRequest) {
                        // The flag is cleared before retrying, so a later error reaching this
                        // check with the flag already false goes to the FAIL callback instead of
                        // retrying again.
                        manager.pendingRequest = false
                        manager.requestAccessToken(this.context as AuthCallback?, true)
                        return
                    }
                }
                // Reached for every other code, including the null errorCode passed from
                // onResponse2: a missing result gives onError2(..., INVALID_RESPONSE, null), no
                // code matches, so the callback gets FAIL.
                val callback = this.context as AuthCallback?
                if (callback != null) {
                    callback.onResult(Enums.AccountProcessStatus.FAIL)
                }
            }
            1 -> org.slf4j.helpers.c_2.U0((this.context as ArtistCommentListFragment).activity, false)
            2 -> {
                val TAG2 = "com.talriren.pen.ui.artwork.social.h"
                vellalor.picker3.widget.m_2.x("onError - errorCode : ", errorCode, TAG2, PLog.LogCategory.SERVER)
                val artworkRepostListFragment = this.target as ArtworkRepostListFragment
                org.slf4j.helpers.c_2.U0(artworkRepostListFragment.activity, false)
                if (artworkRepostListFragment.activity != null) {
                    val errorType: Enums.ERROR_TYPE
                    val onDialogClickCallback: RepostClickListener
                    // Code SCOM_8072 gives the already-reposted dialog with listener variant 0;
                    // any other code, null included, gives the save-failure dialog with variant 1.
                    if ("SCOM_8072" == errorCode) {
                        errorType = Enums.ERROR_TYPE.ALREADY_REPOSTED
                        onDialogClickCallback = RepostClickListener(this, 0)
                    } else {
                        errorType = Enums.ERROR_TYPE.SAVE_FAIL
                        onDialogClickCallback = RepostClickListener(this, 1)
                    }
                    WinsetDialogFragment.showFragment(
                        artworkRepostListFragment.activity,
                        ErrorDialogFragment.newInstance(errorType, requestCode, onDialogClickCallback, null)
                    )
                }
            }
            else -> {
                // Target must be an ExportedActivity; the error dialog carries this instance
                // wrapped in an ActivityActionCallback of variant 3.
                val exportedActivity = this.target as ExportedActivity
                if (raltatia.jvm.internal.m_2.q(exportedActivity)) {
                    WinsetDialogFragment.showFragment(exportedActivity, ErrorDialogFragment.newInstance(
                        Enums.ERROR_TYPE.DATA_LOAD_FAIL, requestCode, ActivityActionCallback(this, 3), null
                    ))
                }
            }
        }
    }

    /**
     * Same kind numbering as onError2; parse failures are passed to it so the error branch of the
     * same kind handles them.
     */
    override fun onResponse2(requestCode: Int, tag: Any?, url: Url?, response: ServerResponse?) {
        when (kind) {
            0 -> {
                try {
                    // Response must be non-null here, since the non-null assertion throws
                    // NullPointerException, which the JSONException catch does not handle.
                    if ("SCOM_1401" == response!!.code) {
                        val category: PLog.LogCategory? = PLog.LogCategory.SSO_AUTH
                        PenLog.logError("e2.g", category, "This user is not registered")
                    } else {
                        // This code ends the call with no callback at all, unlike SCOM_1401, which
                        // only logs and then still reaches the SUCCESS callback below.
                        if ("SCOM_7032" == response.code) {
                            return
                        }
                        val result: JSONObject? = response.result
                        if (result == null) {
                            onError2(requestCode, tag, BaseController.Error.INVALID_RESPONSE, null)
                            return
                        }
                        val manager = this.target as SsoAccountManager
                        // The account is set, its email updated and the raw JSON saved, in that
                        // order; a JSONException at any step skips the rest.
                        manager.setAccount(PenUpAccount(result))
                        SsoAccountManager.updateEmail(manager, result)
                        PenUpAccount.saveToSharedPreferences(result.toString())
                    }
                } catch (e: JSONException) {
                    // The return stops the SUCCESS callback from also running after onError2 has
                    // already reported FAIL.
                    onError2(requestCode, tag, BaseController.Error.INVALID_RESPONSE, null)
                    return
                }
                val callback = this.context as AuthCallback?
                if (callback != null) {
                    callback.onResult(Enums.AccountProcessStatus.SUCCESS)
                }
            }
            1 -> {
                // In this kind the fragment is in context and the reply in target, which is what
                // the ArtistCommentListFragment constructor sets up.
                val artistCommentListFragment = this.context as ArtistCommentListFragment
                org.slf4j.helpers.c_2.U0(artistCommentListFragment.activity, false)
                val replyManager = artistCommentListFragment.replyManager
                if (replyManager != null) {
                    // Reloads the replies under the edited item's parent with the EDIT request
                    // type, then re-requests the main list and refreshes the comment item.
                    replyManager.requestReplies(
                        (this.target as ReplyItem).parentActivityId,
                        artistCommentListFragment.requestController as CommentListController,
                        artistCommentListFragment.mArtistCommentAdapter,
                        -1,
                        DetailConstants.ReplyListRequestType.EDIT,
                        null
                    )
                }
                artistCommentListFragment.requestController.request()
                ArtistCommentListFragment.updateCommentItem(artistCommentListFragment)
            }
            2 -> {
                val artworkRepostListFragment = this.target as ArtworkRepostListFragment
                // The list reloads before any check, so it refreshes even when the response or
                // activity is missing.
                artworkRepostListFragment.loadData()
                if (artworkRepostListFragment.activity == null || response == null) {
                    val TAG2 = "com.talriren.pen.ui.artwork.social.h"
                    val category: PLog.LogCategory? = PLog.LogCategory.NETWORK
                    PenLog.logWarn(TAG2, category, "${DispatchListener::class.java.canonicalName}response is null")
                } else {
                    val result: JSONObject? = response.result
                    if (result == null) {
                        val TAG3 = "com.talriren.pen.ui.artwork.social.h"
                        val category2: PLog.LogCategory? = PLog.LogCategory.NETWORK
                        PenLog.logWarn(TAG3, category2, "${DispatchListener::class.java.canonicalName}result is null")
                        // Only for this code is the activity cast to ArtworkDetailActivity to show
                        // the load-failure dialog; other codes with no result only log.
                        if ("SCOM_4002" == response.code) {
                            (artworkRepostListFragment.activity as ArtworkDetailActivity).showLoadFailDialog()
                        }
                    } else {
                        try {
                            val artworkItem = ArtworkItem(result)
                            // The parsed item is posted as message what=1 on the artwork
                            // observable's handler, so observers receive it on that handler's
                            // thread rather than here.
                            val handler = ObserverHub.getInstance().registry.getArtworkObservable().handler
                            val obtainMessage = handler.obtainMessage(1)
                            obtainMessage.obj = artworkItem
                            handler.sendMessage(obtainMessage)
                        } catch (e: JSONException) {
                            val TAG4 = "com.talriren.pen.ui.artwork.social.h"
                            val category4: PLog.LogCategory? = PLog.LogCategory.IO
                            PenLog.logErrorTrace(TAG4, category4, e.message, e)
                        }
                        // Runs whether or not the ArtworkItem parsed, so the artwork view is
                        // invalidated even after a logged JSON error.
                        artworkRepostListFragment.invalidateArtwork()
                    }
                }
            }
            else -> {
                val exportedActivity = this.target as ExportedActivity
                if (raltatia.jvm.internal.m_2.q(exportedActivity)) {
                    try {
                        // A null version item and a JSON error both go to onError2, which shows
                        // the data-load failure dialog on the same activity.
                        val versionItem = VersionCheckController.parseVersion(response)
                        if (versionItem == null) {
                            onError2(requestCode, tag, BaseController.Error.INVALID_RESPONSE, null)
                        } else {
                            ExportedActivity.showUpdateDialogIfOutdated(exportedActivity, versionItem.minimum)
                        }
                    } catch (e: JSONException) {
                        onError2(requestCode, tag, BaseController.Error.INVALID_RESPONSE, null)
                    }
                }
            }
        }
    }

    /**
     * Click kinds are numbered apart from request kinds: here 0 is the comment action handler, 3
     * the comment section, and 4 and 5 do nothing on cancel.
     */
    override fun onNegativeClick() {
        when (kind) {
            0 -> {
                val service = (this.target as CommentActionHandler).service
                service.commentView.clearAndHideKeyboard(this.context as FragmentActivity)
            }
            1 -> (this.context as ViewFullScreenActivity).finish()
            2 -> (this.context as Activity).finish()
            3 -> {
                val commentSectionController = this.target as CommentSectionController
                val fragmentActivity = this.context as FragmentActivity
                val binding = commentSectionController.binding
                binding.drawingComment.clearCanvas()
                binding.commentView.clearAndHideKeyboard(fragmentActivity)
                // The reply target is cleared together with the canvas and text, so the next
                // comment is no longer sent as a reply.
                commentSectionController.replyTargetId = null
            }
            4, 5 -> {}
            else -> (this.context as NoticeDetailActivity).finish()
        }
    }

    /**
     * The status argument is only read by kind 3; the other branches ignore it.
     */
    override fun onPositiveClick(status: Int) {
        when (kind) {
            0 -> {
                val response = this.context as FragmentActivity
                org.slf4j.helpers.c_2.U0(response, true)
                val commentActionHandler = this.target as CommentActionHandler
                commentActionHandler.handleComment(commentActionHandler.comment)
            }
            1 -> {
                val viewFullScreenActivity = this.context as ViewFullScreenActivity
                Glide.with(viewFullScreenActivity).load((this.target as ArtworkLoadListener).artworkUrl).into(viewFullScreenActivity.binding.artworkImage)
            }
            2 -> {
                val repostDetailRequestpl = (this.target as ArtworkDetailInfo).detailRequest
                if (repostDetailRequestpl != null) {
                    // A missing intent gives null, which is not true, so the request falls back to
                    // the detail URL with the request's id appended.
                    if ((this.context as Activity).intent?.getBooleanExtra("viewed_by_recommend", false) == true) {
                        repostDetailRequestpl.requestDetail()
                    } else {
                        repostDetailRequestpl.startRequest(0, Url.withAppendedId(Artwork.DETAIL_URL, repostDetailRequestpl.id))
                    }
                }
            }
            3 -> {
                // Statuses 5 and 8 send the drawing canvas URI to the pending listener; any other
                // status sends the typed text instead.
                if (status == 5 || status == 8) {
                    val commentSectionController = this.target as CommentSectionController
                    val onUploadListener = commentSectionController.pendingState
                    if (onUploadListener != null) {
                        (onUploadListener as TaggedHolder).notifyUri(commentSectionController.binding.drawingComment.drawUri)
                    }
                } else {
                    val fragmentActivity = this.context as FragmentActivity
                    org.slf4j.helpers.c_2.U0(fragmentActivity, true)
                    val commentSectionController2 = this.target as CommentSectionController
                    val onUploadListener2 = commentSectionController2.pendingState
                    if (onUploadListener2 != null) {
                        (onUploadListener2 as TaggedHolder).notifyText(commentSectionController2.binding.commentView.editText)
                    }
                }
            }
            // Kinds 4 and 5 swap roles: for 4 the activity is in context and the Intent in target,
            // for 5 the reverse.
            4 -> (this.context as SpenColoringActivity).startPostArtwork(this.target as Intent)
            5 -> (this.target as SpenLiveDrawingActivity).launchPostActivity(this.context as Intent)
            else -> {
                org.slf4j.helpers.c_2.U0(this.context as NoticeDetailActivity, true)
                (this.target as NoticeDetailViewModel).load()
            }
        }
    }

    /**
     * General form; the caller must pair variant with target and context types that match the
     * branch it will hit.
     */
    constructor(variant: Int, target: Any?, context: Any?) {
        this.kind = variant
        this.target = target
        this.context = context
    }

    /**
     * Argument order differs from the first constructor: the activity goes to context, the
     * listener to target, and the last argument becomes kind.
     */
    constructor(
        fragmentActivity: FragmentActivity?,
        listener: Any?,
        exceptionArray: Int
    ) {
        kind = exceptionArray
        this.context = fragmentActivity
        this.target = listener
    }

    /**
     * Fixes kind to 1 for the artist comment list, with the fragment as context and the reply item
     * as target.
     */
    constructor(fragment: ArtistCommentListFragment?, item: ReplyItem?) {
        kind = 1
        this.context = fragment
        this.target = item
    }
}

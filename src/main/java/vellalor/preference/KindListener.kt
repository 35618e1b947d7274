/*
 * Routes callbacks from many listener interfaces (seek bars, dialogs, server requests, comment
 * deletion, account and notification events) into a single class, where each instance's `type`
 * picks a branch inside every callback and `target` is cast to the object that branch works on.
 * The same type number means a different target in different callbacks: type 0 is a
 * SeekBarPreference in the seek bar callbacks but an ArtworkDetailBaseActivity in onConfirm. A
 * caller must therefore build each instance with a type and target that match the callback it will
 * be registered for, or the cast throws ClassCastException. The two constructor fields are the
 * only state, and no call order is needed beyond what each interface imposes.
 */
package vellalor.preference

import android.content.DialogInterface
import android.view.View

import app.account.SsoAccountManager
import listener.RefreshCallback
import app.callback.NotificationListener
import com.privivik.pen.R
import com.talriren.pen.account.auth.AccountType
import com.talriren.pen.common.Enums
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.common.tools.PenUpApp
import com.talriren.pen.controller.AgreementController
import com.talriren.pen.controller.ArtworkController
import com.talriren.pen.controller.BaseController
import com.talriren.pen.controller.BaseListController
import com.talriren.pen.controller.CallbackDispatcher
import com.talriren.pen.controller.CollectionController
import com.talriren.pen.controller.CommentListController
import com.talriren.pen.controller.CommentListRequest
import com.talriren.pen.controller.RequestCallback
import com.talriren.pen.controller.request.db.PenupDraftsProvider
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.internal.sketchFilter.`SketchImage$Type`
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.model.CommentItem
import com.talriren.pen.model.DraftItem
import com.talriren.pen.model.ReplyItem
import com.talriren.pen.model.content.artwork.Artwork
import com.talriren.pen.ui.SplashActivity
import com.talriren.pen.ui.artist.ArtistCommentAdapter
import com.talriren.pen.ui.artist.ArtistCommentListFragment
import com.talriren.pen.ui.artwork.ArtworkDetailBaseActivity
import com.talriren.pen.ui.artwork.social.ArtworkCommentBaseFragment
import com.talriren.pen.ui.collection.CollectionEditorActivity
import com.talriren.pen.ui.collection.CollectionListAdapter
import com.talriren.pen.ui.collection.CollectionRequestCallback
import com.talriren.pen.ui.coloring.social.AbstractCommentListFragment
import com.talriren.pen.ui.comment.drawing.DrawingCommentView
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.common.UserInfoCallback
import com.talriren.pen.ui.common.dialog.CommentDeleteListener
import com.talriren.pen.ui.common.dialog.DialogAction
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.draft.DraftDetailActivity
import com.talriren.pen.ui.draft.DraftListActivity
import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil
import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.childfragments.BrushSettingsTextureImageCropActivity
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter
import com.talriren.pen.ui.drawing.activity.propainting.view.AutoSaveController
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.drawing.activity.propainting.view.RecordButtonController
import com.talriren.pen.ui.livedrawing.social.LiveDrawingCommentBaseFragment
import com.talriren.pen.ui.main.MainBaseActivity
import com.talriren.pen.ui.setup.BlockedAccountActivity
import com.talriren.pen.ui.setup.SaResponseReceiverActivity
import com.talriren.pen.winset.WinsetDialogFragment

import app.drawing.storage.FileDeleter
import drafthelper.DraftFileConsumer
import app.drawing.actions.DraftIntentHelper
import app.database.DraftManager
import listener.ConfirmationListener
import listener.DialogListener

import org.json.JSONException

import vellalor.appcompat.widget.SeslSeekBar
import vellalor.appcompat.widget.SeslSeekBarChangeListener

import task.SketchFilterTask
import app.task.ServerResponse

import app.prefs.PenLog
import callbacks.DeleteListener
import app.prefs.NetworkUtils

/**
 * Shared listener implementation; [type] selects which behaviour applies to [target].
 */
class KindListener(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : SeslSeekBarChangeListener, DialogAction, ConfirmationListener, RequestCallback,
    DialogListener, RefreshCallback, CommentDeleteListener, NotificationListener, DeleteListener {

    /** The push registration is gone (type 0: the device account was removed): sign out. */
    override fun onCountChanged() {
        (target as SsoAccountManager).signOutAndRedirect()
    }

    /**
     * Does the same as onCountChanged. The `target` itself is signed out, not the getInstance
     * singleton, so for this callback `target` must be an SsoAccountManager whatever `type` is.
     */
    override fun onReset() {
        (target as SsoAccountManager).signOutAndRedirect()
    }

    /**
     * Both dialog buttons lead here and onNegativeClick repeats the same branches, so the dialog has
     * one outcome whichever button is pressed.
     */
    override fun onPositiveClick(requestCode: Int) {
        // requestCode is ignored. Type 0 only signs out, 1 signs out and lets the splash screen
        // proceed, 2 hides the progress dialog and then signs out, and any other value, negative
        // ones included, shows the blocking dialog.
        when (type) {
            // The manager comes from the application context, so `target` is never read for type 0
            // and may even be null.
            0 -> SsoAccountManager.getInstance(PenUpApp.instance.applicationContext).signOutAndRedirect()
            1 -> {
                // Sign-out starts first, and only afterwards does the splash activity continue
                // with checkFcmTokenAndProceed.
                SsoAccountManager.getInstance(PenUpApp.instance.applicationContext).signOutAndRedirect()
                (target as SplashActivity).checkFcmTokenAndProceed()
            }
            2 -> {
                (target as MainBaseActivity).showProgressDialog(false)
                SsoAccountManager.getInstance(PenUpApp.instance.applicationContext).signOutAndRedirect()
            }
            else -> (target as BlockedAccountActivity).showBlockingDialog()
        }
    }

    /**
     * b acts only for types 0 and 2. Any other type makes it a no-op.
     */
    override fun b(seekBar: SeslSeekBar) {
        when (type) {
            0 -> {
                // This local shadows the `target` property with its cast form for the rest of the
                // branch.
                val target = target as SeekBarPreference
                // b sets Q0 to false and d sets it to true, while c reads it. The three callbacks
                // share this flag on the preference.
                target.Q0 = false
                // SeekBarPreference.C runs only when progress plus N0 differs from M0. For
                // example, progress 30 with N0 10 and M0 40 makes no call, but with M0 35 it calls
                // C.
                if (seekBar.progress + target.N0 != target.M0) {
                    SeekBarPreference.C(target, seekBar)
                }
            }
            2 -> {
                // Only the contrast seek bar starts a new SketchFilterTask. Every call builds and
                // executes a fresh task.
                if (seekBar.id == R.id.seekbar_contrast) {
                    SketchFilterTask(
                        target as PhotoDrawingImageCropActivity,
                        `SketchImage$Type`.CHANGE_CONTRAST
                    ).execute()
                }
            }
        }
    }

    override fun c(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
        when (type) {
            0 -> {
                // Type 0 ignores programmatic progress changes, including the snaps done by other
                // branches of this method.
                if (fromUser) {
                    val target = target as SeekBarPreference
                    // Because d sets Q0 true and b sets it false, when T0 is false C runs only
                    // outside the span between a d call and the next b call.
                    if (target.T0 || !target.Q0) {
                        SeekBarPreference.C(target, seekBar)
                    }
                }
            }
            1 -> {
                val target = target as DrawingCommentView
                // Progress is used directly as the brush size, so 12 becomes 12.0f.
                target.binding.canvasView.setBrushSize(progress.toFloat())
                // The call is skipped when scrollView is null. Otherwise it asks the scroll view's
                // parents not to intercept touch events while the brush size changes.
                target.scrollView?.requestDisallowInterceptTouchEvent(true)
            }
            2 -> {
                // Progress 0 is raised to 1 and the rest of this branch is skipped for that call,
                // so the labels never show 0%.
                if (progress < 1) {
                    seekBar.progress = 1
                    return
                }
                val target = target as PhotoDrawingImageCropActivity
                // The opacity bar sets alpha to progress/100, so 50 gives 0.5f, and it writes
                // "50%" into resetText. Any other bar writes its value only into sizeLabel.
                if (seekBar.id == R.id.seek_bar_opacity) {
                    if (target.cropImageView != null && target.cropImageView!!.imageView != null) {
                        // Alpha changes only when both cropImageView and its imageView exist, but
                        // the label below is updated either way.
                        target.cropImageView!!.imageView.alpha = progress / 100.0f
                    }
                    // String.format uses the default locale, so the digits follow the device's
                    // locale.
                    target.binding.resetText.text = String.format("%d%%", progress)
                } else {
                    target.binding.sizeLabel.text = String.format("%d%%", progress)
                }
            }
            else -> {
                val target = target as BrushSettingsTextureImageCropActivity
                // Values under minProgress are snapped up. With minProgress 10, progress 4 sets
                // the bar to 10 and skips the alpha and title update for this call.
                if (progress < target.minProgress) {
                    seekBar.progress = target.minProgress
                    return
                }
                // Float division maps 75 to 0.75f. The safe calls skip the update when
                // cropImageView or imageView is null.
                target.cropImageView?.imageView?.alpha = progress.toFloat() / 100
                val mBinding = target.mBinding
                // progressFormat must take a single integer argument, the progress.
                val format = String.format(target.progressFormat, progress)
                mBinding.titleText.text = format
            }
        }
    }

    /**
     * Only type 0 reacts to d, marking Q0 true until b clears it.
     */
    override fun d(seekBar: SeslSeekBar) {
        when (type) {
            0 -> (target as SeekBarPreference).Q0 = true
        }
    }

    /** The draft delete dialog's answer (type 3) is the confirmation below. */
    override fun onDeleteConfirmed(draftId: String) = onConfirm(draftId)

    /**
     * Only the type 2 branch reads id. Type 3 is also reached through onDeleteConfirmed with the
     * draft id, which this branch ignores.
     */
    override fun onConfirm(id: String?) {
        when (type) {
            // Type 0 passes all work to the static sendArtworkUpdate with the detail activity.
            0 -> ArtworkDetailBaseActivity.sendArtworkUpdate(target as ArtworkDetailBaseActivity)
            1 -> {
                val activity = target as CollectionEditorActivity
                val selectedArtworks = activity.selectedList
                // A null selection makes the whole branch a no-op, including skipping
                // selectAllArtworks(false).
                if (selectedArtworks != null) {
                    // The selection is appended to deleteList, which may already hold earlier
                    // items, but the count drops only by the selection's size. With 10 artworks
                    // and 3 selected, the count becomes 7.
                    activity.deleteList.addAll(selectedArtworks)
                    activity.artworkCount -= selectedArtworks.size
                    val count = activity.artworkCount
                    // The collection and the list entry at selectedPosition both receive the new
                    // count. A null collectionList skips the entry, and an out-of-range
                    // selectedPosition makes get throw.
                    activity.collection?.artworkCount = count
                    (activity.collectionList?.get(activity.selectedPosition) as CollectionItem?)
                        ?.artworkCount = activity.artworkCount
                    // The fragment's artworkList is copied into removedArtworks and then cleared.
                    // If removedArtworks is null, the list is still cleared.
                    val fragment = activity.artworkFragment
                    if (fragment != null) {
                        val selectedItems = fragment.artworkList
                        if (selectedItems != null) {
                            fragment.removedArtworks?.addAll(selectedItems)
                            selectedItems.clear()
                        }
                    }
                    // removeMovedArtworks runs after artworkList has been emptied.
                    activity.artworkFragment?.removeMovedArtworks()
                    // A server request is sent only while deleteList holds something, which may
                    // include items queued before this call.
                    if (activity.deleteList.isNotEmpty()) {
                        // The controller has no second argument. Its result goes to a
                        // CollectionRequestCallback for this activity with kind 0.
                        val controller = CollectionController(activity, null)
                        controller.setRequestListener(
                            CollectionRequestCallback(
                                activity,
                                0
                            )
                        )
                        // Ids are joined with a comma after each one, so ids 5 and 9 give "5,9,".
                        val ids = StringBuilder()
                        var i = 0
                        while (i < activity.deleteList.size) {
                            ids.append(
                                (activity.deleteList[i] as ArtworkItem).id
                            ).append(',')
                            i++
                        }
                        // Request code 3 is sent with the artwork-list delete URL carrying the ids
                        // parameter.
                        controller.startDelete(
                            3,
                            Url.appendParameters(
                                Artwork.DELETE_ARTWORK_LIST_URL,
                                Url.Parameter("ids", ids.toString())
                            )
                        )
                        // The progress dialog is shown only after the request has been started.
                        activity.showProgressDialog(true)
                    }
                    // The selection is cleared whether or not a request was sent.
                    activity.selectAllArtworks(false)
                }
            }
            2 -> {
                val target = target as CollectionListAdapter
                // id is passed through unchanged and may be null.
                target.deleteCollection(id)
            }
            3 -> {
                val activity = target as DraftDetailActivity
                // The artist count for the current account is refreshed even when no draft is
                // loaded.
                ObserverHub.getInstance()
                    .registry.getArtistCountObservable()
                    .refreshItem(SsoAccountManager.getInstance(activity).accountId, null)
                val draft = activity.currentDraft
                if (draft != null) {
                    // Message 0 carries the draft object and is queued on the draft observable's
                    // handler, so observers react later on that handler's thread.
                    val handler = ObserverHub.getInstance().registry.getDraftObservable().handler
                    val message = handler.obtainMessage(0)
                    message.obj = draft
                    handler.sendMessage(message)
                    // Drafts with drawingMode 2 also post message 1 carrying only the draft id to
                    // the live-drawing observable.
                    if (draft.drawingMode == 2) {
                        val liveDrawingHandler =
                            ObserverHub.getInstance().registry.getLiveDrawingObservable().handler
                        val idMessage = liveDrawingHandler.obtainMessage(1)
                        idMessage.obj = draft.id
                        liveDrawingHandler.sendMessage(idMessage)
                    }
                }
            }
            else -> {
                val activity = target as DraftListActivity
                // With no fragment or no adapter, nothing happens, and edit mode and the bottom
                // bar stay as they are.
                activity.draftListFragment?.let { fragment ->
                    fragment.adapter5?.let { adapter ->
                        val selectedList = adapter.selectedItems as ArrayList<DraftItem>
                        // Items are removed from the adapter before a single notifyDataSetChanged
                        // redraws the list.
                        for (draft in selectedList) {
                            adapter.items?.remove(draft)
                        }
                        adapter.notifyDataSetChanged()
                        if (selectedList.isNotEmpty()) {
                            // Thumbnail loading is cancelled before any files or rows are deleted.
                            DraftManager.thumbnailLoader.cancel()
                            if (selectedList.isNotEmpty()) {
                                // One placeholder is added per draft, and the trailing comma is
                                // removed below. Two drafts give "draft_page_id IN (?,?," and then
                                // "draft_page_id IN (?,?)".
                                val selection = StringBuilder("draft_page_id IN (")
                                val selectionArgs = ArrayList<String>()
                                for (draft in selectedList) {
                                    // Each draft's files are deleted in the same loop that adds
                                    // its placeholder and id argument, so arguments stay in
                                    // placeholder order.
                                    DraftManager.deleteDraftFiles(draft)
                                    selection.append("?,")
                                    selectionArgs.add(draft.id.toString())
                                }
                                selection.deleteCharAt(selection.length - 1).append(")")
                                // A single delete on the drafts provider removes every selected
                                // row at once.
                                DraftManager.getContentResolver().delete(
                                    PenupDraftsProvider.CONTENT_URI,
                                    selection.toString(),
                                    selectionArgs.toTypedArray()
                                )
                            }
                            // FileDeleter(1) is applied to each draft before the selection is
                            // emptied.
                            selectedList.forEach(FileDeleter(1))
                            selectedList.clear()
                            // The progress dialog is hidden only when something was selected, but
                            // edit mode and the bottom bar are turned off whenever the adapter
                            // exists.
                            activity.showProgressDialog(false)
                        }
                        activity.setEditMode(false)
                        activity.setBottomBarVisible(false)
                    }
                }
            }
        }
    }

    /**
     * which is compared with DialogInterface constants. Any value other than BUTTON_POSITIVE or
     * BUTTON_NEGATIVE, such as BUTTON_NEUTRAL, does nothing for either type.
     */
    override fun onChoiceSelected(which: Int) {
        when (type) {
            0 -> if (which != DialogInterface.BUTTON_NEGATIVE) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    PenLog.info(
                        "com.talriren.pen.ui.drawing.activity.propainting.view.d",
                        PLog.LogCategory.COMMON,
                        "Continue auto saved draft"
                    )
                    // The cast happens only on the positive path, after the first log line.
                    val controller = target as AutoSaveController
                    // previewEnabled is cleared before the draft opens, whether or not opening
                    // goes ahead, so the next release keeps the brush model.
                    BrushModelUtil.getInstance().previewEnabled = false
                    PenLog.debug(
                        "com.talriren.pen.ui.drawing.activity.propainting.view.d",
                        PLog.LogCategory.COMMON, "[Draft] openAutoSavedDraft() called"
                    )
                    // Extras are added only when both a draft and an activity exist. The draft and
                    // the activity's own intent are handed to putDraftExtras.
                    if (controller.draft != null && controller.getActivity() != null) {
                        PenLog.info(
                            "com.talriren.pen.ui.drawing.activity.propainting.view.d",
                            PLog.LogCategory.COMMON,
                            "Open auto saved draft"
                        )
                        DraftIntentHelper(controller.getActivity() as BaseActivity).putDraftExtras(
                            controller.draft,
                            controller.getActivity()!!.intent
                        )
                    }
                }
            } else {
                PenLog.info(
                    "com.talriren.pen.ui.drawing.activity.propainting.view.d",
                    PLog.LogCategory.IO,
                    "Delete auto saved draft"
                )
                // The negative button takes the delete path for the auto-saved draft.
                val controller = target as AutoSaveController
                val presenter = controller.presenter
                // The auto-saved draft files are deleted only when a presenter exists. false is
                // sent to emitter in either case.
                if (presenter != null) {
                    (presenter as ProDrawingPresenter).getAutoSavedDraft()
                        .ifPresent(DraftFileConsumer(null, 1))
                }
                // With no emitter, nothing is emitted.
                controller.emitter?.onNext(false)
            }
            else -> {
                // Every type other than 0 treats target as a RecordButtonController. Positive
                // saves the recording, and negative restores the earlier recording state.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        (target as RecordButtonController).saveRecording()
                    }
                } else {
                    val target = target as RecordButtonController
                    // previousStatus 1 restarts the timer, and 3 shows the blank space and
                    // refreshes the buttons. Any other status leaves the view unchanged.
                    val state = target.previousStatus
                    if (state == 1) {
                        target.startTimer()
                    } else if (state == 3) {
                        target.recordLayout.blankSpace.visibility = View.VISIBLE
                        target.updateRecordButton()
                        target.updateExpandedButtons()
                    }
                }
            }
        }
    }

    /**
     * Type 0 ignores cancel. Other types restore the recording state exactly as the negative
     * button does, so dismissing the dialog and pressing negative end the same way.
     */
    override fun onCancel() {
        when (type) {
            0 -> {}
            else -> {
                val target = target as RecordButtonController
                val state = target.previousStatus
                if (state == 1) {
                    target.startTimer()
                } else if (state == 3) {
                    target.recordLayout.blankSpace.visibility = View.VISIBLE
                    target.updateRecordButton()
                    target.updateExpandedButtons()
                }
            }
        }
    }

    /**
     * Repeats onPositiveClick's branches. Both methods must be kept in step when a type changes.
     */
    override fun onNegativeClick() {
        when (type) {
            0 -> SsoAccountManager.getInstance(PenUpApp.instance.applicationContext).signOutAndRedirect()
            1 -> {
                SsoAccountManager.getInstance(PenUpApp.instance.applicationContext).signOutAndRedirect()
                (target as SplashActivity).checkFcmTokenAndProceed()
            }
            2 -> {
                (target as MainBaseActivity).showProgressDialog(false)
                SsoAccountManager.getInstance(PenUpApp.instance.applicationContext).signOutAndRedirect()
            }
            else -> (target as BlockedAccountActivity).showBlockingDialog()
        }
    }

    override fun onError2(
        i: Int,
        t: Any?,
        error: BaseController.Error?,
        message: String?
    ) {
        // Type 0 hides the progress dialog and logs, type 1 only logs, and other types ignore the
        // error. A null error is logged as "null".
        when (type) {
            0 -> {
                (target as UserInfoCallback).activity.showProgressDialog(false)
                PenLog.error(
                    "com.talriren.pen.ui.common.BaseActivity",
                    PLog.LogCategory.SERVER, "requestUpdateAgreement.onError // error = $error"
                )
            }
            1 -> PenLog.error(
                "com.talriren.pen.ui.common.BaseActivity",
                PLog.LogCategory.SERVER, "requestRequiredAgreement.onError // error = $error"
            )
        }
    }

    override fun onResponse2(i: Int, t: Any?, url: Url?, response: ServerResponse?) {
        when (type) {
            // Type 0 only hides the progress dialog. The response itself is not read.
            0 -> (target as UserInfoCallback).activity.showProgressDialog(false)
            1 -> {
                val baseActivity = target as BaseActivity
                try {
                    // Agreements are parsed only when the response asks for them (for a signed-in
                    // account or a guest).
                    if (raltatia.reflect.AppUtils.isAgreementRequired(response, baseActivity.loginManager.hasAccount())) {
                        // The parsed list is stored on the activity before the emptiness check, so
                        // a null or empty result is kept there while the toast is shown.
                        baseActivity.fragments =
                            AgreementController.parseAgreements(response)
                        if (baseActivity.fragments.isNullOrEmpty()) {
                            // The message is error_dialog_could_not_load with agreement_string
                            // inserted.
                            DrawingViewUtils.showToastWithDuration(
                                baseActivity,
                                0,
                                baseActivity.getString(
                                    R.string.error_dialog_could_not_load,
                                    baseActivity.getString(R.string.agreement_string)
                                )
                            )
                        } else {
                            // Agreement URLs are saved before any dialog or activity starts, keyed
                            // by whether an account exists.
                            raltatia.reflect.AppUtils.saveAgreementUrls(
                                baseActivity.fragments,
                                baseActivity.loginManager.hasAccount()
                            )
                            // For the account type compared here, G0 chooses between starting b0's
                            // intent with request code 4001 and requesting user info through
                            // SaResponseReceiverActivity.
                            if (AccountType.SAMSUNG_ACCOUNT == baseActivity.loginManager.getAccountType()) {
                                if (raltatia.jvm.internal.m_2.G0()) {
                                    baseActivity.startActivityForResult(
                                        raltatia.jvm.internal.m_2.b0(),
                                        4001
                                    )
                                } else {
                                    SaResponseReceiverActivity.requestUserInfo(
                                        UserInfoCallback(
                                            baseActivity
                                        )
                                    )
                                }
                            } else {
                                // Every other account type gets the agreement dialog, passing the
                                // parsed agreements, hasAccount, the isNotMinor result from the
                                // same response, and the activity's fragmentCallback.
                                raltatia.reflect.AppUtils.showAgreementDialog(
                                    baseActivity,
                                    baseActivity.fragments,
                                    baseActivity.loginManager.hasAccount(),
                                    raltatia.reflect.AppUtils.isNotMinor(
                                        response,
                                        baseActivity.loginManager.hasAccount()
                                    ),
                                    baseActivity.fragmentCallback
                                )
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // A parse failure is printed and shows the same "could not load" error.
                    // agreementList keeps whatever was assigned before the failure.
                    e.printStackTrace()
                    // A parse failure shows the same toast as an empty agreement list.
                    DrawingViewUtils.showToastWithDuration(
                        baseActivity,
                        0,
                        baseActivity.getString(
                            R.string.error_dialog_could_not_load,
                            baseActivity.getString(R.string.agreement_string)
                        )
                    )
                }
            }
        }
    }

    override fun onDeleteFailed() {
        when (type) {
            // Every branch does nothing while no activity is attached. Otherwise it calls U0 with
            // false and then shows a network toast when offline or a SAVE_FAIL error dialog when
            // online.
            0 -> {
                val target = target as ArtistCommentAdapter
                val fragment = target.fragment
                // Type 0 reaches the activity through the adapter's fragment, so a null fragment
                // also stops it.
                if (fragment != null && fragment.activity != null) {
                    org.slf4j.helpers.c_2.U0(fragment.activity, false)
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else {
                        val errorDialogFragment = ErrorDialogFragment.newInstance(
                            Enums.ERROR_TYPE.SAVE_FAIL,
                            0,
                            CallbackDispatcher(target, 2),
                            null
                        )
                        WinsetDialogFragment.showFragment(fragment.activity, errorDialogFragment)
                    }
                }
            }
            1 -> {
                val target = target as ArtworkCommentBaseFragment
                if (target.activity != null) {
                    org.slf4j.helpers.c_2.U0(target.activity, false)
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else {
                        val errorDialogFragment = ErrorDialogFragment.newInstance(
                            Enums.ERROR_TYPE.SAVE_FAIL,
                            0,
                            CallbackDispatcher(this, 5),
                            null
                        )
                        WinsetDialogFragment.showFragment(target.activity, errorDialogFragment)
                    }
                }
            }
            2 -> {
                val target = target as AbstractCommentListFragment
                if (target.activity != null) {
                    org.slf4j.helpers.c_2.U0(target.activity, false)
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else {
                        val errorDialogFragment = ErrorDialogFragment.newInstance(
                            Enums.ERROR_TYPE.SAVE_FAIL,
                            0,
                            CallbackDispatcher(this, 11),
                            null
                        )
                        WinsetDialogFragment.showFragment(target.activity, errorDialogFragment)
                    }
                }
            }
            else -> {
                val target = target as LiveDrawingCommentBaseFragment
                if (target.activity != null) {
                    org.slf4j.helpers.c_2.U0(target.activity, false)
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else {
                        val errorDialogFragment = ErrorDialogFragment.newInstance(
                            Enums.ERROR_TYPE.SAVE_FAIL,
                            0,
                            CallbackDispatcher(this, 19),
                            null
                        )
                        WinsetDialogFragment.showFragment(target.activity, errorDialogFragment)
                    }
                }
            }
        }
    }

    override fun removeComment(item: CommentItem?) {
        when (type) {
            0 -> {
                val target = target as ArtistCommentAdapter
                val fragment = target.fragment
                if (fragment != null && fragment.activity != null) {
                    org.slf4j.helpers.c_2.U0(fragment.activity, false)
                    // item must be non-null here because it is dereferenced with !! just after it
                    // is removed from the adapter.
                    target.items?.remove(item)
                    // Only replies are also removed from the request controller, which must be a
                    // CommentListRequest.
                    if (item!!.isReply) {
                        (fragment.requestController as CommentListRequest).removeReply(item as ReplyItem)
                    }
                    // The fanbook's list controller is requestController; its controller field holds the artist controller.
                    fragment.requestController.request()
                    (fragment as ArtistCommentListFragment).refreshArtistInfo()
                }
            }
            1 -> {
                // Types 1 to 3 check for null and for ReplyItem before removeReply, then refresh
                // whether or not a reply was removed.
                if (item != null && item.isReply && item is ReplyItem) {
                    (target as ArtworkCommentBaseFragment).commentListController.removeReply(item)
                }
                val fragment = target as ArtworkCommentBaseFragment
                fragment.refreshComments()
                // Type 1 also queues message 8 on the artwork observable's handler after
                // refreshing the comments.
                ObserverHub.getInstance()
                    .registry.getArtworkObservable().handler.let { handler -> handler.sendMessage(handler.obtainMessage(8)) }
                // The selected comment is cleared last, after the refresh has been requested.
                fragment.selectedComment = null
            }
            2 -> {
                if (item != null && item.isReply && item is ReplyItem) {
                    (target as AbstractCommentListFragment).commentRequest.removeReply(item)
                }
                val fragment = target as AbstractCommentListFragment
                // Type 2 reloads the whole comment list rather than removing the single item
                // locally.
                fragment.reloadComments()
                fragment.selectedComment = null
            }
            else -> {
                if (item != null && item.isReply && item is ReplyItem) {
                    (target as LiveDrawingCommentBaseFragment).commentRequest.removeReply(item)
                }
                val fragment = target as LiveDrawingCommentBaseFragment
                // The remaining types reload the mention data instead of the comment list.
                fragment.reloadMentionData()
                fragment.selectedComment = null
            }
        }
    }
}

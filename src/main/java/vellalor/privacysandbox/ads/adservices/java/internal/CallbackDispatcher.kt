/*
 * Routes callbacks from several unrelated call sites through one class. [kind] picks the branch in
 * accept, subscribe and onMenuItemClick, and each branch casts [first], [second] and the incoming
 * value to its own types. The brush path works in two steps. accept with kind 26 copies the
 * current brush settings into an item and clears BrushSettingsState. It then hands a kind-24
 * instance to BrushWriter, and that instance's dispatch deletes the item's old files and saves and
 * inserts the brush. The subscribe branches run database or bitmap work through Rx chains, forward
 * results to the emitter, and add each observer to the owning object's disposables.
 */
package vellalor.privacysandbox.ads.adservices.java.internal

import reactive.QueryEmitter
import reactive.SingleArgAction
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.account.SsoAccountManager
import app.brush.actions.BrushSettingsFragment
import app.brush.BrushCategoryQuery
import app.brush.BrushLibraryDatabase
import app.brush.db.BrushDispatcher
import app.brush.db.BrushInfoCallback
import app.brush.db.BrushWriter
import app.brush.db.InsertTask
import emitter.EmitterCallback
import app.drawing.layers.CommentItemListener
import app.prefs.NetworkUtils
import app.prefs.PenLog
import app.brush.manager.BrushSettingsManager
import app.brush.state.BrushSettingsState
import app.sync.TypedHolder
import app.tasks.BrushLoadTask

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo
import com.privivik.android.sdk.pen.SpenSettingBrushInfo
import com.privivik.pen.R
import com.talriren.pen.common.tools.PLog.LogCategory
import com.talriren.pen.controller.DispatchConsumer
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.model.CommentItem
import com.talriren.pen.model.ReplyItem
import com.talriren.pen.ui.artist.ArtistCommentAdapter
import com.talriren.pen.ui.artwork.social.CommentSectionController
import com.talriren.pen.ui.collection.CollectionListAdapter
import com.talriren.pen.ui.common.MessageCallback
import com.talriren.pen.ui.common.dialog.CollectionDeleteAlertDialogFragment
import com.talriren.pen.ui.common.dialog.CommentDeleteDialogFragment
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment
import com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment
import com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment
import com.talriren.pen.ui.common.dialog.RenameCollectionDialog
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushFilter
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushResultForwarder
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteListAdapter
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel
import com.talriren.pen.ui.drawing.activity.propainting.presenter.BrushSettingsApplier
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter

import io.reactivex.internal.observers.LambdaObserver

import java.io.File
import java.util.concurrent.Callable


import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shared callback object: [kind] selects which body runs for interfaces that several call sites use,
 * while [first] and [second] carry the values captured at the call site.
 */
class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : PopupMenu.OnMenuItemClickListener, CommentItemListener, SingleArgAction<Any?>, ObservableOnSubscribe<Any?>,
    BrushInfoCallback, BrushDispatcher {

    /**
     * The branch is chosen by kind: 23, 26, or any other value. Each branch casts first, second
     * and value without checks, so a kind paired with the wrong objects fails with a
     * ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // Finds the category named by the preset's title and copies the brush info's color
            // into its columns. Each item that passes BrushFilter(0) then goes to
            // DispatchConsumer(2, util, info). An unknown title leaves everything unchanged.
            23 -> {
                val util = first as BrushModelUtil
                val info = second as SpenSettingBrushInfo
                val preset = value as BrushPreset
                val instance = BrushModelUtil.instance
                val category = util.findBrush(preset.title)
                if (category != null) {
                    category.columns = info.color
                    category.items.stream().filter(BrushFilter(0))
                        .forEach(DispatchConsumer(2, util, info))
                }
            }
            // Here first and second may be null, but value must be a BrushItem. The item takes its
            // attribute and brush info from BrushSettingsManager, but it keeps its own color.
            26 -> {
                val fragment = first as BrushSettingsFragment?
                val holder = second as TypedHolder?
                val item = value as BrushItem
                val attributeInfo: SpenSettingBrushAttributeInfo = BrushSettingsManager.getAttributeInfo()
                // The item gets a new object built from the manager's attribute info, so it does
                // not hold the manager's instance.
                item.attributeInfo = SpenSettingBrushAttributeInfo(attributeInfo)
                val brushInfo: SpenSettingBrushInfo = BrushSettingsManager.getBrushInfo()
                val brushInfoCopy = SpenSettingBrushInfo(brushInfo)
                // The color is set on the object built above, not on the one returned by the
                // manager. This replaces the current color with the item's own color.
                brushInfoCopy.color = item.color
                item.brushInfo = brushInfoCopy
                // Reset the shared brush settings state before reloading the item
                val state = BrushSettingsState.getInstance()
                // The item's attribute and brush info were assigned before this reset, so clearing
                // these state fields does not clear the item's copies.
                state.defaultAttributeInfo = null
                state.defaultBrushInfo = null
                state.imagePath = null
                state.shapePath = null
                state.grainPath = null
                state.attributeInfo = null
                state.brushInfo = null
                state.modified = false
                state.previewBitmap = null
                state.selectedIndex = 0
                state.newBrushId = null
                // The reset does not touch repository, so it is still available after the fields
                // above are cleared.
                val repository = BrushSettingsState.getInstance().repository
                // dispatch in this class ignores kind and casts first to BrushRepository and
                // second to BrushItem, which these two arguments match.
                val dispatcher = CallbackDispatcher(24, repository, item)
                BrushWriter(dispatcher).save(BrushLoadTask(fragment, 2, item, holder))
            }
            else -> {
                // Any kind other than 23 and 26 lands here. The brush info may be null, and it is
                // passed through as it is.
                val presenter = first as ProDrawingPresenter
                val documentModel = second as ProPaintingDocumentModel
                val info = value as SpenSettingBrushInfo?
                val initialIndex = ProDrawingPresenter.INITIAL_INDEX
                // The document model is updated first. BrushSettingsApplier(info, 3) then runs
                // only if the presenter currently has an activity.
                documentModel.applyBrushInfo(info, BrushModelUtil.getInstance().refreshEnabled)
                presenter.getActivity().ifPresent(BrushSettingsApplier(info, 3))
            }
        }
    }

    /**
     * This method ignores kind. Without an account, activity must be an MessageCallback so sign-in
     * can be requested. With an account, a null item does nothing.
     */
    override fun onCommentSelected(item: CommentItem?) {
        // Both values come from the constructor. activity may be null when it is passed to
        // SsoAccountManager.getInstance.
        val controller = first as CommentSectionController
        val activity = second as Activity?
        if (SsoAccountManager.getInstance(activity).hasAccount()) {
            if (item != null) {
                val activityId: String?
                if (item.isReply()) {
                    // For a reply the target is the parent's activity id. If the item reports
                    // isReply but is not a ReplyItem, the safe cast gives null and replyTargetId
                    // becomes null.
                    val reply = item as? ReplyItem
                    activityId = reply?.parentActivityId
                } else {
                    activityId = item.activityId
                }
                // Stored before the mention text is set, so a reply to a reply points at the
                // parent thread rather than at the reply itself.
                controller.replyTargetId = activityId
                // The box starts with a mention of the comment's author, and takes the focus
                // unless the drawing comment is open.
                controller.binding.commentView.setMentionText(item, !controller.drawingCommentVisible)
            }
        } else {
            (activity as MessageCallback).dismiss()
        }
    }

    /**
     * Ignores kind. It deletes the item's old json, shape and grain files, then saves the brush,
     * applies its info, marks it modified and inserts it. holder only reaches
     * BrushResultForwarder(8, holder).
     */
    override fun dispatch(holder: TypedHolder?) {
        val repository = first as BrushRepository
        val item = second as BrushItem
        val tag = BrushRepository::class.java.canonicalName
        val jsonFile = File(item.jsonPath)
        // A file is deleted only if it exists, so a missing file is not logged as a failure. A
        // failed delete is logged, and the steps after it still run.
        if (jsonFile.exists() && !jsonFile.delete()) {
            PenLog.error(
                "com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", LogCategory.COMMON,
                "oldJsonFile.delete() failed"
            )
        }
        val shapeFile = File(item.shapeBitmapPath)
        if (shapeFile.exists() && !shapeFile.delete()) {
            PenLog.error(
                "com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", LogCategory.COMMON,
                "oldShapeFile.delete() failed"
            )
        }
        val grainFile = File(item.grainBitmapPath)
        if (grainFile.exists() && !grainFile.delete()) {
            PenLog.error(
                "com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", LogCategory.COMMON,
                "oldGrainFile.delete() failed"
            )
        }
        // Runs after all three deletions have been attempted, whatever their outcome, using the
        // attribute and brush info stored on the item.
        repository.saveBrush(item, item.attributeInfo, item.brushInfo)
        BrushRepository.applyBrushInfo(item.brushInfo, item)
        // isModified is set before insertBrush receives the item.
        item.isModified = true
        val observer = repository.insertBrush(item).c(BrushResultForwarder(8, holder))
        // The observer returned by the chain is kept in the repository's disposables, next to
        // those of the other repository calls.
        repository.disposables.b(observer)
    }

    /**
     * The Rx emitter is wrapped in QueryEmitter and passed to the overload below, so both entry
     * points take the same kind branches.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        subscribe(QueryEmitter(emitter))
    }

    override fun subscribe(emitter: QueryEmitter<Any?>) {
        // The branch is chosen by kind: 21 updates a category, 22 inserts a brush, 25 queries a
        // folder, and any other value processes a draft bitmap.
        when (kind) {
            // Updates rows of the category table whose category_name equals the preset's title.
            // SQLiteDatabase.update returns the number of rows changed, so a title with no
            // matching row yields 0. EmitterCallback(3, emitter) receives the result.
            21 -> {
                val database = first as BrushLibraryDatabase
                val preset = second as BrushPreset
                val categoryNames = BrushLibraryDatabase.categoryNames
                val values: ContentValues = BrushLibraryDatabase.categoryToValues(preset)
                // The writable database is obtained here, on the thread calling subscribe, before
                // the callable is built. Only the update itself is deferred into the callable.
                val writableDatabase: SQLiteDatabase = database.writableDatabase
                val whereArgs = arrayOf(preset.title)
                val callable = Callable { writableDatabase.update("category", values, "category_name = ?", whereArgs) }
                val observer = io.reactivex.internal.operators.observable.j_2<Any?>(callable, 0)
                    .e(schedulers.IoScheduler.io).a(mainthread.MainThreadScheduler.mainThread()).c(EmitterCallback(3, emitter))
                // The observer is kept in the database object's disposables.
                database.disposables.b(observer)
            }
            // Inserts the item's values through InsertTask. The item may be null, and it is passed
            // as it is to brushToValues. The result goes to EmitterCallback(9, emitter).
            22 -> {
                val database = first as BrushLibraryDatabase
                val item = second as BrushItem?
                val categoryNames = BrushLibraryDatabase.categoryNames
                val writableDatabase: SQLiteDatabase = database.writableDatabase
                val values: ContentValues = BrushLibraryDatabase.brushToValues(item)
                val insertTask = InsertTask(writableDatabase, values)
                val observer = io.reactivex.internal.operators.observable.j_2<Any?>(insertTask, 0).e(schedulers.IoScheduler.io)
                    .a(mainthread.MainThreadScheduler.mainThread()).c(EmitterCallback(9, emitter))
                database.disposables.b(observer)
            }
            // Builds a BrushCategoryQuery over the repository's dbHelper for the given folder
            // name, which may be null. The result goes to EmitterCallback(10, emitter).
            25 -> {
                val repository = first as BrushRepository
                val folderName = second as String?
                val dbHelper = repository.dbHelper
                val query = BrushCategoryQuery(dbHelper, folderName, 0)
                // Unlike kinds 21 and 22, this chain is given only the IO scheduler and no
                // main-thread scheduler.
                val observer = io.reactivex.internal.operators.observable.CreateObservable<Any?>(query).e(schedulers.IoScheduler.io)
                    .c(EmitterCallback(10, emitter))
                repository.disposables.b(observer)
            }
            else -> {
                // The bitmap may be null and is handed to BackgroundCallable(bitmap, 5). Results
                // and errors reach the emitter through separate callbacks, 11 and 14.
                val saver = first as DraftSaver
                val bitmap = second as Bitmap?
                val defaultZero = DraftSaver.DEFAULT_ZERO
                val task = com.airbnb.lottie.BackgroundCallable(bitmap, 5)
                val observable =
                    io.reactivex.internal.operators.observable.j_2<Any?>(task, 0).e(schedulers.IoScheduler.io).a(mainthread.MainThreadScheduler.mainThread())
                val onNext = EmitterCallback(11, emitter)
                val onError = EmitterCallback(14, emitter)
                val onComplete: io.reactivex.functions.Action = raltatia.jvm.internal.n_2.k
                val onSubscribe: io.reactivex.functions.Consumer<Any?> = raltatia.jvm.internal.n_2.l
                // Here the observer is built from four explicit callbacks and subscribed with
                // subscribe, rather than coming back from the chain as in the other branches.
                val observer = LambdaObserver<Any?>(onNext, onError, onComplete, onSubscribe)
                observable.subscribe(observer)
                // The subscribed observer is kept in the saver's disposables.
                saver.disposables.b(observer)
            }
        }
    }

    /**
     * kind 18 handles the comment menu, kind 20 the collection menu, and any other kind the color
     * palette menu. Every branch returns false, so the click is never reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            // With no network connection, only the error toast is shown, whichever item was
            // picked. Otherwise delete, edit and flagging are handled, and other ids do nothing.
            // The dialogs open only when the adapter has both a fragment and a fragment manager.
            18 -> {
                val adapter = first as ArtistCommentAdapter
                val comment = second as CommentItem
                val viewType = ArtistCommentAdapter.DEFAULT_VIEW_TYPE
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                } else {
                    val itemId = item.itemId
                    val fragmentManager: FragmentManager? = adapter.fragmentManager
                    if (itemId != R.id.delete) {
                        if (itemId != R.id.edit) {
                            if (itemId == R.id.flagging) {
                                // Without an account, dismiss is called on the adapter's context,
                                // which must be a MessageCallback. A comment that is already
                                // flagged opens no dialog.
                                if (!SsoAccountManager.getInstance(adapter.context).hasAccount()) {
                                    val context: Context = adapter.context
                                    (context as MessageCallback).dismiss()
                                } else if (!comment.isFlagged() && adapter.fragment != null && fragmentManager != null) {
                                    val defaultValue = FlagCommentReasonChooserAlertDialogFragment.DEFAULT_VALUE
                                    val oldFragment: DialogFragment? = fragmentManager.findFragmentByTag(
                                        "com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment"
                                    ) as FlagCommentReasonChooserAlertDialogFragment?
                                    if (oldFragment != null && oldFragment.showsDialog) {
                                        val transaction = vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager)
                                        transaction.e(oldFragment)
                                        transaction.h()
                                    }
                                    FlagCommentReasonChooserAlertDialogFragment.newInstance(
                                        FlagCommentReasonChooserAlertDialogFragment.FLAG_TYPE.FLAG_FANBOOK,
                                        comment, adapter.flagListener
                                    ).show(
                                        fragmentManager,
                                        "com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment"
                                    )
                                }
                            }
                        } else if (adapter.fragment != null && fragmentManager != null) {
                            val noValue = CommentEditorAlertDialogFragment.NO_VALUE
                            val oldFragment: DialogFragment? = fragmentManager.findFragmentByTag(
                                "com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment"
                            ) as CommentEditorAlertDialogFragment?
                            if (oldFragment != null && oldFragment.showsDialog) {
                                val transaction = vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager)
                                transaction.e(oldFragment)
                                transaction.h()
                            }
                            val artistId = adapter.artistId
                            // A missing artist id opens no editor. It only logs the message and a
                            // stack trace under the UI category.
                            if (artistId == null) {
                                val category = LogCategory.UI
                                PenLog.error("com.talriren.pen.ui.artist.d", category, "CommentItem must not be null!!!")
                                // Log where the missing id came from
                                PenLog.error(
                                    "com.talriren.pen.ui.artist.d", category,
                                    Log.getStackTraceString(Throwable())
                                )
                            } else {
                                val fragment = CommentEditorAlertDialogFragment.newInstance(
                                    comment, artistId, CommentEditorAlertDialogFragment.CommentType.FANBOOK
                                )
                                // Any focused view inside the comment view loses focus before the
                                // editor is shown.
                                val view: View? = adapter.commentView.findFocus()
                                if (view != null) {
                                    view.clearFocus()
                                }
                                fragment.show(
                                    fragmentManager,
                                    "com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment"
                                )
                                // The edit listener is assigned after show has been called on the
                                // new fragment.
                                fragment.listener = adapter.editListener
                            }
                        }
                    } else if (adapter.fragment != null && fragmentManager != null) {
                        // The comment is recorded on the adapter as the delete target before the
                        // dialog opens. The same tag string is used both to look up the old dialog
                        // and to show the new one.
                        adapter.deleteTarget = comment
                        val defaultType = CommentDeleteDialogFragment.DEFAULT_TYPE2
                        val oldFragment: DialogFragment? =
                            fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.c0") as CommentDeleteDialogFragment?
                        if (oldFragment != null && oldFragment.showsDialog) {
                            val transaction = vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager)
                            transaction.e(oldFragment)
                            transaction.h()
                        }
                        val instance = CommentDeleteDialogFragment.newInstance(1, comment)
                        instance.show(fragmentManager, "com.talriren.pen.ui.common.dialog.c0")
                        instance.listener = adapter.deleteListener
                    }
                }
                return false
            }
            // Also blocked offline. Rename opens a dialog with the collection under
            // "collection_item". Delete opens either a notice or a confirmation, depending on the
            // item count. Other ids do nothing.
            20 -> {
                val adapter = first as CollectionListAdapter
                val collection = second as CollectionItem
                val classTag = CollectionListAdapter.CLASS_TAG
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                } else {
                    val itemId = item.itemId
                    val fragmentManager: FragmentManager? = adapter.fragmentManager
                    if (itemId != R.id.delete) {
                        if (itemId == R.id.rename) {
                            val className = RenameCollectionDialog.CLASS_NAME
                            val args = Bundle()
                            args.putParcelable("collection_item", collection)
                            val dialog = RenameCollectionDialog()
                            dialog.arguments = args
                            dialog.listener = adapter.dialogListener
                            if (fragmentManager != null) {
                                dialog.show(fragmentManager, RenameCollectionDialog.CLASS_NAME)
                            }
                        }
                    } else if (adapter.itemCount <= 2) {
                        val type = CommonNotifyAlertDialogFragment.CommonNotifyType.COMMON
                        if (fragmentManager != null) {
                            val defaultType = CommonNotifyAlertDialogFragment.DEFAULT_TYPE
                            val oldFragment: DialogFragment? = fragmentManager.findFragmentByTag(
                                "com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment"
                            ) as CommonNotifyAlertDialogFragment?
                            if (oldFragment != null && oldFragment.showsDialog) {
                                // Only this branch also calls dismissAllowingStateLoss on the old
                                // dialog before handing it to the transaction wrapper.
                                oldFragment.dismissAllowingStateLoss()
                                val transaction = vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager)
                                transaction.e(oldFragment)
                                transaction.h()
                            }
                            CommonNotifyAlertDialogFragment.newInstance(
                                R.string.error_dialog_last_collection_title,
                                R.string.error_dialog_last_collection_msg, type, null
                            ).show(fragmentManager, "com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment")
                        }
                    } else if (fragmentManager != null) {
                        val tag = CollectionDeleteAlertDialogFragment.TAG
                        val oldFragment: DialogFragment? = fragmentManager.findFragmentByTag(tag) as CollectionDeleteAlertDialogFragment?
                        if (oldFragment != null && oldFragment.showsDialog) {
                            val transaction = vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager)
                            transaction.e(oldFragment)
                            transaction.h()
                        }
                        // The delete type is stored as its enum ordinal under "type", and the
                        // collection under "item". The confirmation then reports back through the
                        // adapter's action listener.
                        val type = CollectionDeleteAlertDialogFragment.DELETE_TYPE.COLLECTION_DELETE.ordinal
                        val args = Bundle()
                        args.putParcelable("item", collection)
                        args.putInt("type", type)
                        val fragment = CollectionDeleteAlertDialogFragment()
                        fragment.arguments = args
                        fragment.listener = adapter.actionClickListener
                        fragment.show(fragmentManager, tag)
                    }
                }
                return false
            }
            else -> {
                (first as ColorPaletteListAdapter).onPaletteMenuItemClick(second as ColorPaletteItem, item)
                return false
            }
        }
    }

}

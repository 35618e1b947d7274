package vellalor.privacysandbox.ads.adservices.java.internal

import a5.o
import app.account.SsoAccountManager
import app.brush.actions.BrushSettingsFragment
import app.brush.BrushCategoryQuery
import app.brush.BrushLibraryDatabase
import app.brush.db.BrushDispatcher
import app.brush.db.BrushInfoCallback
import app.brush.db.BrushSource
import app.brush.db.BrushWriter
import app.brush.db.InsertTask
import image.EmitterConsumer
import app.drawing.layers.CommentItemListener
import app.prefs.NetworkUtils
import app.prefs.PenLog
import settings.BrushSettingsManager
import state.BrushSettingsState
import app.sync.TypedHolder
import task.BrushLoadTask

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
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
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

import kotlinx.coroutines.d0_2
import kotlinx.coroutines.i1_2

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

// ExoPlayer analytics-collector events and track-selector factory, coroutine future completer, Firebase
// datatransport uploader and Facebook model-download and codeless shake callbacks that the shrinker merged
// into CallbackDispatcher. No app code builds them and they do not compile against the served libraries;
// it stays out of the build.
private class CallbackDispatcherMerged(val kind: Int, val first: Any?, val second: Any?) :
    ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, SynchronizationGuard.CriticalSection<Any?>,
    FileDownloadTask.Callback {
    /**
     * Kinds 5, 6, 7 and 9 to 14 each pick one collector method. Any other kind falls to the last
     * branch, so second must be a List or null there or the cast throws.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            5 -> DefaultAnalyticsCollector.B(
                first as AnalyticsListener.EventTime?, second as Metadata?, listener as AnalyticsListener?
            )
            6 -> DefaultAnalyticsCollector.G(
                first as AnalyticsListener.EventTime?, second as DeviceInfo?, listener as AnalyticsListener?
            )
            7 -> DefaultAnalyticsCollector.d0(
                first as AnalyticsListener.EventTime?, second as TrackSelectionParameters?,
                listener as AnalyticsListener?
            )
            9 -> DefaultAnalyticsCollector.N(
                first as AnalyticsListener.EventTime?, second as VideoSize?, listener as AnalyticsListener?
            )
            10 -> DefaultAnalyticsCollector.X(
                first as AnalyticsListener.EventTime?, second as Tracks?, listener as AnalyticsListener?
            )
            11 -> DefaultAnalyticsCollector.V(
                first as AnalyticsListener.EventTime?, second as AudioAttributes?, listener as AnalyticsListener?
            )
            12 -> DefaultAnalyticsCollector.P(
                first as AnalyticsListener.EventTime?, second as Player.Commands?, listener as AnalyticsListener?
            )
            13 -> DefaultAnalyticsCollector.J(
                first as AnalyticsListener.EventTime?, second as CueGroup?, listener as AnalyticsListener?
            )
            14 -> DefaultAnalyticsCollector.r(
                first as AnalyticsListener.EventTime?, second as PlaybackParameters?, listener as AnalyticsListener?
            )
            else -> DefaultAnalyticsCollector.q(
                first as AnalyticsListener.EventTime?, second as List<*>?, listener as AnalyticsListener?
            )
        }
    }

    /**
     * This overload ignores kind: first is always the collector and second the player.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        DefaultAnalyticsCollector.h0(
            first as DefaultAnalyticsCollector?, second as Player?, listener as AnalyticsListener?, flags
        )
    }

    /**
     * first must be both a d0_2 and an i1_2. The completer is tied to it through the handler, and
     * second is returned unchanged.
     */
    fun attachCompleter(completer: vellalor.concurrent.futures.j_2): Any? {
        val deferred = first as d0_2
        val handler = `CoroutineAdapterKt$asListenableFuture$1$1`(completer, deferred)
        (deferred as i1_2).L(handler)
        return second
    }

    /**
     * Kind 16 takes a String as second. Every other kind takes an IntArray.
     */
    override fun create(rendererIndex: Int, group: TrackGroup?, formatSupports: IntArray?): List<Any?> {
        when (kind) {
            16 -> return DefaultTrackSelector.d(
                first as DefaultTrackSelector.Parameters?, second as String?, rendererIndex, group, formatSupports
            )
            else -> return DefaultTrackSelector.c(
                first as DefaultTrackSelector.Parameters?, second as IntArray?, rendererIndex, group, formatSupports
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        when (kind) {
            // Kind 3 takes an Iterable as second. Any other kind takes a Map, or the cast throws.
            3 -> return Uploader.g(first as Uploader?, second as Iterable<*>?)
            else -> return Uploader.c(first as Uploader?, second as Map<Any?, Any?>?)
        }
    }

    override fun onComplete(file: File) {
        // This ignores kind: first is the task handler and second the model the file belongs to.
        ModelManager.TaskHandler.Companion.b(first as ModelManager.TaskHandler?, second as Model?, file)
    }

    /**
     * This ignores kind: first holds the fetched settings and second the string passed on to
     * CodelessManager.
     */
    override fun onShake() {
        CodelessManager.b(first as FetchedAppSettings?, second as String?)
    }
}

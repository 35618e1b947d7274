/*
 * Routes many library callback interfaces through one object. Each instance holds a target, lick,
 * and a selector, likerino, and every override casts lick to the type that callback expects, then
 * hands it to a static helper or calls a method of that type. Only handle, then and execute read
 * likerino to choose among targets, and the other overrides ignore it. One class can therefore
 * stand for any of these callbacks, as long as the creator pairs lick with the interface it is
 * registered as. Where a callback returns a value, the helper's result is passed back unchanged.
 */
package androidx.core.app

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.Display
import android.view.MenuItem
import android.view.View

import com.privivik.pen.R
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.CollectionListController
import com.talriren.pen.controller.CommentListController
import com.talriren.pen.controller.CommentRequest
import com.talriren.pen.controller.ReplyController
import com.talriren.pen.internal.sns.SnsController
import com.talriren.pen.internal.sns.SnsInfoManager
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.model.CommentItem
import com.talriren.pen.model.ReplyItem
import com.talriren.pen.model.content.artist.Fanbook
import com.talriren.pen.ui.appsforpenup.AppDetailActivity
import com.talriren.pen.ui.artist.ArtistCommentAdapter
import com.talriren.pen.ui.artist.ArtistCommentListFragment
import com.talriren.pen.ui.artist.ArtistCommentRequestListener
import com.talriren.pen.ui.artist.ArtistFragmentHolder
import com.talriren.pen.ui.artist.FanbookCommentView
import com.talriren.pen.ui.artist.ProfileActivity
import com.talriren.pen.ui.artist.ProfileImageCropActivity
import com.talriren.pen.ui.artist.SignatureActivity
import com.talriren.pen.ui.artwork.social.ArtworkCommentBaseFragment
import app.drawing.layers.ArtworkListFragment
import com.talriren.pen.ui.artwork.social.ReplyManager
import com.talriren.pen.ui.common.dialog.CommentEditListener
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsTabsFragment
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.FavoritePaletteFragment
import com.talriren.pen.winset.WinsetEditTextLayout

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.helpers.c_2

import androidx.fragment.app.BackStackRecord

import accessibility.ViewCommand
import accessibility.ViewCommandArguments
import callback.ResultConsumer
import colorview.ColorSelectionCallback
import app.drawing.layers.CommentItemListener
import comment.CommentReplyListener
import imaging.ImageFiles
import app.account.DispatchListener
import network.JsonRequestBody
import request.RequestValue
import request.RequestValueSource
import sns.FacebookAuthController
import sns.SnsAccountManager
import sns.SnsStateListener
import app.prefs.PenLog
import app.prefs.NetworkUtils

// Facebook SDK (file download, image, login fragment), Firebase (deferred proxies, sessions, task
// continuations), datatransport scheduling, ExoPlayer (FLAC seek, random track selection, display
// listener) and Material drag-handle callbacks that the shrinker merged into CallbackDispatcher. No app
// code builds them and they do not compile against the served libraries; it stays out of the build.
private class CallbackDispatcherMerged(val lick: Any?, val likerino: Int) :
    ViewCommand,
    FileDownloadTask.Callback,
    ImageRequest.Callback,
    LoginClient.OnCompletedListener,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    SynchronizationGuard.CriticalSection<Any?> {
    /**
     * Each override casts lick to the type expected for that callback or likerino value; a
     * mismatched pairing throws ClassCastException when the callback fires.
     */
    override fun perform(view: View, arguments: ViewCommandArguments?): Boolean {
        // The command arguments are dropped. Only the drag handle and the view reach the helper,
        // and its Boolean becomes the result of perform.
        return BottomSheetDragHandleView.a(lick as BottomSheetDragHandleView, view)
    }

    override fun onComplete(file: File) {
        // The cast to List<*> checks only that lick is a List, because the element type is erased,
        // so a list holding the wrong elements passes here.
        ModelManager.TaskHandler.Companion.a(lick as List<*>, file)
    }

    /**
     * The image response may be null and is forwarded without a check.
     */
    override fun onCompleted(response: ImageResponse?) {
        ProfilePictureView.a(lick as ProfilePictureView, response)
    }

    /**
     * The two onCompleted overloads are told apart only by parameter type, ImageResponse? or
     * LoginClient.Result, so the same lick is cast differently by each.
     */
    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.p(lick as LoginFragment, result)
    }

    override fun handle(provider: Provider<Any?>) {
        // The when is used as a statement, so handle returns nothing. The provider goes to
        // whichever helper likerino picks.
        when (likerino) {
            // likerino 13 selects the native component proxy; any other value means lick is a
            // CrashlyticsRemoteConfigListener.
            13 -> CrashlyticsNativeComponentDeferredProxy.a(lick as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(lick as CrashlyticsRemoteConfigListener, provider)
        }

    }

    override fun then(task: Task<Any?>): Any? {
        // The value the chosen helper returns for the task becomes the result of then, which the
        // continuation passes on to the task it produces.
        return when (likerino) {
            // likerino 15 means a SessionReportingCoordinator; any other value means a
            // CountDownLatch.
            15 -> SessionReportingCoordinator.a(lick as SessionReportingCoordinator, task)
            else -> Utils.c(lick as CountDownLatch, task)
        }
    }

    override fun apply(input: Any?): Any? {
        // Both the target and the input are cast, so an input that is not a SessionEvent throws
        // ClassCastException before the helper runs, even when lick is correct.
        return EventGDTLogger.a(lick as EventGDTLogger, input as SessionEvent)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // The definition is passed to the helper unchanged, along with lick cast to the factory.
        return RandomTrackSelection.Factory.a(lick as RandomTrackSelection.Factory, definition)
    }

    override fun execute(): Any? {
        // As the body of a SynchronizationGuard critical section, execute returns the value of
        // whichever branch the when picks.
        return when (likerino) {
            // likerino 5, 6 and 7 select the metrics store, event store and uploader; any other
            // value means a WorkInitializer.
            5 -> (lick as ClientHealthMetricsStore).loadClientMetrics()
            // For likerino 6, the value that cleanUp returns is what execute returns.
            6 -> (lick as EventStore).cleanUp()
            // The uploader and the initializer are reached only through their helpers, with lick
            // as the single argument.
            7 -> Uploader.i(lick as Uploader)
            else -> WorkInitializer.a(lick as WorkInitializer)
        }
    }

    /**
     * ExoPlayer's getSampleNumber scales microseconds by the stream's sample rate. For example,
     * 500000 µs at 48000 Hz gives sample 24000.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        // The seek target is a sample number, not a time.
        return (lick as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        // The display may be null and is forwarded without a check, together with lick cast to
        // VideoFrameReleaseHelper.
        VideoFrameReleaseHelper.a(lick as VideoFrameReleaseHelper, display)
    }
}

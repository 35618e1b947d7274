/*
 * Runs one of many small deferred UI, storage and account tasks, chosen by the integer kind,
 * whenever this object's run is called. The target and argument fields are typed as Any? and each
 * branch casts them to the pair it needs, so whoever builds the runnable must match the kind with
 * objects of those exact types. The branches move brush panels, forward pen-mode changes, delete
 * the Firebase messaging token and installation, refresh detail screens, save bitmaps to the
 * gallery, resize brush previews, place a zoom hint, set a toolbar margin and launch the main
 * screen. The runnable keeps no state of its own between runs; every effect goes through the
 * target, the argument or app-wide objects such as the preference store and the brush model.
 */
package com.google.android.exoplayer2.video

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.media.a_2
import android.view.View
import app.brush.holder.BrushItemViewHolder
import app.brush.list.BrushListAdapter
import app.callback.NotificationListener
import app.drawing.actions.DraftIntentHelper
import app.drawing.actions.LoginExtrasConsumer
import app.drawing.pen.PenSettingView
import app.prefs.PenLog
import app.prefs.PreferenceStores
import com.privivik.android.sdk.pen.SpenSettingPenInfo
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingControlInfo
import com.privivik.android.sdk.pen.setting.SpenBrushMoveControl
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenTypeLayout
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenTypeLayoutModeChangeClickListener
import com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask
import com.privivik.pen.R
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.talriren.pen.common.PenUpStatusManager
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.draft.DraftListActivity
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseSaveAndOpenDialogActivity
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver
import com.talriren.pen.ui.drawing.activity.propainting.view.ClipboardPopupHelper
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.drawing.activity.propainting.view.ImageImportCallback
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate
import com.talriren.pen.ui.drawing.activity.propainting.view.ZoomIndicator
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity
import com.talriren.pen.ui.main.MainActivity
import image.ImageUtils
import java.lang.ref.WeakReference
import java.util.Locale
import androidx.appcompat.app.MainScreenLauncher
import androidx.appcompat.widget.Toolbar
import vellalor.lifecycle.u0_2
import raltatia.jvm.internal.m_2

/** Runs the deferred action selected by [kind] on [target] with [argument]. */
class DeferredActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * The types of target and argument depend on kind, and a mismatched pair fails with a
     * ClassCastException. Only 4 to 20 are matched explicitly; any other kind takes the last
     * branch, which expects a MainScreenLauncher and an Activity.
     */
    override fun run() {
        // The three fields are final, so running the same instance again repeats the same branch
        // with the same objects.
        when (kind) {
            4 -> {
                // Casts to non-null types throw when the field holds null, so kinds 4, 5, 6, 8 to
                // 18 and the last branch all need a non-null target and argument.
                val spenBrushMoveControl: SpenBrushMoveControl = target as SpenBrushMoveControl
                val view: View = argument as View

                SpenBrushMoveControl.applyMove(spenBrushMoveControl, view)
            }
            5 -> {
                // Kind 5 does no work itself; it only forwards the listener and layout to the
                // static notifyModeChange helper.
                val onModeChangeListener = target as SpenBrushPenTypeLayout.OnModeChangeListener
                val spenBrushPenTypeLayout = argument as SpenBrushPenTypeLayout

                SpenBrushPenTypeLayoutModeChangeClickListener.notifyModeChange(onModeChangeListener, spenBrushPenTypeLayout)
            }
            6 -> {
                val context = target as Context
                val listener = argument as NotificationListener

                // Both deletions return tasks that are not awaited here, so the context and
                // listener are passed on before Firebase has finished deleting.
                FirebaseMessaging.getInstance().deleteToken()
                FirebaseInstallations.getInstance().delete()
                u0_2.o(context, listener)
            }
            7 -> {
                val coloringPageDetailActivity = target as ColoringPageDetailActivity
                // A null id means there is nothing to match, and the branch ends without touching
                // the activity.
                val str: String? = argument as String?

                if (str != null) {
                    val item = coloringPageDetailActivity.currentItem
                    // The refresh happens only when the id equals the item currently shown, so a
                    // result that arrives for an item the user has already left is ignored.
                    if (item != null && coloringPageDetailActivity.itemController != null && str == item.id) {
                        coloringPageDetailActivity.itemController.requestDetail(7)
                    }
                }
            }
            8 -> {
                val imagePath = target as String
                val draftListActivity = argument as DraftListActivity

                // decodeFile returns null when the path cannot be decoded, which is why the
                // recycle below uses a safe call.
                val bitmap = BitmapFactory.decodeFile(imagePath)
                ImageUtils.saveBitmapToGallery(
                    draftListActivity,
                    bitmap,
                    a_2.j("penup_", DrawingViewUtils.getTimestampFileName(), ".jpg"),
                    Bitmap.CompressFormat.JPEG
                )
                // Recycling frees the pixel memory as soon as the save has returned; the bitmap
                // cannot be drawn afterwards.
                bitmap?.recycle()
            }
            9 -> {
                val spenBasicPaintingBaseActivity = target as SpenBasicPaintingBaseActivity
                val spenSettingPenInfo = argument as SpenSettingPenInfo

                PenLog.debug(
                    "com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity",
                    PLog.LogCategory.COMMON,
                    "onChanged - " + spenSettingPenInfo.name + " : size " + spenSettingPenInfo.size + " : " +
                        spenSettingPenInfo.sizeLevel
                )
                // The pen info is read from the setting view at run time, not from the argument,
                // so it reflects whatever pen is selected when this runs.
                val penSettingView = spenBasicPaintingBaseActivity.penSettingView
                val currentPenInfo = penSettingView.currentPenInfo
                // defaultPenInfo is overwritten only by a valid pen, so it keeps the last valid
                // selection.
                if (PenSettingView.isDrawingPen(currentPenInfo)) {
                    penSettingView.defaultPenInfo = currentPenInfo
                }
                // The eraser is recognised only by this exact class-name string; any other pen
                // name clears a selected eraser button, while choosing the eraser itself leaves
                // the button unchanged.
                if (spenSettingPenInfo.name != "com.samsung.android.sdk.pen.pen.preload.Eraser") {
                    val eraserView = spenBasicPaintingBaseActivity.eraserButton
                    if (eraserView != null && eraserView.isSelected) {
                        spenBasicPaintingBaseActivity.setEraserSelected(false)
                    }
                }
            }
            10 -> {
                val basicPaintingActivity = target as SpenBasicPaintingBaseSaveAndOpenDialogActivity
                val bitmap = argument as Bitmap

                // Saving comes before recycling, and the caller hands over the bitmap; it must not
                // be reused once this branch has run.
                val uri = ImageUtils.saveBitmapToGallery(
                    basicPaintingActivity,
                    bitmap,
                    "penup_" + DrawingViewUtils.getTimestampFileName() + ".jpg",
                    Bitmap.CompressFormat.JPEG
                )
                bitmap.recycle()
                val draftIntentHelper = DraftIntentHelper(basicPaintingActivity)
                // A null uri means the save produced no gallery entry, and then no draft task is
                // queued for the helper's activity.
                if (uri != null) {
                    draftIntentHelper.getActivity().ifPresent(DraftItemTask(uri, 1))
                }
            }
            11 -> {
                val brushRepository = target as BrushRepository
                val l = argument as Long

                // Only -1 selects the failure message; any other value, including 0, shows the
                // duplicated message.
                val messageId = if (l == -1L) {
                    R.string.brush_settings_couldnt_duplicate_brush
                } else {
                    R.string.brush_settings_brush_duplicated
                }
                val contextRef = brushRepository.contextRef
                // The weak reference is read twice and each read is cast to a non-null Context, so
                // the context must still be reachable when this runs.
                DrawingViewUtils.showToastWithDuration(contextRef.get() as Context, 0, (contextRef.get() as Context).getString(messageId))
            }
            12 -> {
                val brushListAdapter = target as BrushListAdapter
                val brushItemViewHolder = argument as BrushItemViewHolder

                // A width of 0 means the preview view has not been laid out yet; the branch waits
                // for a measured size and a listener before doing anything.
                val width = brushItemViewHolder.previewImage.width
                if (width > 0 && brushListAdapter.listener != null) {
                    val height = brushItemViewHolder.previewImage.height
                    // The library screen stores its size under the LARGE keys, so the library and
                    // list preview sizes are tracked and updated separately.
                    val isLibrary = brushListAdapter.activityRef.get() is BrushLibraryActivity
                    val brushManager = BrushModelUtil.getInstance()
                    val storedWidth = if (isLibrary) {
                        PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_LARGE_PREVIEW_WIDTH", 0)
                    } else {
                        PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_PREVIEW_WIDTH", 0)
                    }
                    val storedHeight = if (isLibrary) {
                        PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_LARGE_PREVIEW_HEIGHT", 0)
                    } else {
                        PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_PREVIEW_HEIGHT", 0)
                    }
                    // Unset keys read as 0, so on a first run a measured 120 by 80 preview differs
                    // from 0 by 0, stores both values and rebuilds the previews; the next run with
                    // the same size does nothing.
                    if (storedWidth != width || storedHeight != height) {
                        if (isLibrary) {
                            // putInt takes the value first and the key second.
                            PreferenceStores.preferences.putInt(width, "KEY_BRUSH_LIBRARY_LARGE_PREVIEW_WIDTH")
                            PreferenceStores.preferences.putInt(height, "KEY_BRUSH_LIBRARY_LARGE_PREVIEW_HEIGHT")
                        } else {
                            PreferenceStores.preferences.putInt(width, "KEY_BRUSH_LIBRARY_PREVIEW_WIDTH")
                            PreferenceStores.preferences.putInt(height, "KEY_BRUSH_LIBRARY_PREVIEW_HEIGHT")
                        }
                        // Previews with state 1 or 0 are moved to -1 or 2 so they get regenerated at the new size.
                        var index = 0
                        // The brush count is read again on each pass; states other than 1 and 0
                        // are left as they are.
                        while (index < brushManager.brushes.size) {
                            val state = brushManager.getPreviewPosition(index, isLibrary)
                            if (state == 1) {
                                brushManager.setPreviewPosition(index, -1, isLibrary)
                            } else if (state == 0) {
                                brushManager.setPreviewPosition(index, 2, isLibrary)
                            }
                            index++
                        }
                        // Once all states are updated, the previews of the whole list are made again.
                        for (i in 0 until brushManager.brushes.size) {
                            // The range is fixed when the loop starts, so every index that existed
                            // at that moment is regenerated once.
                            brushManager.updatePreview(i, isLibrary)
                        }
                    }
                }
            }
            13 -> {
                val draftSaver = target as DraftSaver
                val str: String = argument as String

                // The saver's reference bitmap is read when this runs, not when the runnable was
                // built.
                m_2.s1(Bitmap.CompressFormat.JPEG, draftSaver.referenceBitmap, str)
            }
            14 -> {
                val draftSaver = target as DraftSaver
                val bitmap: Bitmap = argument as Bitmap

                val fileName = "penup_" + DrawingViewUtils.getTimestampFileName() + ".jpg"
                // Unlike kinds 10 and 15, the returned uri is dropped here, so no draft task
                // follows the save.
                ImageUtils.saveBitmapToGallery(draftSaver.context, bitmap, fileName, Bitmap.CompressFormat.JPEG)
                bitmap.recycle()
            }
            15 -> {
                val importListener: ImageImportCallback = target as ImageImportCallback
                val bitmap: Bitmap = argument as Bitmap

                val fileName = "penup_" + DrawingViewUtils.getTimestampFileName() + ".jpg"
                // The callback's target must hold a WeakReference whose referent is both an
                // Activity and a BaseActivity, because it is read twice and cast to each type.
                val activityRef = importListener.target as WeakReference<*>
                val uri = ImageUtils.saveBitmapToGallery(activityRef.get() as Activity, bitmap, fileName, Bitmap.CompressFormat.JPEG)
                bitmap.recycle()
                val draftIntentHelper = DraftIntentHelper(activityRef.get() as BaseActivity)
                if (uri != null) {
                    draftIntentHelper.getActivity().ifPresent(DraftItemTask(uri, 1))
                }
            }
            16 -> {
                val clipboardPopupHelper = target as ClipboardPopupHelper
                val iconMenu = argument as View

                clipboardPopupHelper.showClipboardMenu(iconMenu)
            }
            17 -> {
                val zoomIndicator = target as ZoomIndicator
                val spenPaintingControlInfo = argument as SpenPaintingControlInfo

                // With no hint view there is nothing to show, and the whole zoom update is
                // skipped.
                if (zoomIndicator.hintText != null) {
                    val activity = zoomIndicator.activity
                    val widthDp = DrawingViewUtils.pixelToDp(activity, spenPaintingControlInfo.controlRect.width().toInt())
                    val heightDp = DrawingViewUtils.pixelToDp(activity, spenPaintingControlInfo.controlRect.height().toInt())
                    // The background is drawn only when both sides exceed 50 dp; a 120 by 40 dp
                    // control gets the transparent colour because its height is too small.
                    zoomIndicator.hintText.setBackgroundResource(
                        if (!(widthDp <= 50.0f) && !(heightDp <= 50.0f)) {
                            R.drawable.drawing_zoom_info_view_bg
                        } else {
                            com.pridelor.data.R.color.transparent
                        }
                    )
                    // Subtracting half of the hint's own width and height places its centre on the
                    // centre of the control rectangle.
                    zoomIndicator.hintText.setX(
                        spenPaintingControlInfo.controlRect.centerX() - zoomIndicator.hintText.getWidth() / 2.0f
                    )
                    zoomIndicator.hintText.setY(
                        spenPaintingControlInfo.controlRect.centerY() - zoomIndicator.hintText.getHeight() / 2.0f
                    )
                    // toInt truncates toward zero and negative angles are shifted by 360, so -30.7
                    // becomes -30 and is shown as 330 followed by a degree sign.
                    val angle = spenPaintingControlInfo.angle.toInt()
                    val text = StringBuilder()
                        .append(String.format(Locale.getDefault(), "%d", if (angle < 0) angle + 360 else angle))
                        .append("\u00b0")
                        .toString()
                    zoomIndicator.hintText.setText(text)
                    zoomIndicator.hintText.setVisibility(View.VISIBLE)
                    val handler = zoomIndicator.zoomResetHandler
                    val hideRunnable = zoomIndicator.zoomResetRunnable
                    // Removing the pending reset before posting it again means a stream of updates
                    // keeps pushing it back; it runs only 100 ms after the last update.
                    handler.removeCallbacks(hideRunnable)
                    handler.postDelayed(hideRunnable, 100L)
                }
            }
            18 -> {
                val toolbarDelegate = target as ToolbarDelegate
                val activity = argument as Activity

                val binding = toolbarDelegate.activityBinding
                val params = binding.layoutTop.layoutParams as Toolbar.LayoutParams
                // measuredWidth is 0 until the side layout has been measured, so running this
                // before layout gives a margin of 0 even on tablet layouts.
                params.marginStart = if (DrawingViewUtils.isTabletUiBrushAvailable(activity)) {
                    binding.sideLayout.measuredWidth
                } else {
                    0
                }
                // Assigning the params back, not just changing them in place, is what makes the
                // view request a new layout with the new margin.
                binding.layoutTop.layoutParams = params
            }
            19 -> {
                val liveDrawingPageDetailActivity = target as LiveDrawingPageDetailActivity
                val str: String? = argument as String?

                if (str != null) {
                    val item = liveDrawingPageDetailActivity.currentPage
                    if (item != null && liveDrawingPageDetailActivity.pageController != null && str == item.id) {
                        liveDrawingPageDetailActivity.pageController.requestDetail(7)
                    }
                }
            }
            20 -> {
                val mainActivity = target as MainActivity
                val bundle: Bundle? = argument as Bundle?

                if (!mainActivity.isDestroyed && bundle != null && !bundle.containsKey("key_feed_fragment") &&
                    mainActivity.loginManager.hasAccount() && mainActivity.tabLayout.selectedTabPosition == 4
                ) {
                    mainActivity.accountDataObserver.notifyAccountInfoAdded()
                }
            }
            else -> {
                val callback = target as MainScreenLauncher
                val activity = argument as Activity

                // The launch intent always targets MainActivity, whatever activity is passed as
                // the argument.
                val intent = Intent(activity, MainActivity::class.java)
                if (!callback.a) {
                    intent.putExtra("EXTRA_SHOW_SIGN_IN_DIALOG", true)
                }
                callback.b().ifPresent(LoginExtrasConsumer(1, intent))
                // Outside the SSO launch mode the new-task and clear-task flags start MainActivity
                // in a fresh task with the old activities removed; in that mode the intent keeps
                // its default flags and stacks on the current task.
                if (!PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK)) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
            }
        }
    }
}

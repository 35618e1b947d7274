/*
 * Drives the time-lapse record button and its expanded panel of pause and stop controls in the pro
 * drawing screen, keeping their icons, accessibility text, timer and layout in step with an
 * integer recording status. Status changes go through setStatus, which pushes each new value to
 * the presenter's selection model; the UI methods then redraw from the stored status. startTimer,
 * pauseRecording, stopTimelapse, saveRecording and resetToIdle move between states, and each one
 * cancels or starts the shared CountDownTimer. restoreState rebuilds the status, elapsed time and
 * any open dialogs from a saved Bundle, and layoutRecordButton places the panel for tablet or
 * phone layouts.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.privivik.android.sdk.scs.ai.asr.DispatchFunction
import com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask
import com.privivik.pen.R
import com.talriren.pen.common.tools.PenUpApp
import com.talriren.pen.ui.drawing.activity.basicpainting.DraftCountDownTimer
import com.talriren.pen.ui.drawing.activity.propainting.common.TimelapseDialogs
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt
import com.talriren.pen.ui.drawing.activity.propainting.presenter.PaintingActionConsumer
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter
import compat.ColorUtils
import contract.LayerListPresenter
import app.databinding.ItemBaseBinding
import app.databinding.ProgressLoadingBinding
import java.lang.ref.WeakReference
import org.slf4j.helpers.c_2
import vellalor.preference.KindListener
import app.drawing.actions.ViewUpdateConsumer

@Suppress("NAME_SHADOWING")
class RecordButtonController(
    activity: SpenProDrawingActivity,
    mRecordLayoutBinding: ProgressLoadingBinding,
    mExpandedLayoutBinding: ItemBaseBinding,
    c: ProDrawingPresenter?
) {

    /**
     * Binding for the collapsed record button, its icon and its progress views.
     */
    @JvmField
    val recordLayout = mRecordLayoutBinding
    /**
     * Binding for the expanded panel with the left pause/resume frame, the right stop frame and
     * the time label.
     */
    @JvmField
    val expandedLayout = mExpandedLayoutBinding
    /**
     * Presenter used for every status push and action dispatch, cast back to ProDrawingPresenter
     * at each call; when it is null, setStatus leaves status unchanged, so no transition takes
     * effect.
     */
    @JvmField
    val presenter: LayerListPresenter? = c
    /**
     * Held weakly so that updateRecordButton, updateExpandedLayout, updateExpandedButtons and
     * layoutRecordButton return early once the activity is gone, instead of keeping it alive.
     */
    @JvmField
    val activityRef = WeakReference<Activity>(activity)

    /**
     * Running countdown; replaced on each startTimer and cancelled on pause, stop, save and reset.
     */
    @JvmField
    var timer: CountDownTimer? = null
    /**
     * Time handed to DraftCountDownTimer on the next start; restoreState fills it from the Bundle.
     */
    @JvmField
    var elapsedTime = 0L
    /**
     * Recording status: the shown branches treat 0 as idle, 1 as recording, 3 as paused and 4 as a
     * memory problem, and startTimer also accepts 2.
     */
    @JvmField
    var status = 0
    /**
     * Status held just before the latest setStatus call.
     */
    var previousStatus = 0

    /**
     * Last clipboard flag passed to layoutRecordButton, kept so updateExpandedLayout can redo the
     * layout with the same value.
     */
    var clipboardButtonVisible = false
    /**
     * Built only when a presenter exists, so every use of it is null-guarded.
     */
    @JvmField
    var dialogController: TimelapseDialogs? = null

    /**
     * Wires three click listeners, told apart by the index 0, 1 or 2, to the record button and the
     * two expanded-panel frames, then draws the panel once.
     */
    init {
        val recordClick = PanelClickListener(this, 0)
        val leftClick = PanelClickListener(this, 1)
        val rightClick = PanelClickListener(this, 2)

        // The dialogs get a ControllerHolder wrapping this controller as their view.
        dialogController = c?.let { p ->
            TimelapseDialogs(activity, p).also { d ->
                d.view = ControllerHolder(this)
            }
        }

        with(recordLayout.blankSpace) {
            // identifies the timelapse record button
            tag = 6
            setOnClickListener(recordClick)
        }
        expandedLayout.leftFrame.setOnClickListener(leftClick)
        expandedLayout.rightFrame.setOnClickListener(rightClick)

        // Picks the dark button background when light system bars are enabled, so the button
        // contrasts with the bars.
        with(recordLayout.blankSpace) {
            setBackgroundResource(
                if (ViewUtils.isLightBarsEnabled())
                    R.drawable.timelapse_record_button_bg_dark
                else
                    R.drawable.timelapse_record_button_bg
            )
        }

        // Also runs layoutRecordButton with the initial clipboard flag of false.
        updateExpandedLayout()
    }

    /**
     * Redraws the collapsed button for the current status; any status other than 1, 3 or 4 leaves
     * it unchanged.
     */
    fun updateRecordButton() {
        val activity = activityRef.get() ?: return
        when (status) {
            // recording
            1 -> {
                with(recordLayout.loadingMore) {
                    setBackgroundResource(R.drawable.timelapse)
                }
                ViewUtils.setAccessibilityText(
                    recordLayout.blankSpace,
                    activity.getString(R.string.recording),
                    activity.getString(R.string.double_tap_to_open_menu)
                )
                with(recordLayout.blankSpace) {
                    contentDescription = activity.getString(R.string.recording)
                    ViewUtils.setTooltipFromDescription(this)
                }
                with(recordLayout.bigloaderLayout) {
                    visibility = View.VISIBLE
                }
                with(recordLayout.blankSpace) {
                    visibility = View.VISIBLE
                }
                with(recordLayout.loadingProgress) {
                    visibility = View.INVISIBLE
                }
                with(recordLayout.loadingMore) {
                    visibility = View.VISIBLE
                }
                val blinkAnimation =
                    AnimationUtils.loadAnimation(activity, R.anim.timelapse_icon_animation_loop)
                with(recordLayout.loadingMore) {
                    startAnimation(blinkAnimation)
                }
            }

            // paused
            3 -> {
                with(recordLayout.loadingMore) {
                    setBackgroundResource(
                        if (ViewUtils.isLightBarsEnabled())
                            R.drawable.timelapse_ic_pause_dark
                        else
                            R.drawable.timelapse_ic_pause
                    )
                }
                ViewUtils.setAccessibilityText(
                    recordLayout.blankSpace,
                    activity.getString(R.string.pause),
                    activity.getString(R.string.double_tap_to_open_menu)
                )
                with(recordLayout.blankSpace) {
                    contentDescription = activity.getString(R.string.pause)
                    ViewUtils.setTooltipFromDescription(this)
                }
                with(recordLayout.loadingMore) {
                    visibility = View.VISIBLE
                }
                clearIconAnimation()
            }

            // memory problem
            4 -> {
                with(recordLayout.loadingMore) {
                    setBackgroundResource(
                        if (ViewUtils.isLightBarsEnabled())
                            R.drawable.timelapse_error_dark
                        else
                            R.drawable.timelapse_error
                    )
                }
                ViewUtils.setAccessibilityText(
                    recordLayout.blankSpace,
                    activity.getString(R.string.check_memory),
                    activity.getString(R.string.double_tap_to_open_menu)
                )
                with(recordLayout.blankSpace) {
                    contentDescription = activity.getString(R.string.check_memory)
                    ViewUtils.setTooltipFromDescription(this)
                }
                clearIconAnimation()
            }
        }
    }

    /**
     * Applies the light or dark theme drawables to the expanded panel and resets the left control
     * to its pause look and the label to its recording colour, whatever the status, then re-lays
     * out the panel.
     */
    fun updateExpandedLayout() {
        val activity = activityRef.get() ?: return
        with(expandedLayout.contentLayout) {
            setBackgroundResource(
                if (ViewUtils.isLightBarsEnabled())
                    R.drawable.timelapse_expanded_layout_bg_dark
                else
                    R.drawable.timelapse_expanded_layout_bg
            )
        }
        expandedLayout.rightFrame.setBackgroundResource(
            if (ViewUtils.isLightBarsEnabled())
                R.drawable.drawing_toolbar_button_ripple_dark
            else
                R.drawable.drawing_toolbar_button_ripple
        )
        expandedLayout.rightImage.setBackgroundResource(
            if (ViewUtils.isLightBarsEnabled())
                R.drawable.timelapse_ic_stop_dark
            else
                R.drawable.timelapse_ic_stop
        )
        expandedLayout.rightFrame.contentDescription = activity.getString(R.string.stop_recording)
        ViewUtils.setTooltipFromDescription(expandedLayout.rightFrame)
        expandedLayout.leftFrame.setBackgroundResource(
            if (!ViewUtils.isLightBarsEnabled())
                R.drawable.drawing_toolbar_button_ripple
            else
                R.drawable.drawing_toolbar_button_ripple_dark
        )
        expandedLayout.leftImage.setBackgroundResource(
            if (ViewUtils.isLightBarsEnabled())
                R.drawable.timelapse_ic_pause_dark
            else
                R.drawable.timelapse_ic_pause
        )
        ViewUtils.setTooltipFromDescription(expandedLayout.leftFrame)
        with(expandedLayout.labelText) {
            setTextColor(
                ColorUtils.getColor(
                    activity,
                    R.color.timelapse_expanded_record_time_text_color_when_recording
                )
            )
        }
        // Reuses the stored flag so a theme refresh keeps the clipboard-aware position.
        layoutRecordButton(clipboardButtonVisible)
    }

    /**
     * Updates only the left control and the time label for the current status; the stop control is
     * left as updateExpandedLayout set it.
     */
    fun updateExpandedButtons() {
        val activity = activityRef.get() ?: return
        when (status) {
            // recording
            1 -> {
                with(expandedLayout.labelText) {
                    setTextColor(
                        ColorUtils.getColor(
                            activity,
                            R.color.timelapse_expanded_record_time_text_color_when_recording
                        )
                    )
                }
                expandedLayout.leftImage.setBackgroundResource(
                    if (ViewUtils.isLightBarsEnabled())
                        R.drawable.timelapse_ic_pause_dark
                    else
                        R.drawable.timelapse_ic_pause
                )
                expandedLayout.leftFrame.contentDescription = activity.getString(R.string.pause)
                with(expandedLayout.leftFrame) {
                    ViewUtils.setTooltipFromDescription(this)
                    ViewUtils.setAccessibilityLabel(this, activity.getString(R.string.pause))
                }
            }

            // paused
            3 -> {
                with(expandedLayout.labelText) {
                    setTextColor(
                        ColorUtils.getColor(
                            activity,
                            if (!ViewUtils.isLightBarsEnabled()) R.color.timelapse_expanded_record_time_text_color
                            else R.color.timelapse_expanded_record_time_text_color_dark
                        )
                    )
                }
                expandedLayout.leftImage.setBackgroundResource(R.drawable.timelapse)
                expandedLayout.leftFrame.contentDescription = activity.getString(R.string.recording)
                with(expandedLayout.leftFrame) {
                    ViewUtils.setTooltipFromDescription(this)
                    ViewUtils.setAccessibilityLabel(this, activity.getString(R.string.recording))
                }
            }

            // memory problem
            4 -> {
                with(expandedLayout.labelText) {
                    setTextColor(
                        ColorUtils.getColor(
                            activity.applicationContext,
                            if (!ViewUtils.isLightBarsEnabled())
                                R.color.timelapse_expanded_record_time_text_color
                            else
                                R.color.timelapse_expanded_record_time_text_color_dark
                        )
                    )
                }
                with(expandedLayout.leftFrame) {
                    setBackgroundResource(R.drawable.drawing_tool_visibility_button_bg)
                    isEnabled = false
                }
                with(expandedLayout.leftImage) {
                    setBackgroundResource(R.drawable.timelapse_disable)
                    isEnabled = false
                }
                ViewUtils.setTooltipFromDescription(expandedLayout.leftFrame)
            }
        }
    }

    /**
     * Cancels animations on the button and its two progress views; the progress views are hidden
     * only if they had an animation, while the button keeps its visibility.
     */
    fun clearAnimations() {
        with(recordLayout.blankSpace) {
            if (animation != null) {
                animation.cancel()
                clearAnimation()
                animation = null
            }
        }
        with(recordLayout.loadingProgress) {
            if (animation != null) {
                animation.cancel()
                clearAnimation()
                animation = null
                visibility = View.GONE
            }
        }
        with(recordLayout.bigloaderText) {
            if (animation != null) {
                animation.cancel()
                clearAnimation()
                animation = null
                visibility = View.GONE
            }
        }
    }

    /**
     * Starts or resumes only from status 2 or 3; any other status, including one already
     * recording, is ignored.
     */
    fun startTimer() {
        if (status == 3 || status == 2) {
            // A zero elapsed time becomes Long.MAX_VALUE before it goes to the timer.
            if (elapsedTime == 0L) {
                elapsedTime = Long.MAX_VALUE
            }
            // Read before setStatus(1), so the timer starts from the stored time.
            val currentElapsedTime = elapsedTime
            setStatus(1)
            timer = DraftCountDownTimer(currentElapsedTime, this).start()
            updateRecordButton()
            updateExpandedButtons()
            // On non-tablet devices with the expanded panel open, the collapsed button is hidden
            // so the two do not show at once.
            if (expandedLayout.contentLayout.visibility == View.VISIBLE
                && !ViewUtils.isTablet(activityRef.get())
            ) {
                recordLayout.blankSpace.visibility = View.INVISIBLE
            }
            presenter?.let { p ->
                (p as ProDrawingPresenter).getSelectionModel().ifPresent(DraftItemTask(ControllerHolder(this), 9))
            }
        }
    }

    /**
     * Returns to idle: status 0, timer cancelled, both views gone, then dispatches actions 7 and 8
     * to the selection model and the pending callback.
     */
    fun stopTimelapse() {
        setStatus(0)
        timer?.cancel()
        recordLayout.blankSpace.visibility = View.GONE
        expandedLayout.contentLayout.visibility = View.GONE
        clearIconAnimation()
        presenter?.let { p ->
            (p as ProDrawingPresenter).getSelectionModel().ifPresent(PaintingActionConsumer(7))
            p.getPendingCallback().ifPresent(PaintingActionConsumer(8))
        }
    }

    /**
     * Only the icon view is cleared here; clearAnimations covers the other views.
     */
    fun clearIconAnimation() {
        val iconAnim = recordLayout.loadingMore.animation
        if (iconAnim != null) {
            iconAnim.cancel()
            recordLayout.loadingMore.clearAnimation()
            recordLayout.loadingMore.animation = null
        }
    }

    /**
     * Nothing is restored unless the Bundle holds the status key.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_RECORDING_STATUS")) {
            val recordingStatus = savedInstanceState.getInt("KEY_RECORDING_STATUS")
            // Status must be set before startTimer, which resumes only when status is 2 or 3; both
            // branches of the check lead to a running timer, from the saved time.
            setStatus(recordingStatus)
            elapsedTime = savedInstanceState.getLong("KEY_RECORDING_CURRENT_TIME")
            if (recordingStatus == 2 || recordingStatus == 3) {
                startTimer()
            }

            // Each saved dialog flag is checked on its own, so more than one dialog can be
            // reopened, in this order.
            dialogController?.let { c ->
                if (savedInstanceState.getBoolean("WAS_TIMELAPSE_PREVIEW_DIALOG_SHOWING", false)) {
                    c.showTimelapsePreview()
                }
                if (savedInstanceState.getBoolean("WAS_MEMORY_ISSUE_DIALOG_SHOWING", false)) {
                    c.showMemoryWarningDialog()
                }
                if (savedInstanceState.getBoolean("WAS_STOP_RECORDING_DIALOG_SHOWING", false)) {
                    // Reopens the menu with the listener of the existing menu dialog, which may be
                    // null.
                    val listener = c.menuDialog?.listener
                    c.showTimelapseMenuDialog(listener)
                }
                if (savedInstanceState.getBoolean("WAS_DISCARD_PREVIEW_DIALOG_SHOWING", false)) {
                    c.showDeleteRecordingDialog()
                }
            }
        }
    }

    /**
     * From recording (1) it pauses and redraws both views; from -1 it pauses and only clears
     * animations; any other status is ignored.
     */
    fun pauseRecording() {
        when (status) {
            1 -> {
                setStatus(3)
                timer?.cancel()
                updateRecordButton()
                updateExpandedButtons()
            }

            -1 -> {
                setStatus(3)
                timer?.cancel()
                clearIconAnimation()
                clearAnimations()
            }
        }
    }

    /**
     * Runs only when ensureBrushPermission with request code 5019 returns true; otherwise the
     * status and views are left as they were.
     */
    fun saveRecording() {
        if (BrushUtilsKt.ensureBrushPermission(5019, activityRef.get())) {
            setStatus(0)
            timer?.cancel()
            recordLayout.blankSpace.visibility = View.GONE
            expandedLayout.contentLayout.visibility = View.GONE
            clearIconAnimation()
            presenter?.let { p ->
                // The encoder takes the frames still queued and closes the file before it is
                // copied to the gallery.
                (p as ProDrawingPresenter).getSelectionModel().ifPresent(PaintingActionConsumer(7))
                // Dispatch 22 reports whether the save succeeded; if the selection model is absent
                // the result falls back to false, which shows the error toast.
                val saved = (p as ProDrawingPresenter).getSelectionModel().map(DispatchFunction(22)).orElse(false)
                ViewUtils.showToastFromResource(
                    PenUpApp.instance.applicationContext,
                    if (saved as Boolean) R.string.saved_in_gallery else R.string.save_recording_error,
                    0
                )
            }
        }
    }

    /**
     * Records the old status, stores the new one and pushes it with code 14 before the layer panel
     * check below.
     */
    fun setStatus(newStatus: Int) {
        presenter?.let { p ->
            previousStatus = status
            status = newStatus
            (p as ProDrawingPresenter).getSelectionModel().ifPresent(ViewUpdateConsumer(newStatus, 14))
            // Dispatch 11 reads a boolean from the selection model, defaulting to false when the
            // model is absent.
            val isLayerPanelVisible = p.getSelectionModel()
                .map(DispatchFunction(11))
                .orElse(false)
            if ((isLayerPanelVisible as Boolean) && status == 0) {
                repeat(5) {
                    p.setLayerPanelVisible(false)
                }
            }
        }
    }

    /**
     * If a selection is active, recording is paused and the time-lapse menu opens, and the click
     * counts as handled; otherwise any recording is torn down, action 1 is dispatched and false is
     * returned, as it is with no presenter.
     */
    fun onRecordClick(): Boolean {
        return presenter?.let { p ->
            var handled = false
            if ((p as ProDrawingPresenter).isSelectionActive()) {
                pauseRecording()
                dialogController?.let { dialogs ->
                    dialogs.showTimelapseMenuDialog(KindListener(this, 1))
                }
                handled = true
            } else {
                if (status != 0) {
                    clearAnimations()
                    stopTimelapse()
                }
                // Action 1 is dispatched even when status was already 0.
                p.getSelectionModel().ifPresent(PaintingActionConsumer(1))
            }
            handled
        } ?: false
    }

    /**
     * Same teardown as stopTimelapse, then c_2.V0 is called with the activity and the 600-width
     * tablet check, and action 13 is dispatched instead of 7 and 8.
     */
    fun resetToIdle() {
        setStatus(0)
        timer?.cancel()
        recordLayout.blankSpace.visibility = View.GONE
        expandedLayout.contentLayout.visibility = View.GONE
        clearIconAnimation()
        val activity = activityRef.get()
        c_2.V0(activity, true, ViewUtils.isTabletWidth600(activity))
        presenter?.let { p ->
            (p as ProDrawingPresenter).getSelectionModel().ifPresent(PaintingActionConsumer(13))
        }
    }

    /**
     * Stores the flag first so it survives even if the activity is gone and the method returns
     * early.
     */
    fun layoutRecordButton(clipboardVisible: Boolean) {
        clipboardButtonVisible = clipboardVisible
        val activity = activityRef.get() ?: return
        val resources = activity.resources
        val context = activityRef
        val params = expandedLayout.contentLayout.layoutParams as FrameLayout.LayoutParams
        var bottomOffset =
            resources.getDimensionPixelSize(R.dimen.timelapse_record_button_vertical_margin)
        // Tablets pin the panel top-start under the vertical margin and ignore the clipboard flag.
        if (ViewUtils.isTablet(context.get())) {
            params.gravity = Gravity.TOP or Gravity.START
            params.setMargins(0, bottomOffset, 0, 0)
            params.marginStart =
                resources.getDimensionPixelSize(R.dimen.timelapse_record_button_margin_start)
        } else {
            // A visible clipboard button replaces the base bottom margin rather than adding to it.
            if (clipboardButtonVisible) {
                bottomOffset =
                    resources.getDimensionPixelSize(R.dimen.timelapse_record_button_bottom_margin_when_clipboard_btn_show)
            }
            // Phone layouts lift the panel above the color panel and sub-menu button; for example,
            // a 16 px base, 60 px panel width, 40 px sub-menu and 12 px floating margin give 16 +
            // 60 + 40 + 12 = 128 px bottom margin.
            if (ViewUtils.isPhoneLayout(context.get())) {
                val colorPanelWidth = resources.getDimensionPixelSize(R.dimen.color_panel_width)
                val subMenuSize =
                    resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_btn_bg_size)
                bottomOffset += colorPanelWidth + subMenuSize +
                        resources.getDimensionPixelSize(R.dimen.drawing_floating_button_margin_vertical)
            }
            params.gravity = Gravity.BOTTOM or Gravity.END
            params.setMargins(0, 0, 0, bottomOffset)
            params.marginEnd = activity.resources
                .getDimensionPixelSize(R.dimen.timelapse_record_button_margin_end)
        }
        // Assigning the params back makes the view apply the new gravity and margins.
        expandedLayout.contentLayout.layoutParams = params
    }
}

/*
 * Runs the coloring-page drawing screen. It finds the page image on disk or downloads it, loads it
 * as the sketch layer, and lets the user tap regions to fill them with the current pen color. Each
 * tap in fill mode is mapped from screen to canvas coordinates. The region is then filled from the
 * region mask (regionIdMap and maskRegions) when one covers the tap, and otherwise by a flood fill
 * on a copy of coloringBitmap. Fill mode lives in the paint button's selected flag, and
 * smartColoringEnabled is re-applied to the painting view whenever the tool changes. Saving,
 * posting and draft handling plug into the base activity's hooks, with the coloring page id used
 * as the draft and file identifier.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting

import analytics.AnalyticsTracker
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo
import com.privivik.android.sdk.pen.document.SpenPaintingDoc
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner
import com.privivik.pen.R
import com.talriren.pen.common.Enums
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.AppRatingUtil
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.common.tools.PenUpApp
import com.talriren.pen.controller.ColoringPageController
import com.talriren.pen.model.ColoringPageItem
import com.talriren.pen.model.DraftItem
import com.talriren.pen.model.content.coloring.Coloring
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import com.talriren.pen.ui.drawing.tool.UserInputDetectContainer
import com.talriren.pen.ui.post.PostArtworkActivity
import com.talriren.pen.winset.WinsetDialogFragment
import com.talriren.pen.winset.WinsetSmartTipsBubble
import com.bumptech.glide.Glide
import com.sec.penup.internal.tool.DrawingFloodFill
import compat.ColorUtils
import app.databinding.DrawingOverlayBinding
import app.callback.ImageTarget
import app.drawing.export.MaskFillSession
import app.drawing.export.PointBuffer
import app.util.Utils2
import java.io.File
import java.util.HashMap
import kotlin.math.abs
import androidx.appcompat.widget.SwitchCompat
import retry.RetryIntentListener
import save.ColoringNoteSaveTask
import save.SaveTask
import app.prefs.PenLog
import app.prefs.NetworkUtils
import app.prefs.PreferenceStores

class SpenColoringActivity : SpenBasicPaintingBaseLayoutInitializeActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Runs once, when the companion object is first initialized, so the native library is
         * loaded before any instance of the activity runs.
         */
        init {
            System.loadLibrary("BitmapFloodFill")
        }
    }

    /**
     * Set by openOrDownloadPage only when the expected page file exists. While it is null,
     * openOrDownloadPage takes the download branch and loadBackgroundBitmap does nothing.
     */
    @JvmField var coloringFilePath: String? = null
    @JvmField var coloringPageItem: ColoringPageItem? = null
    @JvmField var coloringPageId: String? = null
    /**
     * Page image scaled to the document size, so its pixel grid matches canvas coordinates for tap
     * hit-testing and region lookup. It is recycled on destroy and reloaded on canvas resize.
     */
    var coloringBitmap: Bitmap? = null
    var coloringPageController: ColoringPageController? = null
    /**
     * requestDrawingStart sends no request while coloringPageId equals this value.
     */
    @JvmField var lastRequestedPageId: String? = null
    lateinit var binding: DrawingOverlayBinding
    /**
     * Screen position of the last ACTION_DOWN. On release it is used both to reject drags and as
     * the fill point.
     */
    var touchDownX: Float = 0.0f
    var touchDownY: Float = 0.0f
    /**
     * True only when the smart coloring feature is available and the user switch (default true) is
     * on. It is applied to the painting view only while the fill tool is off.
     */
    @JvmField var smartColoringEnabled: Boolean = false
    /**
     * Region id for each pixel of coloringBitmap, indexed as width * y + x. Only ids above zero
     * select an entry in maskRegions.
     */
    @JvmField var regionIdMap: IntArray? = null
    @JvmField var maskRegions: HashMap<Int, PointBuffer>? = null
    /**
     * Allocated with coloringBitmap's size and config each time mask processing starts, and
     * recycled before it is replaced and on destroy.
     */
    var fillResultBitmap: Bitmap? = null
    /**
     * The current mask session. When it is replaced or the activity is destroyed, the old session
     * is marked stopped, its executor is shut down and its listener is dropped.
     */
    @JvmField var maskTask: MaskFillSession? = null
    /**
     * Set when a save task is created and kept across recreation. While true, openOrDownloadPage
     * delays ColoringLoadRunnable by 200 ms instead of 0.
     */
    @JvmField var waitingToSaveFile: Boolean = false
    /** Set on the first onDocumentChanged, so the finger-drawing tip is considered once. */
    var initialized: Boolean = false
    /**
     * One instance is reused for every fill. Its redoFile is refreshed before each history group
     * is closed.
     */
    val historyUpdateInfo: SpenHistoryUpdateInfo = SpenHistoryUpdateInfo()
    /**
     * The same listener is attached to each new MaskFillSession and cleared from sessions that are
     * stopped.
     */
    val maskListener = MaskFindListener(this)

    /**
     * Full screen width minus the side margins, which are zero in module layout. For example, a
     * 1080 px screen with a 24 px margin gives 1032, reduced further by the pen view height when
     * the sub menu overlaps it.
     */
    override fun getSubMenuWidth(): Int {
        val screenWidth = DrawingViewUtils.getScreenWidthPx(this)

        val panelMargins = if (isModuleTypeLayout) 0 else 2 * this.subMenuHorizontalMargin
        var width = screenWidth - panelMargins

        if (isOverlappingSubMenu(this.penSideLength, 2)) {
            width -= this.penSettingView.getPenViewHeight()
        }
        return width
    }

    /**
     * Every option except position 9 copies the page back from the auto-save folder. The analytics
     * event is always sent and reports whether smart coloring is available.
     */
    override fun onMoreOptionSelected(position: Int) {
        super.onMoreOptionSelected(position)
        if (position != 9) {
            SpenBasicPaintingBaseAutoSaveActivity.copyPageFromAutoSaveFolder2(this.coloringFilePath)
        }
        AnalyticsTracker.sendEvent("DrawingSettings", if (DrawingViewUtils.isSmartColoringEnabled()) "SMART_COLORING - ON" else "SMART_COLORING - OFF", null)
    }

    /**
     * The canvas width comes from the fixed coloring preset, which also sizes the document in
     * setupPainting and the scale in updateCanvasScale.
     */
    override fun getPenSideWidth(): Int = Enums.CanvasSizePresets.COLORING.width

    override fun getDraftItemId(): String? = this.coloringPageId

    override fun getSubMenuSideMargin(): Int {
        return resources.getDimensionPixelSize(
            if (isModuleTypeLayout) R.dimen.drawing_sub_menu_end_margin_module_type
            else R.dimen.drawing_sub_menu_more_btn_end_margin_phone
        )
    }

    override fun getSubMenuContentMargin(): Int {
        return resources.getDimensionPixelSize(
            if (isModuleTypeLayout) R.dimen.drawing_sub_menu_end_margin_module_type
            else R.dimen.drawing_sub_menu_more_btn_end_margin_phone
        )
    }

    /**
     * Turning the eraser off while fill mode is on also leaves fill mode, restoring tool action 2
     * as the off branch of toggleFillTool does.
     */
    override fun deselectEraser() {
        setEraserSelected(false)
        if (isFillToolSelected()) {
            deselectPaintTool()
            paintingView.setToolTypeAction(2)
            paintingView.setToolTipEnabled(!DrawingViewUtils.isSemPlatform())
        }
    }

    /**
     * Restoring the eraser always clears the paint button as well.
     */
    override fun restoreEraser() {
        super.restoreEraser()
        deselectPaintTool()
    }

    /**
     * Builds a new draft stamped with the current time. It takes the drawing mode from the
     * existing draft if there is one and otherwise uses activityMode; the size always comes from
     * the coloring preset.
     */
    override fun loadDraftItem(id: String): DraftItem {
        val createdAt = System.currentTimeMillis()
        val draftMode = when (val it = draftItem) {
            null -> activityMode
            else -> it.drawingMode
        }
        val dims = Enums.CanvasSizePresets.COLORING
        return DraftItem(id, createdAt, draftMode, draftImagePath, dims.width, dims.height, 8, 0)
    }

    override fun getDefaultDraftPath(): String {
        // Caches the path in draftImagePath as a side effect; the !! below relies on
        // getDraftPath returning non-null.
        this.draftImagePath =
            DrawingViewUtils.getDraftPath(this.accountId, "coloring", this.coloringPageId)
        return this.draftImagePath!!
    }

    /**
     * An existing draft's id takes precedence over the page item's id; the result is null when
     * neither is present.
     */
    override fun getCurrentItemId(): String? {
        val draft = draftItem
        if (draft != null) {
            return draft.id
        }
        return coloringPageItem?.id
    }

    override fun onSpenReset() {
        binding.inputContainer.visibility = View.GONE
    }

    override fun getDraftBaseName(): String = "coloring"

    /**
     * The flag is raised before the page is captured at scale 1.0. The capture is handed, with the
     * save request, to ColoringNoteSaveTask.
     */
    override fun createSaveTask(noteFilePath: String): SaveTask {
        waitingToSaveFile = true
        val bitmap = paintingView.capturePage(1.0f, 273)
        return ColoringNoteSaveTask(noteFilePath, bitmap, saveRequest)
    }

    override fun showResetCanvasTemporarily() {
    }

    /**
     * initialized is set before the tip checks, so the tip is considered at most once per
     * instance, even though updateToolButtonsLayout calls this method again. The horizontal offset
     * is the side margin, plus half the unused width in module layout: a 1600 px screen with a
     * 1000 px module adds 300. The vertical offset lifts the bubble above the bottom inset and the
     * pen side length. Once the tip is shown, the IS_SPEN_SETTING_TIP_NEEDED preference is
     * cleared.
     */
    override fun onDocumentChanged() {
        if (!initialized) {
            initialized = true
            if (!DrawingViewUtils.shouldShowSpenTip(this, spenSupported)) return
            if (!DrawingViewUtils.shouldShowSpenTip(this, spenSupported)) {
                return
            }
            val inputContainer: UserInputDetectContainer? = findViewById(R.id.canvas_container)
            val tip: WinsetSmartTipsBubble? = findViewById(R.id.spen_setting_tip)
            if (inputContainer != null && tip != null) {
                tip.setText(resources.getString(R.string.guide_msg_for_finger_drawing_setting))
                var bubbleHoffset = getSubMenuSideMargin()
                if (isModuleTypeLayout) {
                    bubbleHoffset += (DrawingViewUtils.getScreenWidthPx(this) - subMenuModuleWidth) / 2
                }
                val bubbleVoffset = safeBottomInset + penSideLength

                val params = tip.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, bubbleHoffset, bubbleVoffset)
                tip.setLayoutParams(params)
                tip.visibility = View.VISIBLE
                inputContainer.setBubbleTip(tip, UserInputDetectContainer.BubbleTipType.SPEN_SETTING)
                PreferenceStores.settingPreferences.putBoolean("IS_SPEN_SETTING_TIP_NEEDED", false)
            }
        }
    }

    /**
     * Mode 2 is what loadDraftItem falls back to and what the post intent sends as DRAWING_MODE.
     */
    override fun setupLayout() {
        binding = vellalor.databinding.DataBindingUtil.e(R.layout.activity_coloring, this) as DrawingOverlayBinding
        this.activityMode = 2
    }

    /**
     * Returns the page id whether or not the file is for a post.
     */
    override fun getFileSuffix(forPost: Boolean): String? = this.coloringPageId

    /**
     * Listeners are unregistered before the document is replaced. If creating the document fails,
     * the activity finishes instead of running without a canvas.
     */
    override fun setupPainting() {
        try {
            unregisterListeners()
            val dims = Enums.CanvasSizePresets.COLORING
            val doc = SpenPaintingDoc(this, dims.width, dims.height, null)
            paintingDoc = doc
            doc.setBackgroundColor(ColorUtils.getColor(this, R.color.drawing_canvas_background_color))
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * setColoringEnabled is re-applied even when the button was not selected, so smart coloring
     * follows smartColoringEnabled after any tool change.
     */
    fun deselectPaintTool() {
        with(binding.toolPanel) {
            if (paintButton.isSelected) {
                paintButton.isSelected = false
                paintButtonBackground.setBackgroundResource(0)
            }
            paintingView.setColoringEnabled(smartColoringEnabled)
        }
    }

    /**
     * Does nothing unless loadBackgroundBitmap produced coloringBitmap. A running session is
     * stopped before the new one is created, and the progress dialog's cancel listener is bound to
     * the new session. stopped is cleared just before colorView is queued on the session's own
     * executor.
     */
    fun startMaskProcessing() {
        loadBackgroundBitmap()
        val src = coloringBitmap
        if (src != null) {
            maskTask?.apply {
                stopped = true
                executor.shutdown()
                options = null
            }
            fillResultBitmap?.recycle()
            fillResultBitmap = Bitmap.createBitmap(src.width, src.height, src.config!!)
            val session = MaskFillSession()
            maskTask = session
            session.width = src.width
            session.height = src.height
            session.filePath = coloringFilePath
            session.options = maskListener
            runProgressDialog(MaskAreaCancelListener(session, 0), true, false)
            session.stopped = false
            session.executor.execute(session.colorView)
        }
    }

    /**
     * Smart coloring needs both the feature check and the saved switch value. The switch row's
     * visibility depends only on the feature check, while the switch position shows only the
     * preference. The long-press timeout is 300 when smart coloring is on and 80 when it is off.
     */
    override fun bindToolbarButtons() {
        super.bindToolbarButtons()
        binding.toolPanel.paintButtonBackground.setOnClickListener(SpenColoringClickListener(this, 0))
        binding.toolPanel.paintButtonBackground.setOnTouchListener(buttonTouchListener)

        binding.toolPanel.paintButton.setOnClickListener(SpenColoringClickListener(this, 1))
        binding.toolPanel.paintButton.setOnLongClickListener(buttonLongClickListener)
        binding.toolPanel.paintButton.setOnTouchListener(buttonTouchListener)

        smartColoringEnabled = DrawingViewUtils.isSmartColoringEnabled() &&
            PreferenceStores.settingPreferences.getBoolean("key_smart_coloring_switch", true)

        binding.toolPanel.smartColoringLayout.setVisibility(
            if (!DrawingViewUtils.isSmartColoringEnabled()) View.GONE else View.VISIBLE
        )
        binding.toolPanel.smartColoringSwitch.setChecked(
            PreferenceStores.settingPreferences.getBoolean("key_smart_coloring_switch", true)
        )
        paintingView.setColoringEnabled(smartColoringEnabled)
        binding.toolPanel.smartColoringSwitch.setOnCheckedChangeListener(
            com.privivik.android.sdk.pen.setting.common.CheckedChangeDispatchListener(this, 2)
        )

        longPressTimeout = if (smartColoringEnabled) 300 else 80
    }

    override fun loadDraftFromIntent(intent: Intent) {
    }

    /**
     * Returns false and does nothing when the page id is null or empty; otherwise it returns true
     * on both the open and the download path. The expected file is <page
     * folder>/coloring_page_<id>.jpg, so id 42 gives coloring_page_42.jpg. A path set by an
     * earlier call is kept even if that file is not found this time.
     */
    fun openOrDownloadPage(): Boolean {
        val pageId = coloringPageId
        if (pageId != null && pageId != "") {
            val pageFolder: File? = Utils2.ensureDirectory(accountId, "coloring", pageId)
            val pagePath: String? = if (pageFolder == null) {
                null
            } else {
                pageFolder.path + File.separator + "coloring_page_" + pageId + ".jpg"
            }
            if (pagePath != null && File(pagePath).exists()) {
                coloringFilePath = pagePath
            }
            // Download branch: Glide fetches fileUrl plus "." plus fileType as a file into
            // ImageTarget. This happens only when coloringPageItem is present.
            if (coloringFilePath == null) {
                org.slf4j.helpers.c_2.V0(this, true, DrawingViewUtils.isTablet(this))
                PenLog.logInfo("DrawColoringActivity", PLog.LogCategory.COMMON, "startColoringPage : $coloringPageId")
                val downloadPageId = coloringPageId
                synchronized(this) {
                    if (coloringPageItem != null && downloadPageId != null) {
                        val builder = Glide.with(PenUpApp.instance.applicationContext).downloadOnly()
                        val fileUrl = coloringPageItem!!.fileUrl
                        builder.load(fileUrl + "." + coloringPageItem!!.fileType)
                            .into(ImageTarget(2, this, downloadPageId) as com.bumptech.glide.request.target.Target<File>)
                    }
                }
            } else {
                // Open branch: the page is copied to the auto-save folder, drawn as the sketch,
                // and the drawing-start request is sent.
                PenLog.logInfo("DrawColoringActivity", PLog.LogCategory.COMMON, "openColoringPage : $coloringPageId")
                SpenBasicPaintingBaseAutoSaveActivity.copyPageToAutoSaveFolder2(coloringFilePath, accountId, coloringPageId)
                applyColoringPage()
                requestDrawingStart()
            }
            // Posted in both branches. The 200 ms delay applies only while a save is pending.
            Handler().postDelayed(ColoringLoadRunnable(this, 1), if (waitingToSaveFile) 200L else 0L)
            return true
        }
        return false
    }

    /**
     * Decodes the page at most once. It is a no-op when a bitmap is already loaded, when there is
     * no document or path, or when decoding fails. Scaling to the document's width and height
     * makes one bitmap pixel equal one canvas unit, which onBrushTouch relies on.
     */
    fun loadBackgroundBitmap() {
        val doc = paintingDoc
        if (coloringBitmap == null && doc != null) {
            val path = coloringFilePath
            if (path != null) {
                val bitmap = BitmapFactory.decodeFile(path)
                if (bitmap != null) {
                    coloringBitmap = Bitmap.createScaledBitmap(bitmap, doc.width, doc.height, false)
                }
            }
        }
    }

    /**
     * The paint button's selected state is the single record of whether fill mode is on.
     */
    fun isFillToolSelected(): Boolean = binding.toolPanel.paintButton.isSelected

    /**
     * When offline, the activity stays open and shows an error dialog whose retry listener keeps
     * the intent. Otherwise the post screen is launched and this activity finishes.
     */
    fun startPostArtwork(intent: Intent) {
        if (!NetworkUtils.isNetworkConnected()) {
            WinsetDialogFragment.showFragment(
                this,
                ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.NETWORK_ERROR, 0, RetryIntentListener(this, intent, 4), null)
            )
            return
        }
        launchActivity(intent, true)
        // The post is no longer pending once its screen is started.
        postPending = false
        finish()
    }

    /**
     * Creates the controller lazily and at most once, and only for a non-empty page id. Its
     * request listener is set at creation.
     */
    fun requestDrawingStart() {
        if (coloringPageController == null) {
            val pageId = coloringPageId
            if (pageId != null && pageId != "") {
                val controller = ColoringPageController(this, coloringPageId, 0)
                coloringPageController = controller
                controller.setRequestListener(ActivityControllerCallback(this, 0))
            }
        }
        val controller = coloringPageController
        if (controller != null && coloringPageId != lastRequestedPageId) {
            // The request is sent with code 1000 to the drawing-start URL for the controller's id.
            controller.startRequest(1000, Url.withAppendedId(Coloring.PAGE_DRAWING_START_URL, controller.id))
        }
    }

    /**
     * The bitmap is loaded first so that a tap right after enabling fill can be filled. Smart
     * coloring on the painting view is enabled only while fill is off.
     */
    fun toggleFillTool() {
        loadBackgroundBitmap()
        binding.toolPanel.paintButton.isSelected = !isFillToolSelected()
        paintingView.setColoringEnabled(!isFillToolSelected() && smartColoringEnabled)
        if (isFillToolSelected()) {
            val controller = this.penSettingView
            if (controller != null && controller.isPopupShowing()) {
                controller.popupLayout?.hidePopup(5)
            }
            hideSettingPopup()
            // Tool action 0 is the state onBrushTouch requires before it fills.
            paintingView.setToolTypeAction(0)
            paintingView.setToolTipEnabled(false)
            this.penSettingView.hidePopup()
            clearEraserSelection()
            binding.toolPanel.paintButtonBackground.setBackgroundResource(
                if (ViewUtils.isDarkTheme()) R.drawable.drawing_toolbar_selected_btn_bg_dark
                else R.drawable.drawing_toolbar_selected_btn_bg
            )
        } else {
            // Turning fill off returns to tool action 2, with tool tips enabled except on SEM
            // platforms.
            paintingView.setToolTypeAction(2)
            paintingView.setToolTipEnabled(!DrawingViewUtils.isSemPlatform())
            binding.toolPanel.paintButtonBackground.setBackgroundResource(0)
        }
        // Syncs the button states from the tool action the painting view now reports.
        updateToolButtons()
    }

    /**
     * Draws the page file as the sketch image. Mask processing starts only when no regions are
     * stored yet.
     */
    fun applyColoringPage() {
        val bitmap = BitmapFactory.decodeFile(coloringFilePath)
        paintingView?.loadSketchImage(bitmap, 100, false)
        org.slf4j.helpers.c_2.V0(this, false, DrawingViewUtils.isTablet(this))
        val regions = maskRegions
        if (regions == null || regions.isEmpty()) {
            startMaskProcessing()
        }
    }

    /**
     * Fills only in fill mode and outside gestures. Eraser-tipped input (TOOL_TYPE_ERASER, 4) is
     * ignored, and finger input (TOOL_TYPE_FINGER, 1) counts only when finger drawing is allowed.
     */
    override fun onBrushTouch(event: MotionEvent) {
        super.onBrushTouch(event)
        if (!binding.toolPanel.paintButton.isSelected) return

        val info = historyUpdateInfo
        if (!isGestureInProgress &&
            event.getToolType(0) != 4 && paintingView?.positioner != null &&
            paintingView.getToolTypeAction(2) == 0 &&
            (shouldUseFingerDrawing() || event.getToolType(0) != 1)) {

            when (event.action) {
                // ACTION_DOWN: remember where the tap began.
                0 -> {
                    touchDownX = event.x
                    touchDownY = event.y
                }
                // ACTION_UP or ACTION_CANCEL: a movement of 50 px or more on either axis is
                // treated as a drag, and nothing is filled.
                1, 3 -> {
                    if (Math.abs(event.x - touchDownX) >= 50.0 ||
                        Math.abs(event.y - touchDownY) >= 50.0) return
                    if (coloringBitmap == null) return

                    val translation = paintingView.positioner.translation
                    val penInfo = paintingView.penSettingInfo
                    if (translation != null && penInfo != null) {
                        // Screen to canvas: (touch − translation) / (scale × contentScale). A
                        // touch at x = 500 with translation 100, scale 2 and contentScale 1 maps
                        // to x = 200. Points outside the bitmap are dropped.
                        val scale = paintingView.positioner.scale *
                            paintingView.positioner.contentScale
                        val xRel = (touchDownX - translation.x) / scale
                        val yRel = (touchDownY - translation.y) / scale
                        if (xRel < 0.0f || yRel < 0.0f ||
                            xRel >= coloringBitmap!!.width ||
                            yRel >= coloringBitmap!!.height) return

                        try {
                            paintingView.captureLayer(1.0f, paintingDoc.currentLayerId)?.let { layerBmp ->
                                var needFloodFill = true
                                // OR with -0x1000000 forces full alpha on the pen color. A pixel
                                // that already has that color is not filled again.
                                if (layerBmp.getPixel(xRel.toInt(), yRel.toInt()) !=
                                    (penInfo.color or -0x1000000)) {
                                    val masks = maskRegions
                                    if (masks != null && !masks.isEmpty() &&
                                        regionIdMap?.isNotEmpty() == true) {
                                        // Row-major index into regionIdMap. With a bitmap width of
                                        // 1000, the canvas point (200, 30) gives 30 * 1000 + 200 =
                                        // 30200.
                                        val maskIndex = coloringBitmap!!.width * yRel.toInt() + xRel.toInt()
                                        val regionId = regionIdMap!![maskIndex]
                                        val pointBuffer = if (regionId > 0)
                                            maskRegions!![regionIdMap!![maskIndex]] else null
                                        val points = pointBuffer?.points
                                        if (points != null && points.isNotEmpty()) {
                                            // A region with points is painted from the mask, which
                                            // skips the flood fill.
                                            DrawingFloodFill.createBitmap(layerBmp, penInfo.color or -0x1000000, points)
                                            needFloodFill = false
                                        }
                                    }
                                    if (needFloodFill) {
                                        // Fallback: flood fill on a mutable copy of the page with
                                        // tolerance 115, so coloringBitmap itself stays unchanged
                                        // for later taps.
                                        DrawingFloodFill.floodFill(coloringBitmap!!.copy(coloringBitmap!!.getConfig()!!, true), layerBmp, xRel.toInt(), yRel.toInt(), penInfo.color or -0x1000000, 115)
                                    }
                                    paintingView.setLayerBitmap(layerBmp, 2, true)
                                }
                                // The history group is closed whenever one is open, even if the
                                // pixel already had the pen color and nothing was filled.
                                if (paintingDoc.isGroupingHistory) {
                                    info.redoFile = paintingView.requestUndoRedoFile(info.layerId)
                                    paintingDoc.endHistoryGroup(info)
                                }
                            }
                        } catch (e: OutOfMemoryError) {
                            PenLog.logError("DrawColoringActivity", PLog.LogCategory.COMMON, "fill - OutOfMemoryError")
                            e.printStackTrace()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * fitScale is the smaller of the width and height ratios, capped at 20. For example, a
     * 1080×2220 screen on a 1000×1000 canvas gives 1.08 and 2.22, so 1.08 is chosen and FIT_WIDTH
     * applies. If the cap of 20 wins, neither comparison matches within 1e-7 and FIT_OPTIMAL is
     * used.
     */
    override fun updateCanvasScale() {
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        val screenHeight = resources.displayMetrics.heightPixels.toFloat()
        val canvasWidth = getPenSideWidth().toFloat()
        val canvasHeight = getPenSideLength().toFloat()

        val widthRatio = screenWidth / canvasWidth
        val heightRatio = screenHeight / canvasHeight

        this.fitScale = minOf(20.0f, minOf(widthRatio, heightRatio)).toFloat()
        // fitScale is updated even when the positioner is not ready yet; only the mode change is
        // skipped.
        val positioner = paintingView?.positioner ?: return
        val resId = if (abs((this.fitScale - widthRatio).toDouble()) < 1.0E-7) {
            SpenIPaintingPositioner.ContentScaleMode.FIT_WIDTH
        } else if (abs((this.fitScale - heightRatio).toDouble()) < 1.0E-7) {
            SpenIPaintingPositioner.ContentScaleMode.FIT_HEIGHT
        } else {
            SpenIPaintingPositioner.ContentScaleMode.FIT_OPTIMAL
        }
        positioner.setContentScaleMode(resId)
    }

    /**
     * The draft's id takes precedence over the page item's id; the result is null if both are
     * absent.
     */
    override fun openDraftContent() {
        this.coloringPageId = (draftItem ?: coloringPageItem)?.id
    }

    /**
     * Returns early when there is no page id. The page is reloaded on a background thread only for
     * an existing draft whose save included undo data.
     */
    override fun onError(saveType: Int) {
        super.onError(saveType)
        if (this.coloringPageId == null) return

        if (DrawingViewUtils.isTablet(this)) {
            DrawingViewUtils.setImmersiveFlags(window)
        }

        PenLog.logDebug("DrawColoringActivity", PLog.LogCategory.COMMON, "onDraftSavedSuccess - mHasDraftChanges: $savedWithUndo")

        if (draftItem != null && savedWithUndo) {
            Thread(ColoringLoadRunnable(this, 0)).start()
        }

        // Save type 3 opens the post screen. The "auto_save_" prefix is removed from the page id,
        // and a challenge launch carries its action, id and title forward.
        if (saveType == 3) {
            // Open post artwork screen
            val postIntent = Intent(this, PostArtworkActivity::class.java).apply {
                putExtra("drawing_uri", postingFilePath)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("DRAWING_MODE", activityMode)
                putExtra("coloringPageId", coloringPageId?.replace("auto_save_", "", false))
                draftItem?.let { putExtra("key_draft_id", it.id) }
                putExtra("brushStat", brushUsageJson.toString())
                if ("android.scommunity.intent.action.POST_CHALLENGE" == getIntent().action) {
                    action = "android.scommunity.intent.action.POST_CHALLENGE"
                    putExtra("challenge_id", getIntent().getStringExtra("challenge_id"))
                    putExtra("challenge_title", getIntent().getStringExtra("challenge_title"))
                }
            }
            startPostArtwork(postIntent)
        }
    }

    override fun updateContentDescriptions() {
        super.updateContentDescriptions()
        binding.toolPanel.paintButton.contentDescription = getString(R.string.drawing_tool_paint)
    }

    /**
     * The bundle's class loader is set so the parcelable ColoringPageItem can be unmarshalled. A
     * missing bundle clears the item and leaves the page id as it was.
     */
    override fun applyIntentExtras(intent: Intent) {
        val coloringBundle = intent.getBundleExtra("COLORING_PAGE_ITEM")
        if (coloringBundle != null) {
            coloringBundle.classLoader = ColoringPageItem::class.java.classLoader
            coloringPageItem = coloringBundle.getParcelable<ColoringPageItem>("coloringPageItemInfo")
            openDraftContent()
        } else {
            PenLog.logError("DrawColoringActivity", PLog.LogCategory.COMMON, "coloring page is null !")
            coloringPageItem = null
        }
    }

    /**
     * The saved id is the page id, or the draft's id when there is no page id. Every "auto_save_"
     * occurrence is removed, so "auto_save_42" becomes "42".
     */
    override fun prepareSaveState() {
        val pageId = this.coloringPageId
        if (pageId == null) {
            draftItem?.let { this.pageId = it.id }
        } else {
            this.pageId = pageId
        }

        val savedDraftId = this.pageId
        if (savedDraftId != null && savedDraftId.startsWith("auto_save_")) {
            this.pageId = savedDraftId.replace("auto_save_", "", false)
        }
    }

    /**
     * Mirrors the painting view's tool action onto the buttons. Action 0 selects paint, 2 and 9
     * clear both eraser and paint, and 7 selects the color picker; any other action leaves the
     * buttons unchanged.
     */
    fun updateToolButtons() {
        paintingView?.let { view ->
            when (view.getCurrentToolTypeAction()) {
                0 -> {
                    binding.toolPanel.paintButton.isSelected = true
                    binding.toolPanel.paintButtonBackground.setBackgroundResource(
                        if (ViewUtils.isDarkTheme()) R.drawable.drawing_toolbar_selected_btn_bg_dark
                        else R.drawable.drawing_toolbar_selected_btn_bg
                    )
                }
                2 -> {
                    clearEraserSelection()
                    deselectPaintTool()
                }
                7 -> {
                    binding.toolPanel.colorPickerButton.isSelected = true
                    binding.toolPanel.colorPickerButtonBackground.setBackgroundResource(
                        if (ViewUtils.isDarkTheme()) R.drawable.drawing_toolbar_selected_btn_bg_dark
                        else R.drawable.drawing_toolbar_selected_btn_bg
                    )
                }
                9 -> {
                    clearEraserSelection()
                    deselectPaintTool()
                }
                else -> {}
            }
        }
    }

    /**
     * On result 6001, the smart coloring state is re-read exactly as in bindToolbarButtons, and
     * mask processing starts if no regions exist yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6001) {
            binding.toolPanel.smartColoringLayout.setVisibility(
                if (DrawingViewUtils.isSmartColoringEnabled()) View.VISIBLE else View.GONE
            )
            this.smartColoringEnabled = DrawingViewUtils.isSmartColoringEnabled() &&
                PreferenceStores.settingPreferences.getBoolean("key_smart_coloring_switch", true)
            paintingView.setColoringEnabled(smartColoringEnabled)
            longPressTimeout = if (smartColoringEnabled) 300 else 80
            if (maskRegions == null || maskRegions!!.isEmpty()) {
                startMaskProcessing()
            }
        }
    }

    /**
     * The scale is set before the page opens. Rotation is disabled because the tap mapping in
     * onBrushTouch uses only translation and scale.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateCanvasScale()
        openOrDownloadPage()
        paintingView.gestureController.setCanvasRotationEnabled(false)
        // Popups appear only on a fresh start with fill off, and the palm rejection popup takes
        // precedence over the rating dialog.
        if (savedInstanceState == null && !isFillToolSelected()) {
            if (DrawingViewUtils.shouldShowPalmRejectionPopup(this, spenSupported)) {
                showPalmRejectionPopup()
            } else if (AccountModel.isSignedIn() &&
                raltatia.reflect.AppUtils.shouldRequestAppRating(AppRatingUtil.ActionType.START_COLORING)
            ) {
                raltatia.reflect.AppUtils.showAppRatingDialog(this)
            }
        }
    }

    /**
     * Releases both bitmaps and the mask data and stops the session. The fields are set to null so
     * later code finds nothing to reuse.
     */
    override fun onDestroy() {
        super.onDestroy()
        coloringBitmap?.recycle()
        coloringBitmap = null
        fillResultBitmap?.recycle()
        fillResultBitmap = null
        maskRegions?.clear()
        maskRegions = null
        maskTask?.apply {
            stopped = true
            executor.shutdown()
            options = null
        }
        maskTask = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Fill selection is restored by toggling. waitingToSaveFile is restored before
        // resumePendingDialogs runs.
        if (savedInstanceState.getBoolean("IS_FILL_BUTTON_SELECTED", false)) {
            // A fresh instance starts with fill off, so a single toggle restores the selected
            // state.
            toggleFillTool()
        }
        waitingToSaveFile = savedInstanceState.getBoolean("key_waiting_to_save_file")
        resumePendingDialogs()
    }

    /**
     * Signed-out users are reported under the screen name with an "_ExperienceMode" suffix.
     * Tablets get their immersive flags reapplied on each resume.
     */
    override fun onResume() {
        super.onResume()
        val screenName = StringBuilder().apply {
            append("com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity".trim { it <= ' ' })
            if (!AccountModel.isSignedIn()) {
                append("_ExperienceMode")
            }
        }.toString()
        if (DrawingViewUtils.isTablet(this)) {
            DrawingViewUtils.setImmersiveFlags(window)
        }
        AnalyticsTracker.sendScreenName(this, screenName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back in onRestoreInstanceState.
        outState.putBoolean("IS_FILL_BUTTON_SELECTED", binding.toolPanel.paintButton.isSelected)
        outState.putBoolean("key_waiting_to_save_file", waitingToSaveFile)
    }

    /**
     * Fill mode is dropped once the painting view's tool action is no longer 0.
     */
    override fun onNewAction() {
        super.onNewAction()
        if (isFillToolSelected() && paintingView.getToolTypeAction(2) != 0) {
            deselectPaintTool()
        }
    }

    override fun updateLayout() {
        super.updateLayout()
        // Horizontal padding is zero in module layout.
        val margin = if (isModuleTypeLayout) 0 else subMenuHorizontalMargin
        subMenuLayout.setPadding(margin, 0, margin, 0)
    }

    override fun updateToolButtonsLayout() {
        super.updateToolButtonsLayout()

        // The paint button is sized to the icon size, and its background container to the
        // background size.
        val backgroundParams = binding.toolPanel.paintButton.layoutParams as FrameLayout.LayoutParams
        backgroundParams.apply {
            width = toolButtonIconSize
            height = width
        }

        val iconParams = binding.toolPanel.paintButtonBackground.layoutParams as LinearLayout.LayoutParams
        iconParams.apply {
            width = toolButtonBackgroundSize
            height = width
            val margin = toolButtonMargin
            // The margin goes on the left in right-to-left locales and on the right otherwise.
            val isRtl = DrawingViewUtils.isRtlLocale()
            leftMargin = if (isRtl) margin else 0
            rightMargin = if (isRtl) 0 else margin
        }

        if (binding.toolPanel.paintButton.isSelected) {
            binding.toolPanel.paintButtonBackground.setBackgroundResource(
                if (ViewUtils.isDarkTheme()) R.drawable.drawing_toolbar_selected_btn_bg_dark
                else R.drawable.drawing_toolbar_selected_btn_bg
            )
        } else {
            binding.toolPanel.paintButtonBackground.setBackgroundResource(0)
        }

        binding.toolPanel.paintButton.setImageResource(
            if (ViewUtils.isDarkTheme()) R.drawable.drawing_toolbar_paint_btn_dark
            else R.drawable.drawing_toolbar_paint_btn
        )
        binding.toolPanel.paintButton.setBackgroundResource(
            if (ViewUtils.isDarkTheme()) R.drawable.drawing_toolbar_button_ripple_dark
            else R.drawable.drawing_toolbar_button_ripple
        )
        binding.toolPanel.paintButtonBackground.layoutParams = iconParams
        binding.toolPanel.paintButton.layoutParams = backgroundParams

        val layoutParams = binding.toolPanel.smartColoringLayout.layoutParams as RelativeLayout.LayoutParams
        // The smart coloring row sits its own margin above the bottom inset plus the pen side
        // length.
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.smart_coloring_layout_margin_bottom) +
            (safeBottomInset + penSideLength)
        binding.toolPanel.smartColoringLayout.layoutParams = layoutParams

        binding.toolPanel.smartColoringLayout.setBackgroundResource(
            if (ViewUtils.isDarkTheme()) R.drawable.coloring_smart_coloring_switch_layout_bg_dark
            else R.drawable.coloring_smart_coloring_switch_layout_bg
        )
        binding.toolPanel.smartColoringTitle.setTextColor(resources.getColor(R.color.smart_coloring_layout_title_color, null))
        // Layout passes reach the spen tip here; the initialized flag keeps it to one attempt.
        onDocumentChanged()
    }

    /**
     * Resolves both the auto-save folder and the page folder and passes each to m_2.E. For id 42
     * these are "auto_save_42" and "42"; an id that already starts with "auto_save_" resolves both
     * to the same folder.
     */
    override fun releasePageFolders() {
        coloringPageId?.let { pageId ->
            val autoSaveDir: File? = if (pageId.startsWith("auto_save_")) {
                Utils2.ensureDirectory(accountId, "coloring", pageId)
            } else {
                Utils2.ensureDirectory(accountId, "coloring", "auto_save_".plus(pageId))
            }
            val drawingDir = Utils2.ensureDirectory(accountId, "coloring", pageId)
            raltatia.jvm.internal.m_2.E(autoSaveDir)
            raltatia.jvm.internal.m_2.E(drawingDir)
        }
    }

    override fun handleConfigurationChange(oldConfig: Configuration?, newConfig: Configuration) {
        super.handleConfigurationChange(oldConfig, newConfig)

        // The title is reloaded so it follows the new configuration.
        binding.toolPanel.smartColoringTitle.setText(resources.getString(R.string.coloring_setting_smart_coloring_title))
        if (oldConfig != null && oldConfig.densityDpi != newConfig.densityDpi) {
            val layoutParams = binding.toolPanel.smartColoringLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.apply {
                width = -2
                height = resources.getDimensionPixelOffset(R.dimen.smart_coloring_layout_height)
            }
            binding.toolPanel.smartColoringLayout.layoutParams = layoutParams
            binding.toolPanel.smartColoringLayout.minimumWidth = resources.getDimensionPixelOffset(R.dimen.smart_coloring_layout_width)
            binding.toolPanel.smartColoringTitle.setTextAppearance(R.style.TextAppearance_SmartColoringSwitchTitle)
            // A fresh SwitchCompat provides thumb and track drawables built for the new density.
            val switchCompat = SwitchCompat(this, null)
            binding.toolPanel.smartColoringSwitch.thumbDrawable = switchCompat.thumbDrawable
            binding.toolPanel.smartColoringSwitch.trackDrawable = switchCompat.trackDrawable
            // Mask processing restarts after a density change.
            startMaskProcessing()
        }
    }

    /**
     * Saving is enabled only when a draft exists for this page.
     */
    override fun isSaveEnabled(): Boolean = DrawingViewUtils.hasDraft(accountId, coloringPageId)

    override fun getPenSideLength(): Int = Enums.CanvasSizePresets.COLORING.height

    /**
     * Runs only when the page id is valid. The old bitmap is dropped so that loadBackgroundBitmap
     * rescales the page to the current document size.
     */
    override fun onCanvasResized() {
        if (openOrDownloadPage()) {
            coloringBitmap?.recycle()
            coloringBitmap = null
            loadBackgroundBitmap()
        }
    }

    /**
     * The pen view height is added only outside module layout and when the sub menu overlaps it.
     */
    override fun getSubMenuSideOffset(): Int {
        return if (!isModuleTypeLayout && isOverlappingSubMenu(penSideLength, 2)) {
            penSettingView.getPenViewHeight()
        } else {
            0
        }
    }

}

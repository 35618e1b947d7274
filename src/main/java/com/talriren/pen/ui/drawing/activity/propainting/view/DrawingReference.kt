/*
 * A floating reference-image panel for the drawing screen. It inflates a layout that holds a
 * zoomable image and four buttons, centers and sizes that layout, and clamps every resize to the
 * screen. It hands loaded or cleared bitmaps to the hosting activity's presenter image model. Its
 * action buttons hide again 3 seconds after being shown unless accessibility touch exploration is
 * on. setUpListeners must run after construction to wire the touch and click listeners and set the
 * initial size and position. The accessibility state that decides button hiding is only readable
 * while the view is attached.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.DrawingReferenceBinding
import analytics.AnalyticsTracker
import com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener
import com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask
import com.privivik.pen.R
import com.talriren.pen.ui.artwork.social.DraggableTouchListener
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable
import image.ImageUtils
import compat.ColorUtils
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class DrawingReference(context: Context, attrs: AttributeSet?) : ConstrainedPanelLayout(context, attrs) {

    /**
     * Must be an ImageImportCallback whose target is a SpenProDrawingActivity, because
     * applyClearState(true), hideForEyedropper and setBitmap cast it that way and would throw a
     * ClassCastException otherwise.
     */
    @JvmField
    var listener: PickerCallback? = null

    /**
     * Lower bound shared by clampWidth and clampHeight; when palm rejection is enabled it is also
     * the starting width and height.
     */
    @JvmField
    var minSize = 0
    /**
     * Computed once in init from the layout corner radius.
     */
    @JvmField
    var cornerInset = 0f
    /**
     * Recomputed in onConfigurationChanged because the smallest screen width can change there.
     */
    @JvmField
    var margin = 0
    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow; isTouchExplorationActive
     * reports false while it is null.
     */
    private var accessibilityManager : AccessibilityManager? = null

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the view and is used
     * only for the delayed button hiding.
     */
    private val handler = Handler()
    /**
     * Posted with a 3000 ms delay by scheduleHideButtons, which removes any pending copy first so
     * at most one is queued.
     */
    private val hideRunnable = DispatchRunnable(this, 2)
    private val accessibilityStateListener = AccessibilityStateListener(this, DEFAULT_INDEX)
    private val buttonTouchListener = DraggableTouchListener(this, 4)

    val layoutTouchListener = ReferenceResizeTouchListener(this)

    /**
     * Inflated with attachToRoot false and added explicitly as the first step of init.
     */
    @JvmField
    val binding: DrawingReferenceBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.drawing_reference, this, false)

    /**
     * True only when setVisibilityForEyedropper hid an already visible panel, so a later show
     * restores just the panels it hid itself.
     */
    private var hiddenForEyedropper = false

    init {
        addView(binding.root)
        minSize = resources.getDimensionPixelSize(R.dimen.drawing_reference_window_min_size)
        // The inset equals r times (1 − 1/√2), which is the per-axis distance from the box corner
        // to the 45° point of the rounded arc; for example, a 40 px radius gives about 11.7 px.
        cornerInset = ((1.0 - 1.0 / sqrt(2.0)) * resources.getDimensionPixelSize(R.dimen.drawing_reference_layout_radius)).toFloat()
        val screenWidthDp = ViewUtils.getSmallestScreenWidthDp(context)
        // For example, a smallest width of 600 dp is under 935 but not under 523, so the margin
        // becomes 20.
        margin = when {
            screenWidthDp < 523 -> 40 // Small screens
            screenWidthDp < 935 -> 20 // Medium screens
            else -> 10 // Large screens
        }

        updateTheme()
        // Colors are applied before registration so the panel never shows unthemed resources.
        PanelManager.getInstance(context).registerPanel(this, binding.leftPanel)
    }

    /**
     * With palm rejection enabled, both this and initialHeight return minSize, which makes the
     * starting window a minSize square.
     */
    private val initialWidth: Int
        get() = if (ViewUtils.isPalmRejectionEnabled) minSize else resources.getDimensionPixelSize(R.dimen.drawing_reference_window_default_width)

    private val initialHeight: Int
        get() = if (ViewUtils.isPalmRejectionEnabled) minSize else resources.getDimensionPixelSize(R.dimen.drawing_reference_window_default_height)

    /**
     * INVISIBLE keeps the panel in layout, unlike GONE, and the ring container is hidden in both
     * branches.
     */
    private fun setReferenceVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else INVISIBLE
        binding.ringContainer.visibility = INVISIBLE
    }

    /**
     * Picks one of four colors from the light-bars setting and the button's enabled state, then
     * applies it with SRC_IN, which keeps the icon's alpha shape but replaces its color. A null
     * button throws at the !! check. Callers re-invoke this after each change to isEnabled so the
     * tint matches the state.
     */
    fun updateIconTint(button: ImageView?){
        val tintColor = if (ViewUtils.isLightBarsEnabled()) {
            if (button!!.isEnabled) R.color.drawing_reference_button_color_dark_enabled
            else R.color.drawing_reference_button_color_dark_disabled
        } else {
            if (button!!.isEnabled) R.color.drawing_reference_button_color_enabled
            else R.color.drawing_reference_button_color_disabled
        }
        button.setColorFilter(
            ColorUtils.getColor(context, tintColor),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * When light bars are enabled the "dark" resource variants are chosen. firstImage and
     * thirdImage always get the enabled color, while secondImage and fourthImage go through
     * updateIconTint because their color follows their enabled state.
     */
    fun updateTheme(){
        val isLightBarsEnabled = ViewUtils.isLightBarsEnabled()
        if (isLightBarsEnabled) {
            binding.leftPanel.setBackgroundResource(R.drawable.drawing_reference_layout_background_dark)
            binding.ringFrame.setBackgroundResource(R.color.drawing_reference_layout_color_dark)
            binding.firstImage.setColorFilter(
                ColorUtils.getColor(
                    context,
                    R.color.drawing_reference_button_color_dark_enabled
                )
            )
            binding.thirdImage.setColorFilter(
                ColorUtils.getColor(
                    context,
                    R.color.drawing_reference_button_color_dark_enabled
                )
            )
            binding.rightPanel.setBackgroundResource(R.drawable.drawing_reference_button_left_layout_background_dark)
            binding.thirdFrame.setBackgroundResource(R.drawable.drawing_reference_right_button_background_dark)
        } else {
            binding.leftPanel.setBackgroundResource(R.drawable.drawing_reference_layout_background)
            binding.ringFrame.setBackgroundResource(R.color.drawing_reference_layout_color)
            binding.firstImage.setColorFilter(
                ColorUtils.getColor(
                    context,
                    R.color.drawing_reference_button_color_enabled
                )
            )
            binding.thirdImage.setColorFilter(
                ColorUtils.getColor(
                    context,
                    R.color.drawing_reference_button_color_enabled
                )
            )
            binding.rightPanel.setBackgroundResource(R.drawable.drawing_reference_button_left_layout_background)
            binding.thirdFrame.setBackgroundResource(R.drawable.drawing_reference_right_button_background)
        }

        val color = if (isLightBarsEnabled) {
            R.color.drawing_reference_image_view_color_dark
        } else {
            R.color.drawing_reference_image_view_color
        }
        binding.zoomableImage.setBackgroundColor(ColorUtils.getColor(context, color))

        updateIconTint(binding.secondImage)
        updateIconTint(binding.fourthImage)
    }

    /**
     * The upper bound is the screen height minus the navigation bar. For example, with minSize
     * 300, screen 2000 and bar 100, an input of 50 becomes 300 and 2500 becomes 1900. Because min
     * is applied last, the upper bound wins if minSize exceeds it.
     */
    fun clampHeight(height: Int): Int {
        val navBarHeight = ViewUtils.getNavigationBarHeight(context)
        return min(max(height, minSize), screenHeight - navBarHeight)
    }

    /**
     * Same clamping as clampHeight, bounded by the full screen width.
     */
    fun clampWidth(width: Int): Int {
        return min(max(width, minSize), screenWidth)
    }

    /**
     * Empties the image and disables the delete and eyedropper buttons. Only when shouldClearModel
     * is true does it pass the presenter's image model, if present, a DraftItemTask built with a
     * null bitmap.
     */
    fun applyClearState(shouldClearModel: Boolean) {
        binding.zoomableImage.setImageBitmap(null)
        binding.zoomableImage.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.secondImage.isEnabled = false
        updateIconTint(binding.secondImage)
        binding.fourthImage.isEnabled = false
        updateIconTint(binding.fourthImage)

        listener?.let {
            if (shouldClearModel) {
                val view = it as ImageImportCallback
                val drawPresenter = (view.target as SpenProDrawingActivity).presenter
                if (drawPresenter != null) {
                    drawPresenter.getImageModel().ifPresent(DraftItemTask(null, 8))
                }
            }
        }
    }

    /**
     * This path does not set hiddenForEyedropper, so setVisibilityForEyedropper(true) will not
     * bring the panel back; the activity is then asked to refresh its tools picker.
     */
    fun hideForEyedropper() {
        setReferenceVisibility(false)
        listener?.let {
            val view = it as ImageImportCallback
            (view.target as SpenProDrawingActivity).updateToolsPickerState()
        }
    }


    /**
     * Restores the image's own gestureListener as its touch handler and re-enables the eyedropper
     * button.
     */
    fun hideControlsAndEyedropper() {
            binding.fourthImage.isEnabled = true
            updateIconTint(binding.fourthImage)
            binding.ringContainer.visibility = INVISIBLE
            binding.zoomableImage.setOnTouchListener(binding.zoomableImage.gestureListener)
    }



    fun hideButtons() {
        if(isTouchExplorationActive()){
            // Do not make hidden if accessibility mode is on
            return
        }
        binding.rightPanel.visibility = GONE
        binding.thirdFrame.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager?.addAccessibilityStateChangeListener(accessibilityStateListener)
    }

    /**
     * First, a panel larger than the new screen is shrunk while keeping its aspect ratio. For
     * example, 1200x800 on a 1000x1600 screen gives a factor of min(0.833, 2) and results in
     * 1000x666. Next, the position is scaled by the ratio of new to previous screen size. Labels
     * and the theme are reapplied last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val currentWidth = binding.leftPanel.width
        val currentHeight = binding.leftPanel.height

        if (currentWidth > screenWidth || currentHeight > screenHeight) {
            val scaleFactor = min(screenWidth.toDouble() / currentWidth, screenHeight.toDouble() / currentHeight)
            val updatedWidth = (binding.leftPanel.width * scaleFactor).toInt()
            val updatedHeight = (binding.leftPanel.height * scaleFactor).toInt()
            resizeContent(updatedWidth, updatedHeight)
        }

        val scaleX = screenWidth.toDouble() / previousScreenWidth
        val scaleY = screenHeight.toDouble() / previousScreenHeight
        val scaledX = (binding.leftPanel.x * scaleX).toFloat()
        val scaledY = (binding.leftPanel.y * scaleY).toFloat()
        // Posting defers applying the scaled coordinates until after this callback returns.
        Handler().post(ReferenceLayoutRunnable(this, scaledX, scaledY))

        val screenWidthDp = ViewUtils.getSmallestScreenWidthDp(context)
        margin = when {
            screenWidthDp < 523 -> 40 // Small screens
            screenWidthDp < 935 -> 20 // Medium screens
            else -> 10 // Large screens
        }

        updateButtonLabels()
        updateTheme()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nulling the manager makes isTouchExplorationActive return false after detach.
        accessibilityManager?.removeAccessibilityStateChangeListener(accessibilityStateListener)
        accessibilityManager = null
    }

    /**
     * Meant to run once after construction. The delete and eyedropper buttons start disabled until
     * setBitmap loads an image. The panel is then centered; for example, a 1600 px wide screen
     * with a 600 px initial width gives x = 500. leftPanel and firstFrame are kept at the same
     * position and size.
     */
    fun setUpListeners(){
        binding.zoomableImage.setListener(SocialActionDispatcher(this, 26))

        binding.zoomFrame.setOnTouchListener(buttonTouchListener)
        binding.secondFrame.setOnTouchListener(layoutTouchListener)
        binding.ringFrame.setOnTouchListener(PanelTouchListener(this, 11))

        binding.secondImage.isEnabled = false
        updateIconTint(binding.secondImage)
        binding.fourthImage.isEnabled = false
        updateIconTint(binding.fourthImage)


        // Each button shares the ReferenceClickListener type and differs only by the index passed:
        // 0, 1, 2 or 3.
        val importListener = ReferenceClickListener(this, 0)
        binding.firstImage.setOnClickListener(importListener)

        val eyedropperListener = ReferenceClickListener(this, 1)
        binding.fourthImage.setOnClickListener(eyedropperListener)

        val deleteListener = ReferenceClickListener(this, 2)
        binding.secondImage.setOnClickListener(deleteListener)

        val closeListener = ReferenceClickListener(this, 3)
        binding.thirdImage.setOnClickListener(closeListener)

        updateButtonLabels()

        val x = ((screenWidth - initialWidth) / 2f)
        val y = ((screenHeight - initialHeight) / 2f)
        binding.leftPanel.x = x
        binding.leftPanel.y = y
        binding.firstFrame.x = x
        binding.firstFrame.y = y

        resizeContent(initialWidth, initialHeight)
    }

    /**
     * The == true comparison turns the null result of a missing manager into false.
     */
    fun isTouchExplorationActive(): Boolean {
        return accessibilityManager?.let {
            accessibilityManager!!.isEnabled && accessibilityManager!!.isTouchExplorationEnabled
        } == true
    }

    /**
     * Changing layoutParams alone does not trigger a new layout pass, so requestLayout follows
     * each change, and both views are always given identical clamped sizes.
     */
    fun resizeContent(newWidth: Int, newHeight: Int) {
        // Clamp the width and height to ensure they remain within valid bounds
        val clampedWidth = clampWidth(newWidth)
        val clampedHeight = clampHeight(newHeight)

        // Update the size of the left panel and the firstFrame
        binding.leftPanel.layoutParams.width = clampedWidth
        binding.leftPanel.layoutParams.height = clampedHeight
        binding.leftPanel.requestLayout()
        binding.firstFrame.layoutParams.width = clampedWidth
        binding.firstFrame.layoutParams.height = clampedHeight
        binding.firstFrame.requestLayout()
    }

    /**
     * Rerun on configuration change so tooltips pick up strings for the current resources.
     */
    fun updateButtonLabels() {

        val contentLabel = context.getString(R.string.post_add_image)
        ViewUtils.setTooltipCompat(binding.firstImage, contentLabel)

        val contentEyedropper = context.getString(R.string.switch_to_eyedropper)
        ViewUtils.setTooltipCompat(binding.fourthImage, contentEyedropper)

        val contentDelete = context.getString(R.string.delete)
        ViewUtils.setTooltipCompat(binding.secondImage, contentDelete)

        val contentClose = context.getString(R.string.close)
        ViewUtils.setTooltipCompat(binding.thirdImage, contentClose)
    }

    /**
     * A null bitmap is ignored. The image is converted to ARGB_8888, and if either side is under
     * 128 it is scaled by 128 divided by the shorter side; for example, 64x200 becomes 128x400. It
     * then passes through limitBitmapSize with 2400 before being shown, stored in the model, and
     * used to enable the delete and eyedropper buttons.
     */
    fun setBitmap(bitmap: Bitmap?) {
        bitmap?.let {

            val bitmap2 =
                ImageUtils.toArgb8888(it)

            val result =  if (bitmap2.width >= 128 && bitmap2.height >= 128) bitmap2 else ImageUtils.scaleBitmap(bitmap2,128f/ kotlin.math.min(bitmap2.width, bitmap2.height))
            val result1 = ImageUtils.limitBitmapSize(result, 2400)

            binding.zoomableImage.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.zoomableImage.setImageBitmap(result1)

            listener?.let {
                val view = it as ImageImportCallback
                val drawPresenter = (view.target as SpenProDrawingActivity).presenter
                if (drawPresenter != null) {
                    drawPresenter.getImageModel().ifPresent(DraftItemTask(result1, 8))
                }
            }


                binding.secondImage.isEnabled = true
                updateIconTint(binding.secondImage)
                binding.fourthImage.isEnabled = true
                updateIconTint(binding.fourthImage)
                AnalyticsTracker.sendEvent("DrawingTool", "REFERENCE_ADDED", null)

        }
    }

    fun setListener(listener: PickerCallback?) {
        this.listener = listener
    }

    /**
     * Shows the panel only if this method hid it, and hides it only if it is currently visible;
     * other combinations change nothing.
     */
    fun setVisibilityForEyedropper(visible: Boolean) {
        if (visible && hiddenForEyedropper) {
            setReferenceVisibility(true)
            hiddenForEyedropper = false
        } else if (visibility == VISIBLE && !visible) {
            hiddenForEyedropper = true
            setReferenceVisibility(false)
        }
    }

    /**
     * With touch exploration on, it returns without showing anything. Otherwise the buttons appear
     * at once and the 3 second timer restarts from zero.
     */
    fun scheduleHideButtons() {
        // if option is enabled leave it always visible
        if (isTouchExplorationActive()) {
            return
        }
        showButtons()
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 3000)
    }

    fun showButtons() {
        binding.rightPanel.visibility = VISIBLE
        binding.thirdFrame.visibility = VISIBLE
    }

    /**
     * Under touch exploration the buttons stay visible with no timer; otherwise they show and then
     * hide after the delay.
     */
    fun showReference() {
        setReferenceVisibility(true)
        if(isTouchExplorationActive()) {
            showButtons()
        } else {
            scheduleHideButtons()
        }
    }

    companion object {
        /**
         * Passed as the second argument when building the accessibilityStateListener.
         */
        const val DEFAULT_INDEX = 0
    }
}

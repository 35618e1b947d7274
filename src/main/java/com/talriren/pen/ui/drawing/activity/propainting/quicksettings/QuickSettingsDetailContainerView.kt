/*
 * Card view that previews a brush setting in a quick-settings panel, showing a rendered brush
 * sample, a title, a subtitle and a caption value. setLayout configures the frame for fill
 * tolerance, opacity or size. setBrushMode and setScaleBitmap set state that later preview calls
 * read: the tool type picks the preview color, and the measured scale sizes the opacity preview.
 * updateAlphaPreview and updateSizePreview both render through renderBrushPreview, which draws
 * into one lazily created bitmap that every call reuses.
 */
package com.talriren.pen.ui.drawing.activity.propainting.quicksettings

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import compat.ColorUtils
import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo
import com.privivik.android.sdk.pen.SpenSettingBrushInfo
import com.privivik.android.sdk.pen.pen.SpenBrushUtil
import com.privivik.pen.R
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import com.talriren.pen.ui.drawing.constants.`ProDrawingConstants$TOOL_TYPE` as TOOL_TYPE
import app.databinding.ItemCardBaseBinding
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil

class QuickSettingsDetailContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : CardView(context, attributeSet) {

    /**
     * Inflated without attaching, so the init block can add the root as the card's child; the init
     * block has to follow this initializer because Kotlin runs them in declaration order.
     */
    private val binding: ItemCardBaseBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.quick_settings_detail_container_layout,
            this,
            false
        )

    init {
        addView(binding.root)
    }

    private val resources: Resources = context.resources

    private var toolType: TOOL_TYPE? = null
    private var previewBitmap: Bitmap? = null
    /**
     * Default scale for the opacity preview until setScaleBitmap measures the brush and replaces
     * it.
     */
    private var previewScale: Float = 0.7f

    /**
     * Shows the brush preview scaled by [previewScale], drawn at full size level with [size]
     * as its opacity level, and [size] as a percentage caption.
     */
    fun updateAlphaPreview(size: Int, info: SpenSettingBrushAttributeInfo?) {
        if (info != null) {
            val penBitmap = renderBrushPreview(info, 100, size, 1f)

            // The scale is applied to the ImageView rather than to the bitmap, so it stays on the
            // icon for later previews.
            binding.iconRight.scaleX = previewScale
            binding.iconRight.scaleY = previewScale
            binding.iconRight.setImageBitmap(penBitmap)
            // RTL locales put the percent sign first: 40 becomes "%40", otherwise "40%".
            val text = when (ViewUtils.isRtlLocale()) {
                true -> "%$size"
                false -> StringBuilder().append(size).append("%").toString()
            }
            binding.captionText.text = text
        }
    }

    /**
     * The alpha argument is passed as the brush size level with opacity fixed at 100, and it is
     * also shown as the caption with a percent sign.
     */
    fun updateSizePreview(alpha: Int, info: SpenSettingBrushAttributeInfo?, previewScale: Float?) {
        if (info != null) {
            // A null scale draws at 1f. The icon's scaleX and scaleY are left as a previous
            // updateAlphaPreview set them.
            val penBitmap = renderBrushPreview(info, alpha, 100, previewScale ?: 1f)

            binding.iconRight.setImageBitmap(penBitmap)
            val text = when (ViewUtils.isRtlLocale()) {
                true -> "%$alpha"
                false -> StringBuilder().append(alpha).append("%").toString()
            }
            binding.captionText.text = text
        }
    }

    fun renderBrushPreview(
        info: SpenSettingBrushAttributeInfo?,
        size: Int,
        alpha: Int,
        previewScale: Float
    ): Bitmap {
        // Created once at the square container size and kept in previewBitmap; each later call
        // draws into the same bitmap and returns it, so a bitmap handed out earlier also shows the
        // newest preview.
        previewBitmap = previewBitmap ?: resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_container_size)
            .let {
                Bitmap.createBitmap(it, it, Bitmap.Config.ARGB_8888)
            }

        val brushInfo = SpenSettingBrushInfo().apply {
            sizeLevel = size.toFloat()
            colorAlphaLevel = alpha.toFloat()
            // Depends on setBrushMode having been called first; with a null or non-eraser tool
            // type the preview color is used.
            this.color = when (toolType == TOOL_TYPE.ERASER) {
                true -> ColorUtils.getColor(context, R.color.setting_brush_bg_stroke_color)
                false -> ColorUtils.getColor(context, R.color.brush_quick_setting_preview_color)
            }
        }

        // With null info nothing is drawn, and the cached bitmap is returned as it is.
        return previewBitmap!!.also { bitmap ->
            if (info != null)
                SpenBrushUtil.drawBrushPointPreview(context, bitmap, info, brushInfo, previewScale)
        }
    }

    /**
     * Sets internal state based on current pen mode.
     */
    fun setBrushMode(toolType: TOOL_TYPE?) {
        this.toolType = toolType
    }

    /**
     * Applies the layout for the given setting key: "FILL", "BRUSH_OPACITY" or any other key for size.
     */
    fun setLayout(key: String) {
        val frameLayout = binding.frame
        // Text appearances and the frame background are reapplied on every call, so a light-bar
        // change is picked up the next time a layout is set.
        binding.subtitleText.setTextAppearance(R.style.TextAppearance_TextBrushQuickSetting_Title)
        binding.captionText.setTextAppearance(R.style.TextAppearance_TextBrushQuickSetting)
        binding.titleText.setTextAppearance(R.style.TextAppearance_TextBrushQuickSetting_PenName)

        val frameBackgroundRes = if (ViewUtils.isLightBarsEnabled()) {
            R.drawable.brush_quick_setting_detail_background_dark
        } else {
            R.drawable.brush_quick_setting_detail_background
        }
        frameLayout.setBackgroundResource(frameBackgroundRes)

        val layoutParams = binding.container.layoutParams as FrameLayout.LayoutParams
        // Fill hides the card, title and left icon, lets the frame wrap its width at a fixed fill
        // height and centers the container; every other key gets a square frame with a top-start
        // container and a bottom-start title.
        when (key == "FILL") {
            true -> {
                binding.cardView.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.iconLeft.visibility = View.GONE

                binding.subtitleText.setText(R.string.drawing_fill_function_tolerance)

                frameLayout.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                frameLayout.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.fill_quick_setting_detail_container_height)
                frameLayout.requestLayout()

                layoutParams.apply {
                    leftMargin =
                        resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_margin_start)
                    rightMargin =
                        resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_margin_start)
                    gravity = Gravity.CENTER
                }
            }

            false -> {
                layoutParams.apply {
                    leftMargin =
                        resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_margin_start)
                    rightMargin =
                        resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_margin_start)
                    topMargin =
                        resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_margin_vertical)
                    gravity = Gravity.TOP or Gravity.START
                }

                frameLayout.layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_container_size)
                frameLayout.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_container_size)
                frameLayout.requestLayout()

                // Only "BRUSH_OPACITY" gets the opacity subtitle; any other non-fill key,
                // including an unknown one, gets the size subtitle.
                val subtitleText =
                    if (key == "BRUSH_OPACITY") R.string.quick_settings_opacity else R.string.quick_settings_size
                binding.subtitleText.setText(subtitleText)

                val titleLayoutParams = binding.titleText.layoutParams as FrameLayout.LayoutParams
                titleLayoutParams.apply {
                    leftMargin =
                        resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_margin_start)
                    rightMargin =
                        resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_margin_start)
                    topMargin =
                        resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_margin_vertical)
                    gravity = Gravity.BOTTOM or Gravity.START
                }
                binding.titleText.layoutParams = titleLayoutParams

                val iconLeftBg = if (ViewUtils.isLightBarsEnabled()) {
                    R.drawable.brush_quick_setting_detail_title_background_dark
                } else {
                    R.drawable.brush_quick_setting_detail_title_background
                }

                binding.iconLeft.setBackgroundResource(iconLeftBg)
                binding.iconLeft.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.brush_quick_setting_photogradation_height)
            }
        }
        // Reassigning the params makes the container apply the margin and gravity changes made on
        // that same object.
        binding.container.layoutParams = layoutParams
    }

    fun setPenName(penName: String?) {
        binding.titleText.text = penName
    }

    /**
     * Renders a brush using preview settings.
     *
     * Used to determine scale for displaying a brush preview.
     */
    fun setScaleBitmap(info: SpenSettingBrushAttributeInfo?) {
        val bitmapSize =
            resources.getDimensionPixelSize(R.dimen.brush_quick_setting_detail_container_size)
        // A fresh bitmap is used rather than previewBitmap, so measuring does not disturb the
        // cached preview.
        val scaleBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
        val brushInfo = SpenSettingBrushInfo().apply {
            sizeLevel = 100f
            colorAlphaLevel = 100f
        }
        // Drawn at full size and opacity with scale 1, so the measured extent reflects the brush
        // at its largest.
        SpenBrushUtil.drawBrushPointPreview(
            context,
            scaleBitmap,
            info,
            brushInfo,
            1f
        )
        val width = scaleBitmap.width
        val height = scaleBitmap.height
        val pixel = IntArray(width * height)
        scaleBitmap.getPixels(pixel, 0, width, 0, 0, width, height)
        // Smallest and largest row or column index of any non-empty pixel.
        var top = 0
        var bottom = height
        for (y in 0 until height) {
            for (x in 0 until width) {
                val index = y * width + x
                val color = pixel[index]
                // Checks every ARGB channel, so a pixel counts whenever its color value is
                // non-zero.
                if ((color shr 24) and 0xFF != 0 || (color shr 16) and 0xFF != 0 ||
                    (color shr 8) and 0xFF != 0 || color and 0xFF != 0
                ) {
                    top = maxOf(maxOf(top, y), x)
                    bottom = minOf(minOf(bottom, y), x)
                }
            }
        }
        val bitmapWidth = top - bottom
        // The scale fits the measured extent to the bitmap height: with height 200 and an extent
        // of 100 the scale is 2, and previewScale becomes 1.4. If no pixel is found, top stays 0
        // and bottom stays at height, the extent is negative, and the scale falls back to 1,
        // giving 0.7.
        val scale = if (bitmapWidth > 0) {
            height.toFloat() / bitmapWidth
        } else {
            1.0f
        }
        // Stored for the next updateAlphaPreview; icons already on screen keep their old scale
        // until that call.
        previewScale = scale * 0.7f
    }

    /**
     * Shows the raw number with no percent sign, unlike the preview methods.
     */
    fun setValue(value: Int) {
        binding.captionText.text = value.toString()
    }
}

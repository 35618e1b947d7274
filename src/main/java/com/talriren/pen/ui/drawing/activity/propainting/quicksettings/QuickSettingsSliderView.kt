/*
 * A vertical quick-settings slider: the bound layout holds a SeekBar that is rotated upright and
 * stripped of its own thumb, and a separate topIcon view that is moved by its top margin to act as
 * the visible thumb. setLayout sizes the frame, seek bar and icons from screen height and picks
 * drawables from the key and the light-bars setting. For the opacity key it also paints a rounded
 * checkerboard behind the track. Whether progress is dragged by the user or set through
 * setProgress, it reaches positionThumb, which turns progress into a pixel margin.
 */
package com.talriren.pen.ui.drawing.activity.propainting.quicksettings

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import android.widget.SeekBar

import app.databinding.OpacityPanelBinding

import android.widget.SeekBar.OnSeekBarChangeListener as SliderListener

import com.privivik.pen.R
import com.talriren.pen.ui.drawing.activity.propainting.view.PanelManager
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils

import raltatia.jvm.internal.m_2

import compat.ColorUtils

class QuickSettingsSliderView(context: Context, set: AttributeSet?) :
    RelativeLayout(context, set) {
    /**
     * Public field, also settable through setListener; seek bar events are forwarded only while it
     * is non-null.
     */
    @JvmField
    var listener: SliderListener? = null
    /**
     * Cached from the context once in init and reused for every dimension lookup.
     */
    private val resources: Resources
    private val binding: OpacityPanelBinding

    init {
        resources = context.resources
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToParent false, so the root joins this view only through the
        // explicit addView below.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.quick_settings_slider_layout, this, false)
        addView(binding.root)
        // The slider's own listener moves thumbView with the progress and hands every event on
        // to the listener the quick settings set.
        binding.opacitySeekBar.setOnSeekBarChangeListener(object : SliderListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                positionThumb(progress)
                listener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    /**
     * Integer percentage of screen height, used on phones: a 2000 px screen gives 400 px.
     */
    private val layoutHeightSeekBar: Int
        get() = ViewUtils.getScreenHeightPx(context) * 20 / 100

    /**
     * Tablet variant at 30%: a 2000 px screen gives 600 px.
     */
    private val layoutHeightSeekBarTablet: Int
        get() = ViewUtils.getScreenHeightPx(context) * 30 / 100

    private val layoutWidthSeekBar: Int
        get() = resources.getDimensionPixelSize(R.dimen.quick_setting_seekbar_width)

    /**
     * The layout is passed to PanelManager as-is, even when null.
     */
    fun attachToLayout(layout: LinearLayout?) {
        val pm = PanelManager.getInstance(context)
        pm.registerPanel(layout, binding.opacitySeekBar)
    }

    fun positionThumb(progress: Int) {
        // Progress 1 is treated as 0, so both values put the thumb at the same bottom position.
        val tmpProgress = if (progress == 1) 0 else progress
        val layoutHeightSeekBar =
            if (ViewUtils.isTablet(context)) layoutHeightSeekBarTablet else layoutHeightSeekBar
        val seekBarWidth =
            resources.getDimensionPixelSize(R.dimen.quick_setting_seekbar_thumb_width_height)
        // The track length that remains after subtracting the thumb size and this margin is what
        // progress is scaled across.
        val notchMarginY =
            resources.getDimensionPixelSize(R.dimen.brush_quick_setting_stroke_more_width_height)
        // Maps progress (0..100) to a distance from the top of the vertical track
        val thumbOffsetY =
            ((100 - tmpProgress) * (layoutHeightSeekBar - seekBarWidth - notchMarginY) * 0.01).toInt()
        // Example: height 400, thumb 60 and margin 20 leave 320 px of travel, so progress 100
        // gives offset 0, 50 gives 160 and 0 gives 320, each added to this base offset.
        val thumbTopOffset = resources.getDimensionPixelSize(R.dimen.brush_quick_setting_stroke_width)
        val params = binding.topIcon.layoutParams as FrameLayout.LayoutParams
        params.topMargin = thumbTopOffset + thumbOffsetY
        // The bottom margin is cleared and gravity is pinned to the top, so the thumb's position
        // depends only on topMargin.
        params.bottomMargin = 0
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        binding.topIcon.layoutParams = params
    }

    /**
     * Accessibility text is set on the seek bar itself rather than on this container.
     */
    fun setContentDescription(s: String?) {
        binding.opacitySeekBar.contentDescription = s
    }

    fun setLayout(key: String) {
        val layoutHeightSeekBar =
            if (ViewUtils.isTablet(context)) layoutHeightSeekBarTablet else layoutHeightSeekBar
        val layoutWidthSeekBar = layoutWidthSeekBar
        // The SeekBar draws no thumb; topIcon, styled below, stands in for it.
        binding.opacitySeekBar.setThumb(null)
        var thumbIndicator: Int = R.drawable.quick_setting_slider_seek_bar_thumb
        if (ViewUtils.isLightBarsEnabled()) {
            thumbIndicator = R.drawable.quick_setting_slider_seek_bar_thumb_dark
        }
        binding.topIcon.setBackgroundResource(thumbIndicator)
        binding.iconFrame.layoutParams.width = resources.getDimensionPixelSize(R.dimen.quick_setting_width)
        binding.iconFrame.layoutParams.height = layoutHeightSeekBar
        binding.iconFrame.requestLayout()
        // The seek bar is made square, with its side equal to the track height, so that after
        // rotation its length runs vertically.
        binding.opacitySeekBar.layoutParams.width = layoutHeightSeekBar
        binding.opacitySeekBar.layoutParams.height = layoutHeightSeekBar
        binding.opacitySeekBar.requestLayout()
        binding.topIcon.layoutParams.width =
            resources.getDimensionPixelSize(R.dimen.quick_setting_seekbar_thumb_width_height)
        binding.topIcon.layoutParams.height =
            resources.getDimensionPixelSize(R.dimen.quick_setting_seekbar_thumb_width_height)
        binding.topIcon.requestLayout()
        // bottomIcon, leftIcon and rightIcon all receive this same params instance, so a later
        // change to one of them changes all three.
        val p = binding.bottomIcon.layoutParams as FrameLayout.LayoutParams
        p.width = layoutWidthSeekBar
        p.height = layoutHeightSeekBar
        p.gravity = Gravity.CENTER_HORIZONTAL
        binding.bottomIcon.layoutParams = p
        binding.leftIcon.layoutParams = p
        binding.rightIcon.layoutParams = p
        // Turns the horizontal bar upright; RTL locales rotate the opposite way, matching the
        // mirrored direction.
        var rotation = -90f
        if (ViewUtils.isRtlLocale()) {
            rotation = 90f
        }
        binding.opacitySeekBar.rotation = rotation
        var progressDrawable = R.drawable.brush_quick_setting_seekbar_background
        // Only this exact key gets the opacity styling; any other key falls through to the brush
        // track drawables.
        if (key == "BRUSH_OPACITY") {
            var backgroundDrawable = R.drawable.opacity_quick_setting_seekbar_background
            progressDrawable = R.drawable.opacity_quick_setting_seekbar_style
            if (ViewUtils.isLightBarsEnabled()) {
                backgroundDrawable = R.drawable.opacity_quick_setting_seekbar_background_dark
                progressDrawable = R.drawable.opacity_quick_setting_seekbar_style_dark
            }
            binding.bottomIcon.setBackgroundResource(backgroundDrawable)
            // Each side of the bitmap is a multiple of 10, derived from the layout width and the
            // track height.
            val bitmap = Bitmap.createBitmap(
                m_2.r1(layoutWidthSeekBar / 10f) * 10,
                m_2.r1(layoutHeightSeekBar / 10f) * 10,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(bitmap)
            val roundCornerRadius = ViewUtils.dpToPixels(context, 26.0)
            val left = 0f
            val top = 0f
            val right = bitmap.width.toFloat()
            val bottom = bitmap.height.toFloat()
            val rx = roundCornerRadius.toFloat()
            val ry = roundCornerRadius.toFloat()
            val seekBarHeight =
                m_2.r1(resources.getDimension(R.dimen.brush_quick_setting_seekbar_max_height) / 10f) * 10
            // The tile is 2×2 squares; for example, a height of 50 gives 10 px squares in a 20 px
            // tile.
            val squareSize = seekBarHeight / 5
            val bitmapSize = squareSize * 2
            // Checkerboard tile drawn behind the opacity track
            val checkerBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
            val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = ColorUtils.getColor(context, R.color.brush_quick_setting_pattern_color)
            val c2 = Canvas(checkerBitmap)
            val r = Rect(0, 0, squareSize, squareSize)
            c2.drawRect(r, fillPaint)
            // Moves the square to the lower-right quadrant, so two diagonal squares are filled and
            // the other two stay transparent.
            r.offset(squareSize, squareSize)
            c2.drawRect(r, fillPaint)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // REPEAT tiling spreads the checker over the whole rounded rectangle, which has a 26
            // dp corner radius.
            paint.shader = BitmapShader(checkerBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            c.drawRoundRect(left, top, right, bottom, rx, ry, paint)
            val d: Drawable = BitmapDrawable(resources, bitmap)
            binding.leftIcon.background = d
        } else {
            // Backgrounds the opacity branch may have set earlier are cleared here, the seek bar's
            // included.
            binding.bottomIcon.background = null
            binding.leftIcon.background = null
            binding.opacitySeekBar.background = null
            if (ViewUtils.isLightBarsEnabled()) {
                progressDrawable = R.drawable.brush_quick_setting_seekbar_background_dark
            }
        }
        binding.rightIcon.setBackgroundResource(progressDrawable)
        // Re-places the thumb against the sizes just applied, using the current progress.
        positionThumb(binding.opacitySeekBar.progress)
    }

    /**
     * Same effect as assigning the public listener field.
     */
    fun setListener(listener: SliderListener?) {
        this.listener = listener
    }

    /**
     * When the value changes, SeekBar calls onProgressChanged with fromUser false, which already
     * repositions the thumb and notifies the listener; the explicit call still moves the thumb
     * when the value is unchanged.
     */
    fun setProgress(progress: Int) {
        binding.opacitySeekBar.progress = progress
        positionThumb(progress)
    }
}

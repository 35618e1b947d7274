/*
 * Drives the drawing screen's quick-settings panels: a left panel with size and opacity sliders
 * for brush-like tools, a bottom panel with a tolerance slider for the fill tool, and a collapsed
 * show button. The constructor takes its views from the activity binding, lays them out in
 * setupViews using tablet, locale, light-bars and brush-options flags, and then attaches the
 * slider listeners. onToolSelected stores the tool in toolType, swaps the visible panel while
 * expanded, and loads the tool's values from the presenter into the sliders. hide clears expanded
 * and animates out the panel that matches toolType.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.privivik.android.sdk.pen.SpenSettingBrushInfo
import com.privivik.android.sdk.pen.SpenSettingFillColorInfo
import com.privivik.android.sdk.scs.ai.asr.DispatchFunction
import com.privivik.pen.R
import com.talriren.pen.controller.DispatchConsumer
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushEnums
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter
import com.talriren.pen.ui.drawing.constants.`ProDrawingConstants$TOOL_TYPE` as TOOL_TYPE
import compat.ContextCompatDrawable
import app.databinding.DrawingActivityBinding
import app.databinding.QuickSettingsBindingBase
import contract.LayerListPresenter

/**
 * Owns no layout of its own. Every view it touches comes from the DrawingActivityBinding passed
 * in, and the constructor finishes the whole setup, so the instance is ready once it is built.
 */
class ToolSelectionHandler(
    @JvmField val context: Context,
    activityBinding: DrawingActivityBinding,
    presenter: ProDrawingPresenter?
) {
    /**
     * Declared as LayerListPresenter but always holds the ProDrawingPresenter given to the
     * constructor or null. The casts back to ProDrawingPresenter in onToolSelected and setupViews
     * therefore succeed whenever the value is non-null.
     */
    @JvmField
    val presenter: LayerListPresenter? = presenter
    /**
     * Assigned in init before setupViews runs. Reading it before that point would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: QuickSettingsBindingBase
    private lateinit var quickSettingsView: LinearLayout
    @JvmField
    var toolType: TOOL_TYPE? = null
    @JvmField
    var expanded: Boolean = true
    @JvmField
    var callback: QuickSettingsCallback? = null

    /**
     * Order matters: both lateinit properties are assigned before setupViews, which reads them
     * immediately.
     */
    init {
        binding = activityBinding.controlPanel
        quickSettingsView = activityBinding.sideLayout

        // Makes the left panel visible right away. setupViews then sets it again from expanded and
        // toolType, which gives the same result at this point because toolType is still null.
        binding.leftPanel.visibility = View.VISIBLE
        setupViews()

        // Setup slider listeners
        binding.includedLayout.sizeSlider.setListener(BrushSizeSeekListener(this))
        binding.includedLayout.opacitySlider.setListener(BrushAlphaSeekListener(this))
        binding.toolbarLayout.slider.setListener(FillToleranceSeekListener(this))
    }

    /**
     * Sets expanded to false before the animation starts. Any onToolSelected call made while the
     * panel is sliding out will therefore leave panel visibility alone.
     */
    fun hide() {
        expanded = false
        val context = this.context
        // Picks the bottom panel only for FILL. Any other tool, including a null toolType,
        // animates the left panel.
        val panel = if (toolType == TOOL_TYPE.FILL) binding.bottomPanel else binding.leftPanel
        // Chooses the animation from three flags. On a tablet with brush options, RTL uses
        // quick_settings_animation_hide and LTR uses the _tablet variant. In every other case the
        // mapping is reversed.
        val animation = if (ViewUtils.isBrushOptionsEnabled() && ViewUtils.isTablet(context)) {
            if (ViewUtils.isRtlLocale()) {
                AnimationUtils.loadAnimation(context, R.anim.quick_settings_animation_hide)
            } else {
                AnimationUtils.loadAnimation(context, R.anim.quick_settings_animation_hide_tablet)
            }
        } else {
            if (ViewUtils.isRtlLocale()) {
                AnimationUtils.loadAnimation(context, R.anim.quick_settings_animation_hide_tablet)
            } else {
                AnimationUtils.loadAnimation(context, R.anim.quick_settings_animation_hide)
            }
        }
        // Whatever happens after the animation is left to ToolAnimationListener. This method does
        // not change panel visibility itself.
        animation.setAnimationListener(ToolAnimationListener(this, 0))
        panel.startAnimation(animation)
    }

    /**
     * A null brushInfo leaves both sliders where they are. Otherwise the size and alpha levels are
     * converted with toInt, which drops any fraction, so a size level of 12.9 sets progress 12.
     */
    fun updateSliderProgress(brushInfo: SpenSettingBrushInfo?) {
        binding.includedLayout.apply {
            brushInfo?.let {
                sizeSlider.setProgress(it.sizeLevel.toInt())
                opacitySlider.setProgress(it.colorAlphaLevel.toInt())
            }
        }
    }

    fun onToolSelected(toolButton: TOOL_TYPE) {
        // Returns before changing any state when there is no presenter. In that case toolType,
        // panel visibility and sliders all stay as they were.
        val activityPresenter = presenter as ProDrawingPresenter? ?: return

        // toolType is updated before the when block, so the getBrushInfo(toolType) calls below ask
        // for the tool that was just selected.
        toolType = toolButton

        // When collapsed, both panels stay hidden and only the stored toolType changes. A later
        // hide call, or setupViews, uses that stored value.
        if (expanded) {
            if (toolButton == TOOL_TYPE.FILL) {
                binding.bottomPanel.visibility = View.VISIBLE
                binding.leftPanel.visibility = View.GONE
            } else {
                binding.leftPanel.visibility = View.VISIBLE
                binding.bottomPanel.visibility = View.GONE
            }
        }

        // ERASER and SMUDGE pass the presenter's brush info straight through, so a null result
        // leaves the sliders unchanged. The else branch builds a SpenSettingBrushInfo from the
        // result before reading its levels.
        when (toolButton) {
            TOOL_TYPE.ERASER, TOOL_TYPE.SMUDGE -> {
                updateSliderProgress(activityPresenter.getBrushInfo(toolType))
            }
            TOOL_TYPE.FILL -> {
                // The fill settings come from the history model. If that lookup yields nothing,
                // the method returns here, after toolType and panel visibility have already
                // switched to FILL.
                val fillInfo = activityPresenter.getHistoryModel()
                    .map(DispatchFunction(15))
                    .orElse(null) as SpenSettingFillColorInfo?
                    ?: return

                val brushInfo = activityPresenter.getBrushInfo(TOOL_TYPE.BRUSH)
                // Copies the BRUSH tool's colour into fillColor, so the fill uses the colour
                // currently set on the brush. A null brush info keeps the existing fillColor.
                brushInfo?.let { fillInfo.fillColor = it.color }

                activityPresenter.getActivity().ifPresent(DispatchConsumer(5, activityPresenter, fillInfo))
                // The slider shows the tolerance divided by 2.5 and truncated. For example, a
                // floodFillTolerance of 50 gives progress 20, and 51 also gives 20.
                binding.toolbarLayout.slider.setProgress((fillInfo.floodFillTolerance / 2.5).toInt())
            }
            else -> {
                // Reached for any tool other than ERASER, SMUDGE and FILL. Unlike the
                // ERASER/SMUDGE branch, it builds a new SpenSettingBrushInfo from whatever
                // getBrushInfo returns before setting the sliders.
                val brushInfo = activityPresenter.getBrushInfo(toolType)
                val currentValue = SpenSettingBrushInfo(brushInfo)
                binding.includedLayout.sizeSlider.setProgress(currentValue.sizeLevel.toInt())
                binding.includedLayout.opacitySlider.setProgress(currentValue.colorAlphaLevel.toInt())
            }
        }
    }

    /**
     * ERASER and SMUDGE ignore brushName and return fixed strings. Every other toolType, including
     * null, looks brushName up in BrushEnums and returns null when no entry matches.
     */
    fun getTranslatedToolName(brushName: String?): String? {
        val resources = context.resources

        return when (toolType) {
            TOOL_TYPE.ERASER -> resources.getString(R.string.drawing_tool_eraser)
            TOOL_TYPE.SMUDGE -> resources.getString(R.string.drawing_tool_smudge)
            else -> BrushEnums.getBrushEnum(brushName)?.getTranslatedBrushName(context)
        }
    }

    /**
     * Called once from init. It sets icons, backgrounds, click handlers, visibility, layout
     * params, slider values and accessibility text, using the current values of expanded and
     * toolType.
     */
    fun setupViews() {
        // Icons setup
        binding.itemBinding.thumbnailImage.setImageResource(R.drawable.show_quick_settings_button)
        // With light bars enabled, the dark close icon and dark panel background are used. The
        // show button below takes the opposite background, so it contrasts with the panels in both
        // modes.
        val closeIconRes = if (ViewUtils.isLightBarsEnabled()) {
            R.drawable.quick_setting_close_icon_dark
        } else {
            R.drawable.quick_setting_close_icon
        }
        binding.includedLayout.closeButton.setImageResource(closeIconRes)
        binding.includedLayout.divider.setImageDrawable(ContextCompatDrawable.getDrawable(context, R.drawable.item_quick_setting_divider))

        val toolbarCloseIcon = if (ViewUtils.isLightBarsEnabled()) {
            R.drawable.quick_setting_close_icon_dark
        } else {
            R.drawable.quick_setting_close_icon
        }
        binding.toolbarLayout.rightIcon.setImageResource(toolbarCloseIcon)
        binding.toolbarLayout.leftIcon.setImageDrawable(ContextCompatDrawable.getDrawable(context, R.drawable.item_quick_setting_divider))

        // Background setup
        val backgroundRes = if (ViewUtils.isLightBarsEnabled()) {
            R.drawable.brush_quick_setting_background_dark
        } else {
            R.drawable.brush_quick_setting_background
        }
        binding.includedLayout.rootLayout.background = ContextCompatDrawable.getDrawable(context, backgroundRes)
        binding.toolbarLayout.settingsLayout.background = ContextCompatDrawable.getDrawable(context, backgroundRes)

        val showButtonBackground = if (ViewUtils.isLightBarsEnabled()) {
            R.drawable.brush_quick_setting_background
        } else {
            R.drawable.brush_quick_setting_background_dark
        }
        binding.itemBinding.thumbnailFrame.background = ContextCompatDrawable.getDrawable(context, showButtonBackground)

        // Click listeners
        binding.itemBinding.thumbnailFrame.setOnClickListener(ReferenceToolClickListener(this, 0))
        binding.includedLayout.closeButton.setOnClickListener(ReferenceToolClickListener(this, 1))
        binding.toolbarLayout.rightIcon.setOnClickListener(ReferenceToolClickListener(this, 2))

        // Visibility setup
        if (expanded) {
            if (toolType == TOOL_TYPE.FILL) {
                binding.contentPanel.visibility = View.GONE
                binding.leftPanel.visibility = View.GONE
                binding.bottomPanel.visibility = View.VISIBLE
            } else {
                binding.contentPanel.visibility = View.GONE
                binding.bottomPanel.visibility = View.GONE
                binding.leftPanel.visibility = View.VISIBLE
            }
        } else {
            binding.contentPanel.visibility = View.VISIBLE
            binding.leftPanel.visibility = View.GONE
            binding.bottomPanel.visibility = View.GONE
        }

        // Quick settings layout params
        val quickSettingsParams = quickSettingsView.layoutParams as FrameLayout.LayoutParams
        // On a tablet with brush options, the container is pinned to the END edge. Everywhere else
        // it is pinned to START, matching the gravities used for the panels below.
        quickSettingsParams.gravity = if (ViewUtils.isTablet(context) && ViewUtils.isBrushOptionsEnabled()) {
            Gravity.END
        } else {
            Gravity.START
        }
        quickSettingsView.layoutParams = quickSettingsParams

        // Margin setup for sliders and views; a null bottom margin means no margin
        val margins = listOf(
            Triple(binding.includedLayout.sizeSlider, R.dimen.brush_quick_setting_seekbar_padding, null),
            Triple(binding.includedLayout.opacitySlider, R.dimen.brush_quick_setting_seekbar_margin_top, R.dimen.brush_quick_setting_seekbar_padding),
            Triple(binding.toolbarLayout.slider, R.dimen.brush_quick_setting_seekbar_padding, R.dimen.brush_quick_setting_seekbar_padding)
        )

        // A null bottom-margin resource becomes 0, so the size slider keeps only its top margin.
        // All three sliders are centred horizontally.
        margins.forEach { (view, topMargin, bottomMargin) ->
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.topMargin = context.resources.getDimensionPixelSize(topMargin)
            params.bottomMargin = bottomMargin?.let { context.resources.getDimensionPixelSize(it) } ?: 0
            params.gravity = Gravity.CENTER_HORIZONTAL
            view.layoutParams = params
        }

        // Panel sizing
        binding.includedLayout.quickSettingsLayout.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.quick_setting_width)
        binding.includedLayout.quickSettingsLayout.requestLayout()
        binding.toolbarLayout.settingsLayout.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.quick_setting_width)
        binding.toolbarLayout.settingsLayout.requestLayout()

        // Icon layout params
        val closeIconParams = binding.includedLayout.closeButton.layoutParams as LinearLayout.LayoutParams
        closeIconParams.apply {
            width = context.resources.getDimensionPixelSize(R.dimen.brush_quick_setting_icon_size)
            height = context.resources.getDimensionPixelSize(R.dimen.brush_quick_setting_icon_size)
            topMargin = context.resources.getDimensionPixelSize(R.dimen.brush_quick_setting_seekbar_padding)
            bottomMargin = context.resources.getDimensionPixelSize(R.dimen.brush_quick_setting_seekbar_padding)
        }
        // The close button and the toolbar's right icon receive the same LayoutParams instance. A
        // later change made through either view's params affects both.
        binding.includedLayout.closeButton.layoutParams = closeIconParams
        binding.toolbarLayout.rightIcon.layoutParams = closeIconParams

        // Divider layout params
        val dividerParams = binding.includedLayout.divider.layoutParams as LinearLayout.LayoutParams
        dividerParams.apply {
            width = context.resources.getDimensionPixelSize(R.dimen.quick_setting_seekbar_width)
            height = context.resources.getDimensionPixelSize(R.dimen.quick_setting_divider_height)
        }
        binding.includedLayout.divider.layoutParams = dividerParams
        // As with the close icons, both dividers share one LayoutParams object.
        binding.toolbarLayout.leftIcon.layoutParams = dividerParams

        // Show button layout params
        binding.itemBinding.thumbnailFrame.layoutParams.apply {
            width = context.resources.getDimensionPixelSize(R.dimen.show_brush_quick_setting_btn_size)
            height = context.resources.getDimensionPixelSize(R.dimen.show_brush_quick_setting_btn_size)
        }
        binding.itemBinding.thumbnailFrame.requestLayout()

        // Content panel layout params
        val contentPanelParams = binding.contentPanel.layoutParams as FrameLayout.LayoutParams
        val contentGravity: Int
        val contentRotation: Float

        // The margin always lands on the absolute side that matches the relative gravity for the
        // locale. Tablet LTR uses END with rightMargin, tablet RTL uses END with leftMargin, and
        // the non-tablet cases mirror this. Rotation is 180 for tablet LTR and non-tablet RTL, and
        // 0 otherwise.
        if (ViewUtils.isTablet(context) && ViewUtils.isBrushOptionsEnabled()) {
            if (ViewUtils.isRtlLocale()) {
                contentPanelParams.apply {
                    leftMargin = context.resources.getDimensionPixelSize(R.dimen.show_brush_quick_setting_btn_margin_start)
                    rightMargin = 0
                }
            } else {
                contentPanelParams.apply {
                    rightMargin = context.resources.getDimensionPixelSize(R.dimen.show_brush_quick_setting_btn_margin_start)
                    leftMargin = 0
                }
            }
            contentGravity = Gravity.END or Gravity.CENTER_VERTICAL
            contentRotation = if (ViewUtils.isRtlLocale()) 0f else 180f
        } else {
            if (ViewUtils.isRtlLocale()) {
                contentPanelParams.apply {
                    rightMargin = context.resources.getDimensionPixelSize(R.dimen.show_brush_quick_setting_btn_margin_start)
                    leftMargin = 0
                }
            } else {
                contentPanelParams.apply {
                    leftMargin = context.resources.getDimensionPixelSize(R.dimen.show_brush_quick_setting_btn_margin_start)
                    rightMargin = 0
                }
            }
            contentGravity = Gravity.START or Gravity.CENTER_VERTICAL
            contentRotation = if (ViewUtils.isRtlLocale()) 180f else 0f
        }

        binding.contentPanel.rotation = contentRotation
        contentPanelParams.gravity = contentGravity
        binding.contentPanel.layoutParams = contentPanelParams

        // Show icon layout params
        val showIconParams = binding.itemBinding.thumbnailImage.layoutParams as FrameLayout.LayoutParams
        showIconParams.apply {
            width = context.resources.getDimensionPixelSize(R.dimen.brush_quick_setting_icon_size)
            height = context.resources.getDimensionPixelSize(R.dimen.brush_quick_setting_icon_size)
            // The show icon sits at END in LTR and at START in RTL, placing it on the side
            // opposite the panel's START anchor on non-tablet layouts.
            gravity = if (ViewUtils.isRtlLocale()) {
                Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                Gravity.END or Gravity.CENTER_VERTICAL
            }
        }
        binding.itemBinding.thumbnailImage.layoutParams = showIconParams

        // Left panel layout params
        val leftPanelParams = binding.leftPanel.layoutParams as FrameLayout.LayoutParams
        // On tablets the panel is pushed down by half the sub-menu height and follows the
        // brush-options side. On phones it is lifted by half the sub-menu height minus half the
        // colour-panel height.
        if (ViewUtils.isTablet(context)) {
            leftPanelParams.apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_height) / 2
                bottomMargin = 0
                gravity = if (ViewUtils.isBrushOptionsEnabled()) {
                    Gravity.END or Gravity.CENTER_VERTICAL
                } else {
                    Gravity.START or Gravity.CENTER_VERTICAL
                }
            }
        } else {
            leftPanelParams.apply {
                topMargin = 0
                // Each half is rounded down separately. With a sub-menu height of 101 and a colour
                // panel of 60, the margin is 50 - 30 = 20.
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_height) / 2 -
                        context.resources.getDimensionPixelSize(R.dimen.color_panel_height) / 2
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
        }
        binding.leftPanel.layoutParams = leftPanelParams

        // Bottom panel layout params
        val bottomPanelParams = binding.bottomPanel.layoutParams as FrameLayout.LayoutParams
        if (ViewUtils.isTablet(context)) {
            bottomPanelParams.apply {
                topMargin = context.resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_height) / 2
                bottomMargin = 0
                gravity = if (ViewUtils.isBrushOptionsEnabled()) {
                    Gravity.END or Gravity.CENTER_VERTICAL
                } else {
                    Gravity.START or Gravity.CENTER_VERTICAL
                }
            }
        } else {
            bottomPanelParams.apply {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                topMargin = 0
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_height) / 2 -
                        context.resources.getDimensionPixelSize(R.dimen.color_panel_height) / 2
            }
        }
        binding.bottomPanel.layoutParams = bottomPanelParams

        // Initialize slider values
        val brushInfo = if (presenter != null) {
            (presenter as ProDrawingPresenter).getBrushInfo(toolType)
        } else {
            null
        }
        updateSliderProgress(brushInfo)

        // Set content descriptions
        binding.apply {
            // The two close controls share the same hide description. The next calls turn these
            // descriptions into tooltips for the three buttons.
            itemBinding.thumbnailFrame.contentDescription = context.resources.getString(R.string.show_brush_options)
            toolbarLayout.rightIcon.contentDescription = context.resources.getString(R.string.hide_brush_options)
            includedLayout.closeButton.contentDescription = context.resources.getString(R.string.hide_brush_options)
            includedLayout.sizeSlider.contentDescription = context.resources.getString(R.string.quick_settings_size)
            includedLayout.opacitySlider.contentDescription = context.resources.getString(R.string.quick_settings_opacity)
            toolbarLayout.slider.contentDescription = context.resources.getString(R.string.drawing_fill_function_tolerance)
        }

        ViewUtils.setTooltipFromDescription(binding.itemBinding.thumbnailFrame)
        ViewUtils.setTooltipFromDescription(binding.toolbarLayout.rightIcon)
        ViewUtils.setTooltipFromDescription(binding.includedLayout.closeButton)

        // Register panels
        PanelManager.getInstance(context).registerPanel(quickSettingsView, binding.includedLayout.rootLayout)
        binding.includedLayout.sizeSlider.attachToLayout(quickSettingsView)
        binding.includedLayout.opacitySlider.attachToLayout(quickSettingsView)
        PanelManager.getInstance(context).registerPanel(quickSettingsView, binding.includedLayout.closeButton)
        PanelManager.getInstance(context).registerPanel(quickSettingsView, binding.toolbarLayout.settingsLayout)
        binding.toolbarLayout.slider.attachToLayout(quickSettingsView)
        PanelManager.getInstance(context).registerPanel(quickSettingsView, binding.toolbarLayout.rightIcon)
        PanelManager.getInstance(context).registerPanel(quickSettingsView, binding.itemBinding.thumbnailFrame)

        // Initialize slider values
        val brushInfo2 = if (presenter != null) {
            (presenter as ProDrawingPresenter).getBrushInfo(toolType)
        } else {
            null
        }
        updateSliderProgress(brushInfo2)

        // Set slider layout type
        binding.includedLayout.opacitySlider.setLayout("BRUSH_OPACITY")
        binding.includedLayout.sizeSlider.setLayout("BRUSH_SIZE")
        binding.toolbarLayout.slider.setLayout("FILL")
        binding.leftDetailView.setLayout("BRUSH_OPACITY")
        binding.rightDetailView.setLayout("BRUSH_SIZE")
        binding.centerDetailView.setLayout("FILL")

        // Detail views layout params
        val margin = context.resources.getDimensionPixelSize(R.dimen.quick_setting_detail_container_margin_start)
        var linearLayoutParams = binding.rightDetailView.layoutParams as FrameLayout.LayoutParams
        var detailHeight: Int

        if (ViewUtils.isTablet(context)) {
            linearLayoutParams.gravity = if (ViewUtils.isBrushOptionsEnabled()) {
                Gravity.END or Gravity.CENTER_VERTICAL
            } else {
                Gravity.START or Gravity.CENTER_VERTICAL
            }
            // Integer arithmetic, so a 2000 px tall screen gives a detailHeight of 600, which
            // places the view 300 px plus the slider top margin away from centre.
            detailHeight = ViewUtils.getScreenHeightPx(context) * 30 / 100
        } else {
            linearLayoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            detailHeight = ViewUtils.getScreenHeightPx(context) * 20 / 100
        }

        linearLayoutParams.apply {
            // The negative margin moves the size detail view upward by half of detailHeight plus
            // the slider top margin. The opacity view below is moved down by the same amount, so
            // the two sit symmetrically around the vertical centre.
            topMargin = -detailHeight / 2 - context.resources.getDimensionPixelSize(R.dimen.brush_quick_setting_seekbar_margin_top)
            leftMargin = margin
            rightMargin = margin
        }
        binding.rightDetailView.layoutParams = linearLayoutParams

        linearLayoutParams = binding.leftDetailView.layoutParams as FrameLayout.LayoutParams
        if (ViewUtils.isTablet(context)) {
            linearLayoutParams.gravity = if (ViewUtils.isBrushOptionsEnabled()) {
                Gravity.END or Gravity.CENTER_VERTICAL
            } else {
                Gravity.START or Gravity.CENTER_VERTICAL
            }
            detailHeight = ViewUtils.getScreenHeightPx(context) * 30 / 100
        } else {
            linearLayoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            detailHeight = ViewUtils.getScreenHeightPx(context) * 20 / 100
        }

        linearLayoutParams.apply {
            topMargin = context.resources.getDimensionPixelSize(R.dimen.brush_quick_setting_seekbar_margin_top) + detailHeight / 2
            leftMargin = margin
            rightMargin = margin
        }
        binding.leftDetailView.layoutParams = linearLayoutParams

        // The fill detail view gets only gravity and side margins, with no vertical offset, so it
        // stays at the vertical centre.
        linearLayoutParams = binding.centerDetailView.layoutParams as FrameLayout.LayoutParams
        if (ViewUtils.isTablet(context)) {
            linearLayoutParams.gravity = if (ViewUtils.isBrushOptionsEnabled()) {
                Gravity.END or Gravity.CENTER_VERTICAL
            } else {
                Gravity.START or Gravity.CENTER_VERTICAL
            }
        } else {
            linearLayoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        linearLayoutParams.apply {
            leftMargin = margin
            rightMargin = margin
        }
        binding.centerDetailView.layoutParams = linearLayoutParams
    }
}

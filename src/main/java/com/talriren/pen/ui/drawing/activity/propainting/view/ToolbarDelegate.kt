/*
 * Drives the drawing screen's toolbar. It registers each tool button and its background frame
 * under a numeric tool id, and callers then use that id to enable, select, show, hide, tint and
 * re-icon the button. The constructor builds the slot list, wires background taps and
 * accessibility labels, and applies icons and margins. Every later lookup scans toolButtons for
 * the slot whose slotWidth equals the id. The layout methods chain together:
 * updateFloatingToolbarLayout posts updateButtonMargins, which ends by refreshing sub-menu
 * visibility and the show/hide button from isShowHideVisible.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.privivik.pen.R
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt
import app.databinding.DrawingActivityBinding
import app.databinding.ToolButtonsBaseBinding as DrawingMainToolBinding
import app.databinding.DrawingMainToolBindingBase
import contract.ButtonEvent
import app.prefs.PreferenceStores
import java.lang.ref.WeakReference
import java.util.Optional
import java.util.function.Consumer

/**
 * Toolbar Delegate.
 *
 * This class manages the toolbar buttons, their backgrounds,
 * layout, and state updates for the drawing activity.
 *
 * ## Main Methods
 * - `findToolButton(toolId: Int): View` - Finds the View of a tool button by its ID.
 * - `findToolButtonBgLayout(toolId: Int): FrameLayout` - Finds the background FrameLayout of a tool button.
 * - `updateToolButtons()` - Updates all toolbar buttons based on app state.
 * - `updateShowHideButtonMargin()` - Updates the margin of the show/hide button.
 * - `applyToolIconTint(iconId: Int, view: View)` - Applies icon and tint to a tool view.
 * - `updateButtonMargins()` - Updates margins for tool buttons.
 * - `updateSubMenuVisibility()` - Updates the visibility of the hide-tool and show-tool buttons.
 * - `setToolButtonEnabled(toolId: Int, enabled: Boolean)` - Enables/disables a tool button.
 * - `setToolButtonSelected(toolId: Int, selected: Boolean)` - Sets a tool button as selected/unselected.
 * - `setToolButtonVisibility(toolId: Int, visibility: Int)` - Sets the visibility of a tool button.
 * - `updateFloatingToolbarLayout()` - Updates the floating toolbar layout.
 * - `updateShowHideButton()` - Updates the state of the show/hide button.
 * - `postUpdateLayout()` - Posts layout updates for the toolbar.
 * - `updateSubMenuLayout()` - Updates the layout of the submenu.
 *
 * ## Main Fields
 * - `toolbarBinding: DrawingMainToolBindingBase?` - Binding for the main toolbar.
 * - `toolButtons: ArrayList<LayoutSlot>` - List of tool button slots in the drawing activity.
 * - `selectionFlag: Boolean` - Indicates if a selection is active when updating layer icons.
 * - `isShowHideVisible: Boolean` - Indicates whether the tools are shown.
 * - `activityRef: WeakReference<SpenProDrawingActivity>` - Reference to the drawing activity.
 * - `toolbarBinding: DrawingMainToolBindingBase?` - Main toolbar binding.
 * - `activityBinding: DrawingActivityBinding` - Drawing activity binding.
 * - `toolButtons: ArrayList<LayoutSlot>` - Tool button slots.
 * - `selectionFlag: Boolean` - Selection state.
 * - `isShowHideVisible: Boolean` - Whether the tools are shown.
 */
class ToolbarDelegate(
    activity: SpenProDrawingActivity,
    val toolbarBinding: DrawingMainToolBindingBase?,
    val activityBinding: DrawingActivityBinding
) : ButtonEvent {
    /**
     * When updating the layer icon, this flag indicates whether a selection exists.
     */
    @JvmField
    var selectionFlag: Boolean = false
    /**
     * True while the tools are shown. Nothing here changes it, but updateSubMenuVisibility and
     * updateShowHideButton read it, so callers should run them after setting it.
     */
    var isShowHideVisible: Boolean = true
    @JvmField
    val activityRef: WeakReference<SpenProDrawingActivity> = WeakReference(activity)
    @JvmField
    val toolButtons: ArrayList<LayoutSlot> = ArrayList()
    @JvmField
    var moreOptionText: String = activity.getString(R.string.more_option)

    init {
        var buttonSlot: LayoutSlot?
        if (toolbarBinding != null) {
            val mainTool: DrawingMainToolBinding = toolbarBinding.drawingMainTool
            val floatingShowHideButton: View = activityBinding.frameLayoutB
            val floatingClipboardButton: FrameLayout = activityBinding.frameLayoutA

            // selectedIndex holds the string resource for the content description. indexTablet is
            // the icon used when light bars are enabled, and indexPhone is used otherwise.
            buttonSlot = LayoutSlot(mainTool.undoButton, mainTool.undoBg, 0, 0)
            buttonSlot.selectedIndex = R.string.drawing_tool_undo
            buttonSlot.indexPhone = R.drawable.penup_toolbar_undo_enabled
            toolButtons.add(buttonSlot)

            buttonSlot = LayoutSlot(mainTool.redoButton, mainTool.redoBg, 1, 0)
            buttonSlot.selectedIndex = R.string.drawing_tool_redo
            buttonSlot.indexPhone = R.drawable.penup_toolbar_redo_enabled
            toolButtons.add(buttonSlot)

            // selectionFlag is still false here, because its initializer runs before this block,
            // so the layer slot always starts with the pair returned for false.
            val layerIcons: Pair<Int, Int> = ViewUtils.getLayerIcons(selectionFlag)
            buttonSlot = LayoutSlot(mainTool.layerButton, mainTool.layerBg, 2, 0)
            buttonSlot.selectedIndex = R.string.drawing_tts_for_layer
            buttonSlot.indexPhone = layerIcons.first
            buttonSlot.indexTablet = layerIcons.second
            toolButtons.add(buttonSlot)

            buttonSlot = LayoutSlot(mainTool.hideToolButton, mainTool.hideToolBg, 3, 0)
            buttonSlot.selectedIndex = R.string.drawing_tts_for_hide_tools
            buttonSlot.indexPhone = R.drawable.drawing_toolbar_hide_tool
            toolButtons.add(buttonSlot)

            // The floating show/hide button has no background frame, so visibility changes go to
            // the view itself. Its inner image is kept as anchorView for the selected state set by
            // updateShowHideButton.
            buttonSlot = LayoutSlot(floatingShowHideButton, null, 4, 1)
            buttonSlot.anchorView = floatingShowHideButton.findViewById(R.id.floating_show_hide_tool_image)
            buttonSlot.selectedIndex = R.string.drawing_tts_for_show_tools
            toolButtons.add(buttonSlot)

            // The clipboard slot is typed FrameLayout and is never an ImageView, so
            // applyToolIconTint leaves it untouched.
            buttonSlot = LayoutSlot(floatingClipboardButton, null, 5, 1)
            buttonSlot.selectedIndex = R.string.clipboard
            toolButtons.add(buttonSlot)

            // Ids 6 to 8 are not registered, so lookups with them return null.
            buttonSlot = LayoutSlot(mainTool.smudgeButton, mainTool.smudgeBg, 9, 0)
            buttonSlot.selectedIndex = R.string.drawing_tool_smudge
            buttonSlot.indexPhone = R.drawable.penup_toolbar_smudge
            toolButtons.add(buttonSlot)

            buttonSlot = LayoutSlot(mainTool.eraserButton, mainTool.eraserBg, 10, 0)
            buttonSlot.selectedIndex = R.string.drawing_tool_eraser
            buttonSlot.indexPhone = R.drawable.drawing_toolbar_eraser_btn
            buttonSlot.indexTablet = R.drawable.drawing_toolbar_eraser_btn_dark
            toolButtons.add(buttonSlot)

            buttonSlot = LayoutSlot(mainTool.fillButton, mainTool.fillBg, 11, 0)
            buttonSlot.selectedIndex = R.string.drawing_tool_paint
            buttonSlot.indexPhone = R.drawable.drawing_toolbar_paint_btn
            buttonSlot.indexTablet = R.drawable.drawing_toolbar_paint_btn_dark
            toolButtons.add(buttonSlot)

            // The stored selection type picks the icon pair: 1 gives rectangle and 2 gives circle.
            // The default 0, or any other value, gives lasso.
            val selectionType: Int =
                PreferenceStores.preferences.getInt("KEY_SELECTION_TYPE", 0)
            val icon: Pair<Int, Int> = if (selectionType == 1) {
                Pair(R.drawable.drawing_toolbar_selection_rect_btn, R.drawable.drawing_toolbar_selection_rect_btn_dark)
            } else if (selectionType == 2) {
                Pair(R.drawable.drawing_toolbar_selection_circle_btn, R.drawable.drawing_toolbar_selection_circle_btn_dark)
            } else {
                Pair(R.drawable.drawing_toolbar_selection_lasso_btn, R.drawable.drawing_toolbar_selection_lasso_btn_dark)
            }

            buttonSlot = LayoutSlot(mainTool.selectionButton, mainTool.selectionBg, 12, 0)
            buttonSlot.selectedIndex = R.string.drawing_tool_selection_mode
            buttonSlot.indexPhone = icon.first
            buttonSlot.indexTablet = icon.second
            toolButtons.add(buttonSlot)

            buttonSlot = LayoutSlot(mainTool.transformButton, mainTool.transformBg, 13, 0)
            buttonSlot.selectedIndex = R.string.drawing_tool_transform_mode
            buttonSlot.indexPhone = R.drawable.drawing_toolbar_transform_btn
            buttonSlot.indexTablet = R.drawable.drawing_toolbar_transform_btn_dark
            toolButtons.add(buttonSlot)

            // Main tool buttons: a tap on the background acts like a tap on the button
            toolButtons.stream().filter { it.slotHeight == 0 }
                .forEach { slot -> slot.container?.setOnClickListener { slot.view.performClick() } }

            // Labels and tags need a Context. If the activity is already gone, these and the first
            // icon pass are skipped, while updateButtonMargins below still runs and returns early
            // itself.
            val act: SpenProDrawingActivity? = activityRef.get()
            if (act != null) {
                toolButtons.forEach { holder: LayoutSlot ->
                    holder.view.contentDescription = act.getString(holder.selectedIndex)
                    // The tool click listener tells the buttons apart by this tag.
                    holder.view.tag = holder.slotWidth
                }
                // This runs only after every slot exists, because applyToolIconTint looks up the
                // eraser (id 10) to exempt it from the alpha change.
                updateToolButtons()
            }
            updateButtonMargins()
        }
    }

    fun findToolButton(toolId: Int): View? {
        // Ids are unique in toolButtons, so the first match is the only one. An unregistered id
        // yields null.
        val view: View? = toolButtons.stream().filter { it.slotWidth == toolId }.findFirst()
            .map { it.view }
            .orElse(null)
        return view
    }

    /**
     * Returns null for unknown ids and also for slots 4 and 5, whose container is null, because
     * Optional.map turns a null result into an empty Optional.
     */
    fun findToolButtonBgLayout(toolId: Int): FrameLayout? {
        val frameLayout: FrameLayout? = toolButtons.stream().filter {
            it.slotWidth == toolId
        }
            .findFirst()
            .map { it.container }
            .orElse(null)
        return frameLayout
    }

    /**
     * Returns the whole slot, giving callers access to anchorView and the label resource as well
     * as the views.
     */
    fun findToolButtonHolder(toolId: Int): LayoutSlot? {
        val layoutSlot: LayoutSlot? = toolButtons.stream().filter {
            it.slotWidth == toolId
        }
            .findFirst()
            .orElse(null)
        return layoutSlot
    }

    /**
     * For example, with light bars on, the eraser gets drawing_toolbar_eraser_btn_dark and the
     * fill button gets drawing_toolbar_paint_btn_dark.
     */
    fun updateToolButtons() {
        toolButtons.forEach(Consumer { holder: LayoutSlot ->
            applyToolIconTint(
                if (ViewUtils.isLightBarsEnabled()) holder.indexTablet else holder.indexPhone,
                holder.view
            )
        })
    }

    /**
     * Sets the bottom margin of slot 4 to the minimized value. Its layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    fun updateShowHideButtonMargin() {
        val activity: SpenProDrawingActivity = activityRef.get() ?: return
        Optional.ofNullable(findToolButtonHolder(4))
            .ifPresent { holder: LayoutSlot ->
                val params = holder.view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = activity.resources
                    .getDimensionPixelSize(R.dimen.drawing_show_tool_button_margin_bottom_minimized)
                holder.view.layoutParams = params
            }
    }

    fun applyToolIconTint(iconId: Int, view: View?) {
        // Without a live activity no colour can be resolved, so the view is left as it is.
        val activity: Context = this.activityRef.get() ?: return
        // Only ImageViews are tinted. The tint uses the dark sub-menu colour when light bars are
        // enabled.
        if (view is ImageView) {
            view.setImageTintList(
                ColorStateList.valueOf(
                    activity.getColor(
                        if (ViewUtils.isLightBarsEnabled()) R.color.drawing_sub_menu_button_color_dark else R.color.drawing_sub_menu_button_color
                    )
                )
            )
            // This uses the same 0.4 alpha as setToolButtonEnabled, so a re-tint keeps disabled
            // buttons dimmed. Like setToolButtonEnabled, it leaves the eraser's alpha as it is.
            if (view !== findToolButton(10)) {
                // A disabled button gets 0.4 alpha and an enabled one gets 1.0.
                view.setAlpha(if (view.isEnabled) 1.0f else 0.4f)
            }
            // An id that fails isValidIconId leaves the current image, but the tint and alpha
            // above have already been applied.
            if (BrushUtilsKt.isValidIconId(iconId)) {
                view.setImageResource(iconId)
            }
        }
    }

    /**
     * Updates button margins based on screen size and device type.
     */
    fun updateButtonMargins() {
        val activity: SpenProDrawingActivity? = this.activityRef.get()
        if (activity != null) {
            // Margin tiers are checked in order: wide tablet, tablet, phones at least 411dp wide,
            // then narrower phones. For example, a 400dp phone that is not a tablet gets
            // drawing_sub_menu_btn_bg_margin_horizontal_small.
            val buttonMarginRes: Int =
                if (ViewUtils.isWideTablet(activity)) R.dimen.drawing_sub_menu_btn_bg_margin_horizontal_tablet
                else if (ViewUtils.isTablet(activity)) R.dimen.drawing_sub_menu_btn_bg_margin_horizontal_tablet_small
                else if (ViewUtils.getScreenWidthDp(activity) >= 411) R.dimen.drawing_sub_menu_btn_bg_margin_horizontal
                else R.dimen.drawing_sub_menu_btn_bg_margin_horizontal_small
            val buttonMargin: Int = activity.getResources().getDimensionPixelSize(buttonMarginRes)

            // Only main-toolbar slots are changed, since the floating slots have no frame.
            toolButtons.stream()
                .filter { it.slotHeight == 0 }
                .forEach(
                    Consumer { slot: LayoutSlot ->
                        val bg: FrameLayout = slot.container ?: return@Consumer
                        // Each frame's params must be MarginLayoutParams for this cast to succeed.
                        val slotParams = bg.layoutParams as ViewGroup.MarginLayoutParams
                        slotParams.marginStart = buttonMargin
                        slotParams.marginEnd = buttonMargin
                        bg.layoutParams = slotParams
                    })
            // The show/hide margin is reset on every pass, so it does not depend on the order of
            // calls.
            updateShowHideButtonMargin()

            val act: SpenProDrawingActivity? = this.activityRef.get()
            if (act != null) {
                // The smudge frame (id 9) is adjusted after the loop. Its start margin becomes 0
                // on screens 411dp or wider and drawing_toolbar_margin_start otherwise, and its
                // end margin keeps buttonMargin. Its params are cast to LinearLayout.LayoutParams,
                // so its parent must be a LinearLayout.
                val bgLayout: FrameLayout? = findToolButtonBgLayout(9)
                if (bgLayout != null) {
                    val params: LinearLayout.LayoutParams =
                        bgLayout.getLayoutParams() as LinearLayout.LayoutParams
                    val marginStart: Int =
                        if (ViewUtils.getScreenWidthDp(act) >= 411) 0 else act.getResources()
                            .getDimensionPixelSize(R.dimen.drawing_toolbar_margin_start)
                    params.setMarginStart(marginStart)
                    params.setMarginEnd(buttonMargin)
                    bgLayout.setLayoutParams(params)
                }
            }
        }
        // These two run even when the activity is gone, and each then returns at once.
        updateSubMenuVisibility()
        updateShowHideButton()
    }

    /**
     * Updates visibility of the hide-tool and show-tool buttons.
     */
    fun updateSubMenuVisibility() {
        val activity: SpenProDrawingActivity = activityRef.get() ?: return
        val isTablet: Boolean = ViewUtils.isTablet(activity)
        // On phones the hide-tool frame is gone and the show button stays visible.
        setToolButtonVisibility(3, if (isTablet) View.VISIBLE else View.GONE)
        // On tablets the show button appears only while the tools are hidden. For example, with
        // isShowHideVisible false, a tablet shows both slot 3 and slot 4.
        setToolButtonVisibility(
            4, if (isTablet && this.isShowHideVisible) View.GONE else View.VISIBLE
        )
    }

    fun setToolButtonEnabled(toolId: Int, enabled: Boolean) {
        val button: View? = findToolButton(toolId)
        button?.setEnabled(enabled)
        // The eraser keeps its current alpha whatever its enabled state, matching
        // applyToolIconTint.
        if (toolId != 10) {
            if (button != null) {
                button.setAlpha(if (enabled) 1.0f else 0.4f)
            }
        }
    }

    fun setToolButtonSelected(toolId: Int, selected: Boolean) {
        val bgLayout: FrameLayout? = findToolButtonBgLayout(toolId)
        val button: View? = findToolButton(toolId)
        button?.setSelected(selected)
        if (bgLayout != null) {
            // Resource 0 removes the background, so unselected frames have none. Selected frames
            // use the dark variant when light bars are enabled.
            bgLayout.setBackgroundResource(
                if (selected) {
                    if (ViewUtils.isLightBarsEnabled()) R.drawable.drawing_toolbar_selected_btn_bg_dark else R.drawable.drawing_toolbar_selected_btn_bg
                } else {
                    0
                }
            )
        }
    }

    /**
     * The frame is preferred so that a button and its background hide together. Slots without a
     * frame (4 and 5) fall back to the view itself.
     */
    fun setToolButtonVisibility(toolId: Int, visibility: Int) {
        val bgLayout: FrameLayout? = findToolButtonBgLayout(toolId)
        if (bgLayout != null) {
            // Return early so the button keeps its own visibility and only its frame changes.
            bgLayout.setVisibility(visibility)
            return
        }
        val button: View? = findToolButton(toolId)
        button?.setVisibility(visibility)
    }

    fun updateFloatingToolbarLayout() {
        val activity: SpenProDrawingActivity = activityRef.get() ?: return
        val binding: DrawingActivityBinding = this.activityBinding
        val params: FrameLayout.LayoutParams =
            binding.cardView.getLayoutParams() as FrameLayout.LayoutParams
        val isTab: Boolean = ViewUtils.isTablet(activity)
        // Assigning gravity replaces the whole value, so any horizontal gravity from the layout is
        // dropped.
        params.gravity = if (isTab) Gravity.TOP else Gravity.BOTTOM
        // Screens 411dp or wider get no end margin. Narrower screens get
        // drawing_toolbar_margin_end.
        val marginEnd: Int =
            if (ViewUtils.getScreenWidthDp(activity) >= 411) 0 else activity.getResources()
                .getDimensionPixelSize(R.dimen.drawing_toolbar_margin_end)
        params.setMarginEnd(marginEnd)
        binding.cardView.setLayoutParams(params)
        // Button margins are recomputed after this layout change through a posted call rather than
        // immediately.
        postUpdateLayout()
    }

    fun postUpdateLayout() {
        val activity: SpenProDrawingActivity = activityRef.get() ?: return
        val binding: DrawingMainToolBindingBase? = this.toolbarBinding
        if (binding != null) {
            val scrollView: View? = binding.horizontalScroll
            // Posting defers updateButtonMargins until the scroll view's message queue reaches it,
            // after the current layout request. If the activity is finishing by then, the update
            // is skipped.
            scrollView?.post {
                if (!activity.isFinishing) {
                    updateButtonMargins()
                }
            }
        }
    }

    fun updateShowHideButton() {
        val activity: SpenProDrawingActivity = activityRef.get() ?: return
        // The inner image stored as anchorView is selected while the tools are hidden.
        val optionSlotOpt: Optional<LayoutSlot> =
            toolButtons.stream().filter { it.slotWidth == 4 }.findFirst()
        val optionLayout: View? =
            optionSlotOpt.map { it.anchorView }.orElse(null)
        Optional.ofNullable(optionLayout)
            .ifPresent { option: View -> option.isSelected = !isShowHideVisible }
        val holder: LayoutSlot? = findToolButtonHolder(4)
        // The label reads as hide tools while the tools are shown and as show tools while they are
        // hidden.
        Optional.ofNullable(holder).ifPresent { s: LayoutSlot ->
            s.view.contentDescription = activity.getString(
                if (isShowHideVisible) R.string.drawing_tts_for_hide_tools else R.string.drawing_tts_for_show_tools
            )
        }
    }

    /**
     * Lays out the floating toolbar and the sub menu again for the new orientation.
     */
    fun updateOrientation() {
        // The floating layout runs first, and the margins it posts are applied after this method
        // returns.
        updateFloatingToolbarLayout()
        updateSubMenuLayout()
    }

    fun updateSubMenuLayout() {
        val activity: SpenProDrawingActivity = activityRef.get() ?: return
        val res: Resources = activity.getResources()
        val binding: DrawingActivityBinding = this.activityBinding
        val params: FrameLayout.LayoutParams =
            binding.optionLayout.getLayoutParams() as FrameLayout.LayoutParams
        val subMenuHeight: Int = res.getDimensionPixelSize(R.dimen.drawing_sub_menu_height)
        // The bottom margin stacks the sub-menu height on the minimized show-button margin. For
        // example, 56px plus 16px gives 72px, and a phone layout adds the button background size,
        // so 40px more gives 112px.
        val bottomMargin: Int =
            subMenuHeight + res.getDimensionPixelSize(R.dimen.drawing_show_tool_button_margin_bottom_minimized)
        params.setMargins(
            0, 0, 0, if (ViewUtils.isPhoneLayout(activity)) {
                bottomMargin + res.getDimensionPixelSize(R.dimen.drawing_sub_menu_btn_bg_size)
            } else {
                bottomMargin
            }
        )
        val isTab: Boolean = ViewUtils.isTablet(activity)
        // Tablets lay the options out in a row at top-start, and other devices in a column at
        // bottom-end. The orientation is set on the view directly, while the gravity only takes
        // effect once the params are applied below.
        params.gravity = if (isTab) {
            binding.optionLayout.setOrientation(LinearLayout.HORIZONTAL)
            Gravity.START or Gravity.TOP
        } else {
            binding.optionLayout.setOrientation(LinearLayout.VERTICAL)
            Gravity.END or Gravity.BOTTOM
        }
        binding.optionLayout.setLayoutParams(params)
    }
}

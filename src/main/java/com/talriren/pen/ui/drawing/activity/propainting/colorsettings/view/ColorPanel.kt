/*
 * Shows a floating color palette panel for the drawing screen. It inflates its views through data
 * binding, then sizes and orients itself for phones, split-screen phones and tablets, with or
 * without a collapsible pen panel. It fills either a flat chip list or a paged palette view from
 * favoriteList. updateLayout picks the arrangement and then calls updateFavoriteAdapters, which
 * rebuilds the adapter items and settles the final panel size; setSplitView sets gravity and
 * margins before calling updateLayout. toggleFavoritePalette expands or collapses the favorite
 * list with slide and fade animations, tracked by favoriteVisible, and chosen colors reach
 * listener through onColorSelected.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.drawing.actions.DraftIntentHelper
import app.drawing.actions.ProDrawingCommandConsumer
import contract.ColorPanelCallback
import compat.ColorUtils
import com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener
import com.privivik.pen.R
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.OptionalPresenterConsumer
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteModelHolder
import com.talriren.pen.ui.drawing.activity.propainting.view.AnimatedPanelLayout
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorListener
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.drawing.activity.propainting.view.PanelManager
import app.databinding.ColorPanelLayoutBinding
import colorchip.ColorChipListener
import palette.FavoritePaletteUpdateListener
import app.panel.PanelAnimationListener
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import vellalor.viewpager2.adapter.PageSelectedCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.drawing.storage.FileDeleter
import java.util.Optional

/**
 * Panel view that implements the panel callback, chip listener and palette-update interfaces
 * itself. Its layout depends on three inputs that are read fresh on each pass: whether the device
 * counts as a tablet, whether the pen panel is collapsible, and splitView on phone layouts.
 * Together they decide whether the bar runs vertically with the list below it or horizontally with
 * the list beside it.
 */
class ColorPanel(context: Context, attrs: AttributeSet) : AnimatedPanelLayout(context, attrs),
    ColorPanelCallback, ColorChipListener, FavoritePaletteUpdateListener {

    /**
     * Receiver of color changes. onColorSelected and toggleFavoritePalette cast it to
     * ColorListener, so assigning any other implementation makes those casts throw. It is normally
     * assigned through setListener, which also attaches the click handlers.
     */
    @JvmField
    var listener: ColorPanelTarget? = null

    /**
     * Palettes shown by the panel. Null means nothing is loaded yet: updateFavoriteAdapters then
     * returns at once, and toggleFavoritePalette skips its empty-palette toast and goes on to
     * open. An empty, non-null list counts as having no favorites.
     */
    @JvmField
    var favoriteList: ArrayList<ColorPaletteItem>? = null

    /**
     * Flat list of enabled chips shown in colorRecycler. updateFavoriteAdapters creates it lazily
     * for every layout except a tablet with a collapsible pen panel. Its item count drives the
     * expanded size in toggleFavoritePalette.
     */
    @JvmField
    var gridAdapter: ColorChipAdapter? = null

    /**
     * Adapter behind colorPager, created lazily only for a tablet with a collapsible pen panel,
     * where each item is a whole palette. onConfigurationChanged refreshes it when it exists.
     */
    @JvmField
    var splitAdapter: ColorChipAdapter? = null

    /**
     * True while the favorite list is expanded. toggleFavoritePalette flips it. The default phone
     * branch of updateLayout and applyFavoriteLayout reset it to false. On phones,
     * updateFavoriteAdapters keeps the expanded size only while it is true.
     */
    @JvmField
    var favoriteVisible: Boolean = false

    /**
     * Split-screen flag. It changes the layout only together with DrawingViewUtils.isPhoneLayout,
     * where it gives the phone the horizontal tablet-style bar; it also affects the offset in
     * getMarginBottom. Change it through setSplitView so that gravity, margins and layout are
     * rebuilt.
     */
    @JvmField
    var splitView: Boolean = false

    /**
     * Page-dot listener handed to binding.pageIndicator the first time updateFavoriteAdapters
     * shows the indicator; this class never replaces it once set.
     */
    @JvmField
    val pageListener = SocialActionDispatcher(this, 18)

    /**
     * Page callback for colorPager. updateLayout unregisters it before registering it again, so
     * repeated layout passes leave a single registration.
     */
    private val pageChangeCallback = PageSelectedCallback(this, 7)

    /**
     * Data-binding view tree, assigned first in init. Every other member reads its views through
     * it, so nothing that touches views may run before that assignment.
     */
    @JvmField
    val binding: ColorPanelLayoutBinding

    /**
     * Built in init from this panel. updateFavoriteAdapters hands it to whichever chip adapter is
     * active, so it must be set before updateLayout first runs.
     */
    @JvmField
    var presenter: PaletteModelHolder

    companion object {
        @JvmField
        val defaultMode = 0

        /**
         * Expands or collapses the favorite list of colorPanel. An empty list shows a toast and
         * leaves favoriteVisible unchanged. Opening sizes the panel from the grid adapter's chip
         * count and slides the list in. The sideways form is used on a tablet without a
         * collapsible pen panel or on a split-screen phone; every other case uses the drop-down
         * form. Closing hides the list and runs animateFavoriteList.
         */
        @JvmStatic
        fun toggleFavoritePalette(colorPanel: ColorPanel) {
            val context = colorPanel.context
            val resources = colorPanel.resources
            val favoriteList = colorPanel.favoriteList
            // Only a non-null empty list takes this path. It hides the color popup if it is
            // showing, runs a command on the owning activity, and returns before any size or flag
            // change.
            if (favoriteList != null && favoriteList.isEmpty()) {
                DrawingViewUtils.showToastWithDuration(context, 0, resources.getString(R.string.no_favorite_palette))
                val listener = colorPanel.listener
                if (listener != null) {
                    // The cast requires the listener to be a ColorListener; its owner holds both
                    // the popup and the activity reference.
                    val owner = (listener as ColorListener).owner
                    if (owner.colorPopup.visibility == View.VISIBLE) {
                        owner.colorPopup.visibility = View.INVISIBLE
                    }
                    // The activity reference may yield null; the consumer runs only if
                    // getActivity() yields a value.
                    val helper = DraftIntentHelper(owner.activityRef.get() as BaseActivity?)
                    helper.getActivity().ifPresent(ProDrawingCommandConsumer(helper, 3, 1))
                }
                return
            }
            // Read once and reused by all three layout decisions below. Each decision uses the
            // same test: a tablet without a collapsible pen panel, or split view on a phone
            // layout.
            val isPenPanelCollapsible = DrawingViewUtils.isPenPanelCollapsible(context)
            val binding = colorPanel.binding
            // Opening path: the add button's tooltip and description switch to the hide text
            // before the list appears.
            if (!colorPanel.favoriteVisible) {
                val addColorImage = binding.addColorImage
                DrawingViewUtils.setTooltipCompat(addColorImage, resources.getString(R.string.hide_favorite_palette))
                addColorImage.contentDescription = resources.getString(R.string.hide_favorite_palette)
                val currentList = colorPanel.favoriteList
                val zeroFavorite = currentList != null && currentList.size == 0
                val recyclerView = binding.colorRecycler
                if (!zeroFavorite) {
                    colorPanel.favoriteVisible = true
                    val paletteLayout = binding.paletteLayout
                    val toolbarLayout = binding.toolbarLayout
                    val indicatorFrame = binding.indicatorFrame
                    // Sideways form: the panel grows in width while its height stays at
                    // getLayoutWidth, the bar's thickness.
                    if ((DrawingViewUtils.isTablet(context) && !isPenPanelCollapsible) ||
                        (colorPanel.splitView && DrawingViewUtils.isPhoneLayout(context))
                    ) {
                        // The favorite list opens sideways next to the vertical palette bar
                        val topRadius =
                            resources.getDimensionPixelSize(R.dimen.color_panel_bg_top_radius).toFloat()
                        val bottomRadius =
                            resources.getDimensionPixelSize(R.dimen.color_panel_bg_bottom_radius).toFloat()
                        // The left corners take the top radius and the right corners the bottom
                        // radius, so the rounding fits a list that extends to the side rather than
                        // downward.
                        recyclerView.topLeftRadius = topRadius
                        recyclerView.topRightRadius = bottomRadius
                        recyclerView.bottomLeftRadius = topRadius
                        recyclerView.bottomRightRadius = bottomRadius
                        // Without a grid adapter the size is left unchanged, but the list is still
                        // shown and animated.
                        val adapterSize = colorPanel.gridAdapter?.itemCount
                        if (adapterSize != null) {
                            // Seven or more chips use the fixed expanded width from
                            // getWidthExpand. The indicator frame gets that width minus
                            // getLayoutHeight, the length taken by the palette bar.
                            if (adapterSize >= 7) {
                                colorPanel.setPanelSize(colorPanel.getWidthExpand(), colorPanel.getLayoutWidth())
                                indicatorFrame.layoutParams.width =
                                    colorPanel.getWidthExpand() - colorPanel.getLayoutHeight()
                            } else {
                                // Fewer chips are sized to their content, capped by the screen
                                // width minus the tool button and twice its start margin. For
                                // example, 4 chips of 60 px, a bar of 80 px and a 10 px margin
                                // give 4*60+80 = 320, plus 5*10 = 370. Against a 940 px cap the
                                // panel is 370 px wide and the indicator frame 290 px.
                                val width1 = DrawingViewUtils.getScreenWidthPx(context) -
                                    resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_btn_bg_size) -
                                    resources.getDimensionPixelSize(R.dimen.drawing_show_tool_button_margin_start) * 2
                                val chipsWidth = adapterSize *
                                    resources.getDimensionPixelSize(R.dimen.color_chip_round_size) +
                                    colorPanel.getLayoutHeight()
                                val listMargin =
                                    resources.getDimensionPixelSize(R.dimen.color_panel_favorite_list_margin_vertical)
                                val width2 = Math.min(
                                    width1.toDouble(),
                                    ((adapterSize + 1) * listMargin + chipsWidth).toDouble()
                                ).toInt()
                                colorPanel.setPanelSize(width2, colorPanel.getLayoutWidth())
                                indicatorFrame.layoutParams.width = width2 - colorPanel.getLayoutHeight()
                            }
                            // In both cases the indicator frame is as tall as the panel.
                            indicatorFrame.layoutParams.height = colorPanel.getLayoutWidth()
                        }
                        // The padding and the toolbar background are cleared so that the palette
                        // bar and the list each draw their own background, chosen below.
                        recyclerView.visibility = View.VISIBLE
                        indicatorFrame.setPadding(0, 0, 0, 0)
                        toolbarLayout.background = null
                        // The palette bar background comes from four variants: RTL or not, crossed
                        // with isLightBarsEnabled.
                        paletteLayout.setBackgroundResource(
                            if (DrawingViewUtils.isRtlLocale()) {
                                if (DrawingViewUtils.isLightBarsEnabled()) {
                                    R.drawable.drawing_color_panel_fix_vertical_background_dark_rtl
                                } else {
                                    R.drawable.drawing_color_panel_fix_vertical_background_rtl
                                }
                            } else if (DrawingViewUtils.isLightBarsEnabled()) {
                                R.drawable.drawing_color_panel_fix_vertical_background_dark
                            } else {
                                R.drawable.drawing_color_panel_fix_vertical_background
                            }
                        )
                        recyclerView.setBackgroundResource(
                            if (DrawingViewUtils.isLightBarsEnabled()) {
                                R.drawable.drawing_color_panel_list_favorite_vertical_background_dark
                            } else {
                                R.drawable.drawing_color_panel_list_favorite_vertical_background
                            }
                        )
                        // With RELATIVE_TO_SELF coordinates (type 1), the list starts one full
                        // width to the left and eases into place over 450 ms. A separate 200 ms
                        // linear fade raises alpha from 0 to 1 at the same time.
                        val translateAnimation: Animation = TranslateAnimation(1, -1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f)
                        translateAnimation.setDuration(450L)
                        translateAnimation.setInterpolator(PathInterpolator(0.4f, 0.6f, 0.0f, 1.0f))
                        val objectAnimatorIn = ObjectAnimator.ofFloat(recyclerView, View.ALPHA, 0.0f, 1.0f)
                        objectAnimatorIn.setDuration(200L)
                        objectAnimatorIn.setInterpolator(LinearInterpolator())
                        objectAnimatorIn.start()
                        recyclerView.startAnimation(translateAnimation)
                    } else {
                        // The favorite list drops down below the horizontal palette bar
                        val topRadius =
                            resources.getDimensionPixelSize(R.dimen.color_panel_bg_top_radius).toFloat()
                        val bottomRadius =
                            resources.getDimensionPixelSize(R.dimen.color_panel_bg_bottom_radius).toFloat()
                        recyclerView.topLeftRadius = topRadius
                        recyclerView.topRightRadius = topRadius
                        recyclerView.bottomLeftRadius = bottomRadius
                        recyclerView.bottomRightRadius = bottomRadius
                        val adapterSize = colorPanel.gridAdapter?.itemCount
                        if (adapterSize != null) {
                            // Thirteen or more chips use the fixed expanded height from
                            // getHeightExpand. The indicator frame gets the space below the bar:
                            // getHeightExpand minus getLayoutHeight.
                            if (adapterSize >= 13) {
                                colorPanel.setPanelSize(colorPanel.getLayoutWidth(), colorPanel.getHeightExpand())
                                indicatorFrame.layoutParams.width = colorPanel.getLayoutWidth()
                                indicatorFrame.layoutParams.height =
                                    colorPanel.getHeightExpand() - colorPanel.getLayoutHeight()
                            } else {
                                // Fewer chips are sized to their content, capped by the full
                                // screen height with no margin subtracted. For example, 6 chips of
                                // 60 px, a bar of 300 px and a 10 px margin give 6*60+300 = 660,
                                // plus 7*10 = 730. The indicator frame is then 730 - 300 = 430 px
                                // tall.
                                val height1 = DrawingViewUtils.getScreenHeightPx(context)
                                val chipsHeight = adapterSize *
                                    resources.getDimensionPixelSize(R.dimen.color_chip_round_size) +
                                    colorPanel.getLayoutHeight()
                                val listMargin =
                                    resources.getDimensionPixelSize(R.dimen.color_panel_favorite_list_margin_vertical)
                                val height2 = Math.min(
                                    height1.toDouble(),
                                    ((adapterSize + 1) * listMargin + chipsHeight).toDouble()
                                ).toInt()
                                colorPanel.setPanelSize(colorPanel.getLayoutWidth(), height2)
                                indicatorFrame.layoutParams.width = colorPanel.getLayoutWidth()
                                indicatorFrame.layoutParams.height = height2 - colorPanel.getLayoutHeight()
                            }
                        }
                        recyclerView.visibility = View.VISIBLE
                        indicatorFrame.setPadding(0, 0, 0, 0)
                        toolbarLayout.background = null
                        // The horizontal bar background has no RTL variant and depends only on
                        // isLightBarsEnabled.
                        paletteLayout.setBackgroundResource(
                            if (DrawingViewUtils.isLightBarsEnabled()) {
                                R.drawable.drawing_color_panel_fix_horizontal_background_dark
                            } else {
                                R.drawable.drawing_color_panel_fix_horizontal_background
                            }
                        )
                        recyclerView.setBackgroundResource(
                            if (DrawingViewUtils.isLightBarsEnabled()) {
                                R.drawable.drawing_color_panel_list_favorite_horizontal_background_dark
                            } else {
                                R.drawable.drawing_color_panel_list_favorite_horizontal_background
                            }
                        )
                        // Drop-down form: the list starts one full height above its place and
                        // slides down over 450 ms, again with a 200 ms fade-in.
                        val translateAnimation: Animation = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f)
                        translateAnimation.setDuration(450L)
                        translateAnimation.setInterpolator(PathInterpolator(0.4f, 0.6f, 0.0f, 1.0f))
                        val objectAnimatorIn = ObjectAnimator.ofFloat(recyclerView, View.ALPHA, 0.0f, 1.0f)
                        objectAnimatorIn.setDuration(200L)
                        objectAnimatorIn.setInterpolator(LinearInterpolator())
                        objectAnimatorIn.start()
                        recyclerView.startAnimation(translateAnimation)
                    }
                } else {
                    val width: Int
                    val height: Int
                    // With no chips to show, the panel returns to the plain bar size (swapped for
                    // the sideways form), the list stays hidden, and favoriteVisible remains
                    // false.
                    if ((DrawingViewUtils.isTablet(context) && !isPenPanelCollapsible) ||
                        (colorPanel.splitView && DrawingViewUtils.isPhoneLayout(context))
                    ) {
                        width = colorPanel.getLayoutHeight()
                        height = colorPanel.getLayoutWidth()
                    } else {
                        width = colorPanel.getLayoutWidth()
                        height = colorPanel.getLayoutHeight()
                    }
                    colorPanel.setPanelSize(width, height)
                    recyclerView.visibility = View.INVISIBLE
                }
            } else {
                // Closing path: the flag is cleared and the list hidden here; this method itself
                // does not reset the panel size.
                val addColorImage = binding.addColorImage
                DrawingViewUtils.setTooltipCompat(addColorImage, resources.getString(R.string.show_favorite_palette))
                addColorImage.contentDescription = resources.getString(R.string.show_favorite_palette)
                colorPanel.favoriteVisible = false
                binding.colorRecycler.visibility = View.INVISIBLE
                // Passing false to animateFavoriteList slides the list along x, for the sideways
                // form. Passing true slides it along y, for the drop-down form.
                if ((DrawingViewUtils.isTablet(context) && !isPenPanelCollapsible) ||
                    (colorPanel.splitView && DrawingViewUtils.isPhoneLayout(context))
                ) {
                    colorPanel.animateFavoriteList(false)
                } else {
                    colorPanel.animateFavoriteList(true)
                }
            }
        }
    }

    /**
     * The order matters. binding must exist before sizing, and the layout manager and click
     * listeners both use it. presenter must be assigned before updateLayout, because its
     * updateFavoriteAdapters call hands presenter to the adapters. If the panel has no layout
     * params yet, setPanelSize sizes only the toolbar.
     */
    init {
        val inflated: ColorPanelLayoutBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.color_panel_layout, this, false)
        binding = inflated
        addView(binding.root)
        setPanelSize(getLayoutWidth(), getLayoutHeight())
        updateContentDescriptions()
        val layoutManager = LinearLayoutManager(context)
        binding.colorRecycler.layoutManager = layoutManager
        binding.addColorImage.setOnClickListener(ColorPanelClickListener(this, 2))
        binding.closeImage.setOnTouchListener(PanelTouchListener(this, 9))
        binding.colorChip.setColorChipEnabled(true)
        val holder = PaletteModelHolder(this)
        presenter = holder
        Optional.ofNullable(this).ifPresent(FileDeleter(14))
        // holder.model may be null; the consumer runs only when it is present.
        Optional.ofNullable(holder.model).ifPresent(OptionalPresenterConsumer(holder, 0))
        updateLayout()
        // Registered last, after updateLayout has sized the panel, with toolbarLayout as the view
        // passed to PanelManager.
        PanelManager.getInstance(getContext()).registerPanel(this, binding.toolbarLayout)
    }

    /**
     * Length of the palette bar along its long side. Vertical layouts use it as the height and
     * horizontal ones as the width, paired with getLayoutWidth, the bar's thickness.
     */
    fun getLayoutHeight(): Int {
        var key = R.dimen.color_panel_height
        var valueInPx = getResources().getDimensionPixelSize(key)
        return valueInPx
    }

    /**
     * Panel height for the tablet layout with a collapsible pen panel, where getLayoutHeight gives
     * the width.
     */
    private fun getLayoutHeightTablet(): Int {
        var key = R.dimen.color_panel_height_tablet
        var valueInPx = getResources().getDimensionPixelSize(key)
        return valueInPx
    }

    /**
     * Thickness of the palette bar: the width in vertical layouts and the height in horizontal
     * ones.
     */
    fun getLayoutWidth(): Int {
        var key = R.dimen.color_panel_width
        var valueInPx = getResources().getDimensionPixelSize(key)
        return valueInPx
    }

    /**
     * Returns an offset that centers the panel stack in the height left after the sub-menu and
     * status bar. For example, 2000 - 150 - 50 = 1800 px free, and a used height of 100 + 300 + 20
     * = 420 px, give (1800 - 420) / 2 = 690 px. When the used height is not smaller than the free
     * space, the result is 0, never negative.
     */
    private fun getMarginBottom(): Int {
        var screenHeight = DrawingViewUtils.getScreenHeightPx(getContext())
        val key1 = R.dimen.drawing_sub_menu_height
        var subMenuHeight = getResources().getDimensionPixelSize(key1)
        var statusBarHeight = DrawingViewUtils.getStatusBarHeight(getContext())
        var screenOccupyHeight = screenHeight - subMenuHeight - statusBarHeight
        // On tablets matching isTabletWidth600 outside split view, the navigation bar height is
        // added to the free space.
        if (DrawingViewUtils.isTabletWidth600(getContext()) && !splitView) {
            var navBarHeight = DrawingViewUtils.getNavigationBarHeight(getContext())
            screenOccupyHeight += navBarHeight
        }
        var cacheWidth = 0
        // The thickness term of the used height: on tablets with a non-empty list it is the tablet
        // panel height; in every other case it is the color_panel_width dimension.
        if (DrawingViewUtils.isTablet(getContext())) {
            val list = favoriteList
            if (list != null && !list.isEmpty()) {
                var key2 = R.dimen.color_panel_height_tablet
                cacheWidth = getResources().getDimensionPixelSize(key2)
            } else {
                var key3 = R.dimen.color_panel_width
                cacheWidth = getResources().getDimensionPixelSize(key3)
            }
        } else {
            var key4 = R.dimen.color_panel_width
            cacheWidth = getResources().getDimensionPixelSize(key4)
        }
        var key5 = R.dimen.pen_panel_width
        val key6 = R.dimen.pen_panel_pen_setting_button_margin_vertical
        val penSettingButtonUsedHeight =
            cacheWidth + getResources().getDimensionPixelSize(key5) + getResources().getDimensionPixelSize(
                key6
            )
        return if (screenOccupyHeight > penSettingButtonUsedHeight) (screenOccupyHeight - penSettingButtonUsedHeight) / 2 else 0
    }

    /**
     * Expanded sideways width: the smaller of the split-view base width and the screen width minus
     * the tool button and twice its horizontal margin. For example, 1080 - 100 - 2*20 = 940
     * against a 700 px base gives 700. The base is read with getDimensionPixelOffset, which
     * truncates instead of rounding.
     */
    private fun getWidthExpand(): Int {
        var screenWidth = DrawingViewUtils.getScreenWidthPx(getContext())
        val key1 = R.dimen.drawing_sub_menu_btn_bg_size
        var toolBtnBg = getResources().getDimensionPixelSize(key1)
        val key2 = R.dimen.drawing_cliboard_button_margin_horizontal
        var toolBtnMargin = getResources().getDimensionPixelSize(key2)
        val screenOccupyWidth = screenWidth - toolBtnBg - toolBtnMargin * 2
        var key3 = R.dimen.color_panel_width_split_view
        val colorPanelBaseWidth = getResources().getDimensionPixelOffset(key3)
        return Math.min(
            screenOccupyWidth.toDouble(),
            colorPanelBaseWidth.toDouble()
        ).toInt()
    }

    /**
     * Expanded drop-down height: the smaller of the expand-height dimension and the screen height
     * minus the bottom-margin dimension, so the panel fits above that margin.
     */
    private fun getHeightExpand(): Int {
        var screenHeight = DrawingViewUtils.getScreenHeightPx(getContext())
        val key1 = R.dimen.color_panel_bottom_margin_expand
        var bottomUsedHeight = getResources().getDimensionPixelSize(key1)
        val screenOccupyHeight = screenHeight - bottomUsedHeight
        var key2 = R.dimen.color_panel_height_expand
        var colorPanelBaseHeight = getResources().getDimensionPixelSize(key2)
        return Math.min(
            screenOccupyHeight.toDouble(),
            colorPanelBaseHeight.toDouble()
        ).toInt()
    }

    /**
     * Forwards a chip color to listener, which must be a ColorListener. With no listener, the
     * selection is dropped.
     */
    override fun onColorSelected(selectColor: Int) {
        val listener = this.listener
        if (listener != null) {
            (listener as ColorListener).onValueChanged(selectColor)
        }
    }

    /**
     * Returns the toolbar layout, the view that setPanelSize sizes and that init registers with
     * PanelManager.
     */
    fun getActualLayout(): View {
        return binding.toolbarLayout
    }

    /**
     * Rebuilds orientation, visibility, padding and size for the current device state. It then
     * calls updateFavoriteAdapters, which may resize the panel again, and finally fixes the icon
     * sizes. Tablets without a collapsible pen panel and split-screen phones get the horizontal
     * bar from applyFavoriteLayout. Tablets with one get the paged palette view, and other phones
     * get the vertical bar with the chip list below.
     */
    fun updateLayout() {
        if (DrawingViewUtils.isTablet(getContext())) {
            if (!DrawingViewUtils.isPenPanelCollapsible(getContext())) {
                applyFavoriteLayout()
            } else {
                // Paged form: getLayoutHeight wide and getLayoutHeightTablet tall, with the flat
                // list and indicator hidden and the pager container shown.
                setPanelSize(
                    getLayoutHeight(),
                    getLayoutHeightTablet()
                )
                binding.toolbarLayout.setOrientation(LinearLayout.VERTICAL)
                binding.paletteLayout.setOrientation(LinearLayout.HORIZONTAL)
                var key1 = R.dimen.color_panel_current_color_padding_vertical
                var currentColorPadding = getResources().getDimensionPixelSize(key1)
                val key2 = R.dimen.color_panel_current_color_padding_horizontal
                var currentColorPaddingHorizontal =
                    getResources().getDimensionPixelSize(key2)
                val key3 = R.dimen.color_panel_current_color_padding_vertical
                var currentColorPaddingRight = getResources().getDimensionPixelOffset(key3)
                val key4 = R.dimen.color_panel_current_color_padding_horizontal
                var currentColorPaddingVertical = getResources().getDimensionPixelSize(key4)
                // Padding order is left, top, right, bottom, so here the vertical padding
                // dimension goes left and right and the horizontal one top and bottom.
                binding.previewFrame.setPadding(
                    currentColorPadding,
                    currentColorPaddingHorizontal,
                    currentColorPaddingRight,
                    currentColorPaddingVertical
                )
                val colorPanelFrame = binding.colorPanelFrame
                // The palette icon's bottom-padding dimension is applied on the end side: right in
                // left-to-right locales, left in RTL.
                if (!DrawingViewUtils.isRtlLocale()) {
                    colorPanelFrame.setPadding(
                        0,
                        getResources().getDimensionPixelSize(R.dimen.color_panel_favorite_list_margin_horizontal),
                        getResources().getDimensionPixelSize(R.dimen.color_panel_color_palette_icon_padding_bottom),
                        getResources().getDimensionPixelSize(R.dimen.color_panel_favorite_list_margin_horizontal)
                    )
                } else {
                    colorPanelFrame.setPadding(
                        getResources().getDimensionPixelSize(R.dimen.color_panel_color_palette_icon_padding_bottom),
                        getResources().getDimensionPixelSize(R.dimen.color_panel_favorite_list_margin_horizontal),
                        0,
                        getResources().getDimensionPixelSize(R.dimen.color_panel_favorite_list_margin_horizontal)
                    )
                }
                binding.paletteFrame.setVisibility(View.GONE)
                colorPanelFrame.setVisibility(View.VISIBLE)
                // The eyedropper icon is tinted with the enabled reference-button color that
                // matches isLightBarsEnabled.
                val colorRes = if (DrawingViewUtils.isLightBarsEnabled()) {
                    R.color.drawing_reference_button_color_dark_enabled
                } else {
                    R.color.drawing_reference_button_color_enabled
                }
                var color = ColorUtils.getColor(getContext(), colorRes)
                binding.colorPreviewImage.setColorFilter(color)
                binding.dividerView.setVisibility(View.VISIBLE)
                binding.indicatorFrame.setVisibility(View.GONE)
                binding.colorRecycler.setVisibility(View.GONE)
                binding.colorListLayout.setVisibility(View.VISIBLE)
                var pager = binding.colorPager
                // Hover scrolling is turned off on ViewPager2's inner RecyclerView; the cast
                // assumes the pager's first child is that list.
                vellalor.recyclerview.widget.RecyclerViewSesl.seslSetHoverScrollEnabled(pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView, false)
                pager.unregisterOnPageChangeCallback(pageChangeCallback)
                pager.registerOnPageChangeCallback(pageChangeCallback)
            }
        } else if (splitView && DrawingViewUtils.isPhoneLayout(getContext())) {
            applyFavoriteLayout()
        } else {
            // Default phone form: a vertical bar with the chip list in colorRecycler beneath it,
            // starting collapsed, so favoriteVisible is reset.
            setPanelSize(
                getLayoutWidth(),
                getLayoutHeight()
            )
            binding.toolbarLayout.setOrientation(LinearLayout.VERTICAL)
            binding.colorPanelFrame.setVisibility(View.GONE)
            binding.paletteFrame.setVisibility(View.VISIBLE)
            binding.dividerView.setVisibility(View.GONE)
            binding.colorListLayout.setVisibility(View.GONE)
            binding.indicatorFrame.setVisibility(View.VISIBLE)
            binding.colorRecycler.setVisibility(View.VISIBLE)
            val key6 = R.dimen.color_panel_favorite_list_margin_horizontal
            var colorRecyclerViewPaddingHorizontal =
                getResources().getDimensionPixelOffset(key6)
            val key7 = R.dimen.color_panel_favorite_list_margin_vertical
            var colorRecyclerViewPaddingVertical = getResources().getDimensionPixelOffset(key7)
            val key8 = R.dimen.color_panel_favorite_list_margin_horizontal
            var colorRecyclerViewPaddingRight = getResources().getDimensionPixelOffset(key8)
            val key9 = R.dimen.color_panel_favorite_list_margin_vertical
            var colorRecyclerViewPaddingBottom = getResources().getDimensionPixelOffset(key9)
            // Here the horizontal margin pads left and right and the vertical margin pads top and
            // bottom, the reverse of applyFavoriteLayout.
            binding.colorRecycler.setPadding(
                colorRecyclerViewPaddingHorizontal,colorRecyclerViewPaddingVertical,colorRecyclerViewPaddingRight,colorRecyclerViewPaddingBottom )
            binding.colorRecycler.setOrientation(LinearLayout.VERTICAL)
            // Reattaching gridAdapter and scrolling to position 0 shows the list from its first
            // chip after each layout change. A null gridAdapter here is replaced when
            // updateFavoriteAdapters creates one.
            binding.colorRecycler.adapter = gridAdapter
            binding.colorRecycler.scrollToPosition(0)
            binding.paletteLayout.setOrientation(LinearLayout.VERTICAL)
            // The add icon stands upright in this form; applyFavoriteLayout turns it 90 degrees
            // for the horizontal bar.
            binding.addColorImage.setRotation(0.0f)
            val key12 = R.dimen.color_panel_current_color_padding_horizontal
            var currentColorPaddingLeft = getResources().getDimensionPixelSize(key12)
            val key13 = R.dimen.color_panel_current_color_padding_vertical
            var currentColorPaddingTop = getResources().getDimensionPixelOffset(key13)
            val key14 = R.dimen.color_panel_current_color_padding_horizontal
            var currentColorPaddingRight = getResources().getDimensionPixelSize(key14)
            val key15 = R.dimen.color_panel_current_color_padding_vertical
            var currentColorPaddingBottom = getResources().getDimensionPixelSize(key15)
            binding.previewFrame.setPadding(
                currentColorPaddingLeft,currentColorPaddingTop,currentColorPaddingRight,currentColorPaddingBottom )
            binding.paletteFrame.setPadding(
                getResources().getDimensionPixelSize(R.dimen.color_panel_favorite_list_margin_horizontal),
                0,
                getResources().getDimensionPixelSize(R.dimen.color_panel_favorite_list_margin_horizontal),
                getResources().getDimensionPixelSize(R.dimen.color_panel_color_palette_icon_padding_bottom)
            )
            favoriteVisible = false
        }
        // Runs after the arrangement is set, because it picks the adapter and the final panel size
        // from the same device state.
        updateFavoriteAdapters()
        // Each icon is made square by copying one side from the other after reading its dimension;
        // requestLayout applies the change.
        var layoutParams = binding.colorPreviewImage.getLayoutParams()
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.color_panel_color_palette_icon_size)
        layoutParams.width = layoutParams.height
        binding.colorPreviewImage.requestLayout()
        var layoutParams2 = binding.closeImage.getLayoutParams()
        layoutParams2.height = getResources().getDimensionPixelSize(R.dimen.color_panel_current_color_icon_size)
        layoutParams2.width = layoutParams2.height
        binding.closeImage.requestLayout()
        var layoutParams3 = binding.colorChip.getLayoutParams()
        layoutParams3.width =
            getResources().getDimensionPixelSize(R.dimen.color_panel_current_color_circle_inside_size)
        layoutParams3.height = layoutParams3.width
        binding.colorChip.requestLayout()
        var layoutParams4 = binding.addColorImage.getLayoutParams()
        layoutParams4.height = getResources().getDimensionPixelSize(R.dimen.color_panel_color_palette_icon_size)
        layoutParams4.width = layoutParams4.height
        binding.addColorImage.requestLayout()
    }

    /**
     * Builds the horizontal bar with the favorite list beside it, used on tablets without a
     * collapsible pen panel and on split-screen phones. The panel is getLayoutHeight wide and
     * getLayoutWidth tall, the list starts collapsed, and the add icon is turned 90 degrees.
     */
    fun applyFavoriteLayout() {
        // In RTL locales the indicator frame is mirrored horizontally with a negative x scale.
        if (DrawingViewUtils.isRtlLocale()) {
            binding.indicatorFrame.setScaleX(-1.0f)
        } else {
            binding.indicatorFrame.setScaleX(1.0f)
        }
        setPanelSize(
            getLayoutHeight(),
            getLayoutWidth()
        )
        binding.toolbarLayout.setOrientation(LinearLayout.HORIZONTAL)
        binding.dividerView.setVisibility(View.GONE)
        binding.colorListLayout.setVisibility(View.GONE)
        binding.pageIndicator.setVisibility(View.GONE)
        binding.indicatorFrame.setVisibility(View.VISIBLE)
        binding.colorRecycler.setVisibility(View.VISIBLE)
        binding.colorPanelFrame.setVisibility(View.GONE)
        binding.paletteFrame.setVisibility(View.VISIBLE)
        binding.paletteLayout.setOrientation(LinearLayout.HORIZONTAL)
        binding.addColorImage.setRotation(90.0f)
        val key1 = R.dimen.color_panel_current_color_padding_vertical
        var currentColorPaddingVertical = getResources().getDimensionPixelSize(key1)
        val key2 = R.dimen.color_panel_current_color_padding_horizontal
        var currentColorPaddingHorizontal = getResources().getDimensionPixelSize(key2)
        val key3 = R.dimen.color_panel_current_color_padding_vertical
        var currentColorPaddingRight = getResources().getDimensionPixelOffset(key3)
        val key4 = R.dimen.color_panel_current_color_padding_horizontal
        var currentColorPaddingRight2 = getResources().getDimensionPixelSize(key4)
        binding.previewFrame.setPadding(
            currentColorPaddingVertical,
            currentColorPaddingHorizontal,
            currentColorPaddingRight,
            currentColorPaddingRight2
        )
        // The palette frame's end padding goes on the right in left-to-right locales and on the
        // left in RTL, with zero on the start side.
        if (!DrawingViewUtils.isRtlLocale()) {
            val key5 = R.dimen.color_panel_favorite_list_margin_horizontal
            var paletteFramePaddingTop = getResources().getDimensionPixelSize(key5)
            val key6 = R.dimen.color_panel_color_palette_icon_padding_bottom
            var paletteFramePaddingRight = getResources().getDimensionPixelSize(key6)
            val key7 = R.dimen.color_panel_favorite_list_margin_horizontal
            var paletteFramePaddingBottom = getResources().getDimensionPixelSize(key7)
            binding.paletteFrame.setPadding(
                0,
                paletteFramePaddingTop,
                paletteFramePaddingRight,
                paletteFramePaddingBottom
            )
        } else {
            val key5 = R.dimen.color_panel_color_palette_icon_padding_bottom
            var paletteFramePaddingLeft = getResources().getDimensionPixelSize(key5)
            val key6 = R.dimen.color_panel_favorite_list_margin_horizontal
            var paletteFramePaddingTop = getResources().getDimensionPixelSize(key6)
            val key7 = R.dimen.color_panel_favorite_list_margin_horizontal
            var paletteFramePaddingBottom = getResources().getDimensionPixelSize(key7)
            binding.paletteFrame.setPadding(
                paletteFramePaddingLeft,
                paletteFramePaddingTop,
                0,
                paletteFramePaddingBottom
            )
        }
        // The list runs horizontally, so the vertical margin pads left and right and the
        // horizontal margin pads top and bottom.
        binding.colorRecycler.setOrientation(LinearLayout.HORIZONTAL)
        val key9 = R.dimen.color_panel_favorite_list_margin_vertical
        var colorRecyclerViewPaddingHorizontal = getResources().getDimensionPixelOffset(key9)
        val key10 = R.dimen.color_panel_favorite_list_margin_horizontal
        var colorRecyclerViewPaddingVertical = getResources().getDimensionPixelOffset(key10)
        val key11 = R.dimen.color_panel_favorite_list_margin_vertical
        var colorRecyclerViewPaddingRight = getResources().getDimensionPixelOffset(key11)
        val key12 = R.dimen.color_panel_favorite_list_margin_horizontal
        var colorRecyclerViewPaddingBottom = getResources().getDimensionPixelOffset(key12)
        binding.colorRecycler.setPadding(
            colorRecyclerViewPaddingHorizontal,colorRecyclerViewPaddingVertical,colorRecyclerViewPaddingRight,colorRecyclerViewPaddingBottom )
        binding.colorRecycler.adapter = gridAdapter
        binding.colorRecycler.scrollToPosition(0)
        // Starts collapsed; toggleFavoritePalette reads this flag to decide whether to open or
        // close.
        favoriteVisible = false
    }

    /**
     * Plays the collapse animation on colorRecycler. Alpha falls from 1 to 0 in 100 ms. Over 200
     * ms the list slides up by its own height when open is true, or left by its own width when
     * open is false. The flag and this panel are passed to PanelAnimationListener, which receives
     * the animation events.
     */
    fun animateFavoriteList(open: Boolean) {
        val translateAnim: Animation = if (open) TranslateAnimation(
                1,
                0.0f,
                1,
                0.0f,
                1,
                0.0f,
                1,
                -1.0f
            ) else TranslateAnimation(1, 0.0f, 1, -1.0f, 1, 0.0f, 1, 0.0f)
        translateAnim.setDuration(200L)
        translateAnim.setInterpolator(PathInterpolator(0.4f, 0.6f, 0.0f, 1.0f))
        translateAnim.setAnimationListener(PanelAnimationListener(open, this))
        var alphaAnim = ObjectAnimator.ofFloat(binding.colorRecycler, View.ALPHA, 1.0f, 0.0f)
        alphaAnim.setDuration(100L)
        alphaAnim.setInterpolator(LinearInterpolator())
        alphaAnim.start()
        binding.colorRecycler.startAnimation(translateAnim)
    }

    /**
     * Sets width and height on both the panel and its toolbar. The panel's own params are changed
     * only when present and must then be FrameLayout params, or the cast throws; the toolbar's
     * params are changed on every call.
     */
    fun setPanelSize(width: Int, height: Int) {
        if (getLayoutParams() != null) {
            val layoutParams = getLayoutParams() as FrameLayout.LayoutParams
            layoutParams.width = width
            layoutParams.height = height
            setLayoutParams(layoutParams)
            requestLayout()
        }
        binding.toolbarLayout.getLayoutParams().width = width
        binding.toolbarLayout.getLayoutParams().height = height
        binding.toolbarLayout.requestLayout()
    }

    /**
     * Sets tooltips and accessibility descriptions for the three buttons. The add button's text
     * reflects favoriteVisible at the time of the call.
     */
    fun updateContentDescriptions() {
        val closeString = getResources().getString(R.string.current_color)
        DrawingViewUtils.setTooltipCompat(binding.closeImage, closeString)
        var pickerString = getResources().getString(R.string.eyedropper_tool)
        DrawingViewUtils.setTooltipCompat(binding.colorPreviewImage, pickerString)
        var favoriteString =
            if (favoriteVisible) getResources().getString(R.string.hide_favorite_palette) else getResources().getString(
                R.string.show_favorite_palette
            )
        DrawingViewUtils.setTooltipCompat(binding.addColorImage, favoriteString)
        binding.closeImage.setContentDescription(closeString)
        binding.colorPreviewImage.setContentDescription(pickerString)
        binding.addColorImage.setContentDescription(favoriteString)
    }

    /**
     * Fills the active adapter from favoriteList and then sets the panel size; it does nothing
     * when favoriteList is null. The page indicator is shown only for two or more palettes.
     * Tablets broadcast whether the favorite palette counts as empty, while phones keep the
     * expanded size only while favoriteVisible is set and the list is non-empty.
     */
    fun updateFavoriteAdapters() {
        val paletteList = favoriteList ?: return
        if (paletteList.size <= 1) {
            binding.pageIndicator.setVisibility(View.INVISIBLE)
        } else {
            var indicator = binding.pageIndicator
            indicator.setVisibility(View.VISIBLE)
            val key1 = R.dimen.page_indicator_dot_space_in_color_panel_tablet
            val showToolDotSpace = getResources().getDimensionPixelSize(key1) / 2
            val key2 = R.dimen.color_panel_page_indicator_margin_top
            val showToolDotTopMargin = getResources().getDimensionPixelSize(key2)
            val key3 = R.dimen.page_indicator_dot_space_in_color_panel_tablet
            val showToolDotSpaceRight = getResources().getDimensionPixelSize(key3) / 2
            val key4 = R.dimen.color_panel_page_indicator_margin_top
            val showToolDotTopMarginBottom = getResources().getDimensionPixelSize(key4)
            indicator.paddingLeft = showToolDotSpace
            indicator.paddingTop = showToolDotTopMargin
            indicator.paddingRight = showToolDotSpaceRight
            indicator.paddingBottom = showToolDotTopMarginBottom
            val key5 = R.dimen.color_panel_page_indicator_dot_size
            val showToolDotSize =
                getResources().getDimensionPixelOffset(key5)
            // Creates one dot per palette at the configured dot size, then selects the dot of the
            // pager's current page.
            indicator.setup(showToolDotSize, paletteList.size)
            val currentItem = binding.colorPager.currentItem
            indicator.setSelectedIndex(currentItem)
            if (indicator.listener == null) {
                indicator.listener = pageListener
            }
        }
        // A tablet with a collapsible pen panel pages through whole palettes, otherwise favorite chips are listed
        val adapter: ColorChipAdapter?
        if (DrawingViewUtils.isTablet(getContext()) && DrawingViewUtils.isPenPanelCollapsible(getContext())) {
            // Each adapter is created once and attached to its view at creation; later calls reuse
            // it.
            if (splitAdapter == null) {
                val newAdapter = ColorChipAdapter(getContext(), 1)
                splitAdapter = newAdapter
                binding.colorPager.adapter = newAdapter
            }
            adapter = splitAdapter
        } else {
            if (gridAdapter == null) {
                val newAdapter = ColorChipAdapter(getContext(), 0)
                gridAdapter = newAdapter
                binding.colorRecycler.adapter = newAdapter
            }
            adapter = gridAdapter
        }
        if (adapter != null) {
            adapter.presenter = presenter
            val currentList = favoriteList
            if (currentList != null) {
                // The items are cleared before refilling, so repeated calls never duplicate chips.
                // viewType 0 flattens the enabled chips of every palette into one list, and any
                // other type lists whole palettes. For example, palettes holding 2 and 3 enabled
                // chips give 5 items for viewType 0, but 2 items otherwise.
                val items = adapter.items
                when (adapter.viewType) {
                    0 -> {
                        items.clear()
                        for (item in currentList) {
                            val colorChipList = item.colorChipList
                            if (colorChipList != null) {
                                for (chip in colorChipList) {
                                    if (chip.enabled) {
                                        items.add(chip)
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        items.clear()
                        items.addAll(currentList)
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
        // Both adapters, where they exist, get this panel as their listener, whichever one is
        // active.
        gridAdapter?.listener = this
        splitAdapter?.listener = this
        val list = favoriteList
        if (list != null) {
            // On tablets, a local broadcast named action_favorite_palette_changed carries
            // is_empty_favorite_palette. That extra is false only when the list is non-empty and
            // the pen panel is collapsible; a non-collapsible pen panel sends true even when
            // favorites exist.
            val darkBackground = R.drawable.drawing_color_panel_layout_background_dark
            if (DrawingViewUtils.isTablet(getContext())) {
                // Requires FrameLayout params to be present; the cast fails otherwise.
                val params = getLayoutParams() as FrameLayout.LayoutParams
                val intent = Intent("action_favorite_palette_changed")
                val width: Int
                val height: Int
                if (!list.isEmpty() && DrawingViewUtils.isPenPanelCollapsible(getContext())) {
                    intent.putExtra("is_empty_favorite_palette", false)
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent)
                    width = getLayoutHeight()
                    height = getLayoutHeightTablet()
                } else {
                    binding.paletteLayout.background = null
                    binding.colorRecycler.background = null
                    binding.toolbarLayout.setBackgroundResource(
                        if (!DrawingViewUtils.isLightBarsEnabled()) {
                            R.drawable.drawing_color_panel_layout_background
                        } else {
                            darkBackground
                        }
                    )
                    intent.putExtra("is_empty_favorite_palette", true)
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent)
                    width = getLayoutHeight()
                    height = getLayoutWidth()
                }
                setPanelSize(width, height)
                // The bottom margin comes from getPanelOffset, with a null list counted as empty.
                params.bottomMargin = DrawingViewUtils.getPanelOffset(
                    getContext(), favoriteList?.isEmpty() ?: true, splitView
                )
                setLayoutParams(params)
            } else {
                val width: Int
                val height: Int
                // On a split-screen phone with favorites open, the panel takes the full
                // getWidthExpand width whatever the chip count, and the method returns early.
                // favoriteVisible stays true and the backgrounds are left untouched.
                if (splitView && DrawingViewUtils.isPhoneLayout(getContext())) {
                    val current = favoriteList
                    if ((current != null && !current.isEmpty()) && favoriteVisible) {
                        setPanelSize(getWidthExpand(), getLayoutWidth())
                        return
                    }
                    width = getLayoutHeight()
                    height = getLayoutWidth()
                } else {
                    // Likewise, the vertical phone form keeps the getHeightExpand height while
                    // favorites are open.
                    if (!list.isEmpty() && favoriteVisible) {
                        setPanelSize(getLayoutWidth(), getHeightExpand())
                        return
                    }
                    // When collapsed, the separate backgrounds are replaced by a single toolbar
                    // background chosen by isLightBarsEnabled.
                    binding.paletteLayout.background = null
                    binding.colorRecycler.background = null
                    binding.toolbarLayout.setBackgroundResource(
                        if (!DrawingViewUtils.isLightBarsEnabled()) {
                            R.drawable.drawing_color_panel_layout_background
                        } else {
                            darkBackground
                        }
                    )
                    width = getLayoutWidth()
                    height = getLayoutHeight()
                }
                setPanelSize(width, height)
                // Every phone path that reaches this point leaves the list collapsed.
                favoriteVisible = false
            }
        }
    }

    /**
     * Switches split-screen mode. It resets every background to its plain variant for
     * isLightBarsEnabled, places the panel through gravity and margins, then calls updateLayout.
     * updateLayout resizes through setPanelSize afterwards, so the widths and heights written here
     * are replaced while gravity and margins stay.
     */
    fun setSplitView(splitView: Boolean) {
        this.splitView = splitView
        binding.paletteLayout.background = null
        binding.colorRecycler.background = null
        if (DrawingViewUtils.isLightBarsEnabled()) {
            var pref = binding.toolbarLayout
            pref.setBackgroundResource(
                R.drawable.drawing_color_panel_layout_background_dark
            )
        } else {
            var pref = binding.toolbarLayout
            pref.setBackgroundResource(
                R.drawable.drawing_color_panel_layout_background
            )
        }
        if (DrawingViewUtils.isLightBarsEnabled()) {
            var pref = binding.colorChip
            pref.setBackgroundResource(
                R.drawable.current_color_bg_dark
            )
        } else {
            var pref = binding.colorChip
            pref.setBackgroundResource(
                R.drawable.current_color_bg
            )
        }
        if (DrawingViewUtils.isLightBarsEnabled()) {
            var pref = binding.addColorImage
            pref.setBackgroundResource(
                R.drawable.color_panel_palette_icon_ripple_dark
            )
        } else {
            var pref = binding.addColorImage
            pref.setBackgroundResource(
                R.drawable.color_panel_palette_icon_ripple
            )
        }
        if (DrawingViewUtils.isLightBarsEnabled()) {
            var pref = binding.colorPreviewImage
            pref.setBackgroundResource(
                R.drawable.color_panel_palette_icon_ripple_dark
            )
        } else {
            var pref = binding.colorPreviewImage
            pref.setBackgroundResource(
                R.drawable.color_panel_palette_icon_ripple
            )
        }
        val params = getLayoutParams() as FrameLayout.LayoutParams
        if (DrawingViewUtils.isTablet(getContext())) {
            params.width = getLayoutHeight()
            params.height = if (!DrawingViewUtils.isPenPanelCollapsible(getContext())) {
                getLayoutWidth()
            } else {
                getLayoutHeightTablet()
            }
            // The panel sits bottom-end when brush options are not allowed, and bottom-start
            // otherwise.
            params.gravity = if (!DrawingViewUtils.isBrushOptionsAllowed(getContext())) {
                Gravity.BOTTOM or Gravity.END
            } else {
                Gravity.BOTTOM or Gravity.START
            }
            params.bottomMargin = DrawingViewUtils.getPanelOffset(
                getContext(), favoriteList?.isEmpty() ?: true, splitView
            )
            setLayoutParams(params)
        } else if (this.splitView && DrawingViewUtils.isPhoneLayout(getContext())) {
            params.width = getLayoutHeight()
            params.height = getLayoutWidth()
            params.gravity = if (!DrawingViewUtils.isBrushOptionsAllowed(getContext())) {
                Gravity.BOTTOM or Gravity.END
            } else {
                Gravity.BOTTOM or Gravity.START
            }
            // Off tablets, the sub-menu height is added to the centering offset from
            // getMarginBottom.
            params.bottomMargin = if (DrawingViewUtils.isTablet(getContext())) {
                getMarginBottom()
            } else {
                getResources().getDimensionPixelOffset(R.dimen.drawing_sub_menu_height) + getMarginBottom()
            }
        } else {
            // Default phone form: the panel hangs from the top-end corner, with the pen-setting
            // margin on the end side.
            params.width = getLayoutWidth()
            params.height = getHeightExpand()
            params.gravity = Gravity.TOP or Gravity.END
            params.topMargin = 0
            params.setMarginEnd(
                getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical)
            )
            setLayoutParams(params)
        }
        updateLayout()
    }

    /**
     * Only the paged adapter is refreshed on a configuration change, and the indicator is resynced
     * to the pager's current page.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val adapter = splitAdapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
            val currentItem = binding.colorPager.currentItem
            binding.pageIndicator.setSelectedIndex(currentItem)
        }
    }

    /**
     * Stores the listener and attaches click handlers to the current-color and eyedropper buttons;
     * those buttons get no click handler from this class until this runs.
     */
    fun setListener(listener: ColorPanelTarget?) {
        this.listener = listener
        binding.closeImage.setOnClickListener(ColorPanelClickListener(this, 0))
        binding.colorPreviewImage.setOnClickListener(ColorPanelClickListener(this, 1))
    }
}

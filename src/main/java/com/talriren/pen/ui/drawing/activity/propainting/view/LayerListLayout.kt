/*
 * Shows the drawing screen's floating layer panel, made of a RecyclerView of layers, an add-layer
 * icon and a drag handle, placed at absolute x/y positions worked out from screen size and
 * dimension resources. Construction inflates the binding, sizes and positions the container, wires
 * a reversed LinearLayoutManager and the adapter, then applies the theme and registers the panel
 * with PanelManager. Updates from callers go through runOnUi, which hands work to the host
 * Activity and drops it when the context is not an Activity. The layer action dialog and the limit
 * dialog are kept in fields, so onConfigurationChanged can reopen them after it resizes,
 * repositions and re-themes the panel. The action dialog is reopened through presenter, which
 * stays null until setPresenter is called.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivik.pen.R
import com.talriren.pen.model.LayerItem
import com.talriren.pen.ui.artwork.ArtworkClickListener
import com.talriren.pen.ui.artwork.social.DraggableTouchListener
import com.talriren.pen.ui.common.dialog.MergeAllDialogFragment
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter
import com.talriren.pen.winset.WinsetDialogFragment
import compat.ContextCompatDrawable
import contract.LayerListPresenter
import contract.LayerListView
import app.databinding.LimitedHeightListBaseBinding as LayerListLayoutBinding
import app.canvassize.LayerActionDialog
import app.canvassize.LayerOptionsState
import app.drawing.layers.LayerListAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class LayerListLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstrainedPanelLayout(context, attrs), LayerListView {
    /**
     * Assigned in init before any method touches it, so every later use of binding reads an
     * inflated layout.
     */
    lateinit var binding: LayerListLayoutBinding
    /**
     * JvmField makes this a plain public field for Java callers, with no getter or setter.
     */
    @JvmField
    var layerAdapter: LayerListAdapter? = null
    @JvmField
    var savedVisibility = View.GONE
    @JvmField var presenter: LayerPresenter? = null
    /**
     * Passed to each LayerActionDialog this view creates, so option choices come back through one
     * callback object.
     */
    private val optionsListener = LayerListCallback(this)
    private var layerOptionsFragment: LayerActionDialog? = null
    private val limitDialogListener = com.facebook.login.DialogClickListener(this, 12)
    /**
     * Holds the last limit dialog shown, so onConfigurationChanged can tell whether it is still
     * added and show it again.
     */
    private var limitDialog: MergeAllDialogFragment? = null
    @JvmField
    var presenterContract: LayerListPresenter? = null
    /**
     * Has three cases: tablet, then phone layout in a multi-window Activity, then the default.
     * getDimensionPixelOffset truncates the scaled value, while the end margin below uses
     * getDimensionPixelSize, which rounds.
     */
    private val layerListPositionBottomMargin: Int
        get() {
            val resId: Int
            if (ViewUtils.isTablet(context)) {
                resId = R.dimen.pro_drawing_layer_list_layout_margin_bottom_tablet
            } else if (context is Activity && (context as Activity).isInMultiWindowMode
                && ViewUtils.isPhoneLayout(context)
            ) {
                // in multi-window phone layout the sub menu height is used as bottom margin
                resId = R.dimen.drawing_sub_menu_height
            } else {
                resId = R.dimen.pro_drawing_layer_list_layout_margin_bottom
            }
            return resources.getDimensionPixelOffset(resId)
        }
    private val layerListPositionEndMargin: Int
        get() {
            val resId: Int
            if (ViewUtils.isTablet(context)) {
                resId = R.dimen.pro_drawing_layer_list_layout_margin_end_tablet
            } else {
                resId = R.dimen.pro_drawing_layer_list_layout_margin_end
            }
            return resources.getDimensionPixelSize(resId)
        }
    /**
     * Uses the same three cases as the bottom margin, so both margins switch together when the
     * window enters multi-window mode.
     */
    private val layerListPositionTopMargin: Int
        get() {
            val resId: Int
            if (ViewUtils.isTablet(context)) {
                resId = R.dimen.pro_drawing_layer_list_layout_margin_top_tablet
            } else if (context is Activity && (context as Activity).isInMultiWindowMode
                && ViewUtils.isPhoneLayout(context)
            ) {
                resId = R.dimen.pro_drawing_layer_list_layout_margin_top_small
            } else {
                resId = R.dimen.pro_drawing_layer_list_layout_margin_top
            }
            return resources.getDimensionPixelOffset(resId)
        }
    /**
     * Height left between the two margins; for example, screenHeight 2000, top 100 and bottom 200
     * give a cap of 1700 px.
     */
    private val layoutMaxHeight: Int
        get() = screenHeight - layerListPositionTopMargin - layerListPositionBottomMargin
    /**
     * Reads 0 while no adapter is set, so the delete rule in showLayerMenu then treats the list as
     * empty.
     */
    private val itemCount: Int
        get() {
            layerAdapter?.let {
                return it.itemCount
            } ?: return 0
        }
    private val layoutWidth: Int
        get() = resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_layout_width)
    val actualLayout: View
        get() = binding.container

    /**
     * Steps run in order: binding must exist before updatePosition and updateLayoutSize read
     * binding.container, and the inflated root is added by hand because inflate is called with
     * attachToRoot false.
     */
    init {
        val touchListener = DraggableTouchListener(this, 5)
        val layerSelectListener = LayerListHolder(this)
        val clickListener = ArtworkClickListener(this, 27)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layer_list_layout,
            this,
            false
        )
        addView(binding.root)
        updatePosition()
        updateLayoutSize()
        // newest layers are shown on top
        val manager = LinearLayoutManager(context)
        // With reverseLayout, adapter position 0 is laid out at the bottom of the list.
        manager.reverseLayout = true
        manager.stackFromEnd = true
        binding.recyclerList.layoutManager = manager
        if (layerAdapter == null) {
            layerAdapter = LayerListAdapter(context, layerSelectListener)
        }
        binding.recyclerList.adapter = layerAdapter
        // The touch helper is attached only after the adapter is set on the same RecyclerView it
        // will drag rows in.
        layerAdapter?.touchHelper?.attachToRecyclerView(binding.recyclerList)
        binding.icon.setOnClickListener(clickListener)
        binding.iconContainer.setOnClickListener(clickListener)
        binding.thumbnailContainer.setOnTouchListener(touchListener)
        ViewUtils.setAccessibilityLabel(
            binding.icon,
            context.getString(R.string.drawing_tts_for_add_layer)
        )
        applyTheme()
        // Registration comes last, once the container has been sized, placed and themed.
        PanelManager.getInstance(getContext()).registerPanel(this, binding.container)
    }

    /**
     * In left-to-right locales the container's right edge sits endMargin from the screen's right
     * edge. For example, with screenWidth 1080, width 300 and margin 40, x is 740. In RTL locales
     * x is just the margin, 40.
     */
    fun updatePosition() {
        val x = if (!ViewUtils.isRtlLocale())
            (screenWidth - layoutWidth - layerListPositionEndMargin).toFloat()
        else
            layerListPositionEndMargin.toFloat()
        val y = layerListPositionTopMargin.toFloat()
        binding.container.x = x
        binding.container.y = y
    }

    override val currentLayerItem: LayerItem?
        get() = layerAdapter?.getSelectedLayer()

    /**
     * The container width is changed in place on its existing layoutParams, so requestLayout is
     * what makes the new width take effect.
     */
    fun updateLayoutSize() {
        val width = layoutWidth
        val height = layoutMaxHeight
        binding.container.layoutParams.width = width
        binding.container.setMaxHeight(height)
        binding.container.requestLayout()

        // The add-layer icon gets the same dimension for width and height, so it is square, with
        // fixed top and bottom margins.
        var params = binding.icon.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.width = resources.getDimensionPixelSize(R.dimen.pro_drawing_add_layer_btn_size)
        params.height = resources.getDimensionPixelSize(R.dimen.pro_drawing_add_layer_btn_size)
        val topMargin = resources.getDimensionPixelSize(R.dimen.pro_drawing_add_layer_btn_margin_top)
        params.topMargin = topMargin
        val bottomMargin =
            resources.getDimensionPixelSize(R.dimen.pro_drawing_add_layer_btn_margin_bottom)
        params.bottomMargin = bottomMargin
        binding.icon.layoutParams = params

        // The drag-handle touch area and its endIcon get separate sizes, so the area you can touch
        // can be larger than the visible handle.
        params = binding.thumbnailContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.width =
            resources.getDimensionPixelSize(R.dimen.pro_drawing_floating_handle_touch_area_width)
        params.height =
            resources.getDimensionPixelSize(R.dimen.pro_drawing_floating_handle_touch_area_height)
        binding.thumbnailContainer.setLayoutParams(params)

        params = binding.endIcon.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.width = resources.getDimensionPixelSize(R.dimen.pro_drawing_floating_handle_width)
        params.height = resources.getDimensionPixelSize(R.dimen.pro_drawing_floating_handle_height)
        params.topMargin =
            resources.getDimensionPixelSize(R.dimen.pro_drawing_floating_handle_margin_top)
        binding.endIcon.layoutParams = params
    }

    /**
     * Turns pos into an adapter position counted from the other end, then caps it at lastIndex.
     * With 5 items, pos 0 gives 4 and pos 1 gives 3, while pos -1 gives 5, which is capped to 4.
     */
    fun scrollToPosition(pos: Int) {
        runOnUi(object : Runnable {
            override fun run() {
                if (layerAdapter != null && binding != null) {
                    val lastIndex = layerAdapter!!.itemCount - 1
                    var position = lastIndex - pos
                    position = if (position >= lastIndex) lastIndex else position
                    binding.recyclerList.smoothScrollToPosition(position)
                }
            }
        })
    }

    /**
     * The update is posted to the UI thread and skipped when no adapter is set.
     */
    fun updateLayer(layerItem: LayerItem) {
        runOnUi(object : Runnable {
            override fun run() {
                if (layerAdapter != null) {
                    layerAdapter!!.updateLayer(layerItem)
                }
            }
        })
    }

    fun setSelectedPosition(pos: Int) {
        runOnUi(LayerScrollRunnable(this, pos, 1))
    }

    /**
     * Remix edits get the original-layer header flag; nothing is set while the adapter is null.
     */
    override fun setHasHeader(editLocation: Int) {
        layerAdapter?.let {
            layerAdapter!!.hasOriginalLayer = ViewUtils.isRemixType(editLocation)
        }
    }

    /**
     * listPresenter must be a ProDrawingPresenter or null, since any other implementation fails
     * the cast with a ClassCastException.
     */
    fun setPresenter(listPresenter: LayerListPresenter?) {
        this.presenterContract = listPresenter
        this.presenter = (listPresenter as ProDrawingPresenter?)?.layerPresenter
    }

    /**
     * Does nothing when no layer is selected. In remix mode, two rows are the minimum that delete
     * and move rules protect, instead of one. For example, a remix list with 2 items cannot
     * delete, but with 3 items it can.
     */
    fun showLayerMenu(
        index: Int,
        editLocation: Int,
        loggedIn: Boolean
    ) {
        val selected = currentLayerItem
        selected?.let {
            val count = itemCount
            val hasOriginalLayer = ViewUtils.isRemixType(editLocation)
            val canDelete = itemCount > (if (hasOriginalLayer) 2 else 1)

            // canMoveUp also needs the row at index - 1 to be unlocked, while canMoveDown depends
            // only on list size and not on index.
            var canMoveUp = false
            var canMoveDown = false
            layerAdapter?.layers?.let { layers ->
                canMoveUp =
                    index >= (if (hasOriginalLayer) 2 else 1) && layers.get(index - 1).isLocked.not()
                canMoveDown = layers.size > (if (hasOriginalLayer) 2 else 1)
            }
            // Import is offered only while the add-layer icon is enabled.
            val canImport = binding.icon.isEnabled
            val canCloneToAnotherCanvas = hasOriginalLayer.not()
            val layerOptionsState = LayerOptionsState(
                selected,
                count,
                loggedIn,
                canDelete,
                canMoveUp,
                canMoveDown,
                canImport,
                canCloneToAnotherCanvas
            )

            // A new dialog is built on each call and stored, so onConfigurationChanged can check
            // isAdded on the latest one.
            val layerOptionsFragment = LayerActionDialog()
            layerOptionsFragment.listener = optionsListener
            layerOptionsFragment.layerIndex = layerOptionsState.layerItem.index
            layerOptionsFragment.opacity = layerOptionsState.layerItem.opacity
            layerOptionsFragment.layerVisible = layerOptionsState.layerItem.isVisible
            layerOptionsFragment.locked = layerOptionsState.layerItem.isLocked
            layerOptionsFragment.layerCount = layerOptionsState.layerCount
            layerOptionsFragment.canTransform = layerOptionsState.loggedIn
            layerOptionsFragment.canFlipVertical = layerOptionsState.canDelete
            layerOptionsFragment.canFlipHorizontal = layerOptionsState.canMoveUp
            layerOptionsFragment.canRotate = layerOptionsState.canMoveDown
            layerOptionsFragment.shadowEnabled = layerOptionsState.layerItem.hasShadow
            layerOptionsFragment.maskEnabled = layerOptionsState.layerItem.isAlphaLocked
            layerOptionsFragment.canImport = layerOptionsState.canImport
            layerOptionsFragment.hasGalleryAndCamera = layerOptionsState.canCloneToAnotherCanvas
            this.layerOptionsFragment = layerOptionsFragment
            // In a context that is not a FragmentActivity, the dialog is still built and stored
            // but never shown.
            if (context is FragmentActivity) {
                WinsetDialogFragment.showFragment(
                    context as FragmentActivity,
                    layerOptionsFragment
                )
            }
        }
    }

    /**
     * runOnUiThread runs the Runnable at once when called on the UI thread and posts it otherwise.
     * In a context that is not an Activity, the Runnable never runs.
     */
    fun runOnUi(r: Runnable) {
        if (context is Activity) {
            (context as Activity).runOnUiThread(r)
        }
    }

    fun showLayerLimitMessage(vararg args: Any?) {
        if (context is Activity) {
            // The quantity is a fixed 15, so the plural form chosen does not depend on args; args
            // only fill the format placeholders.
            val text = resources.getQuantityString(R.plurals.layer_limit, 15, *args)
            ViewUtils.showSnackbar(context as Activity, text, -1)
        }
    }

    /**
     * After resizing, repositioning and re-theming, each dialog that is still added is shown
     * again. The action dialog goes through the presenter with the selected layer's index, and the
     * limit dialog is rebuilt. The final notifyDataSetChanged rebinds every row for the new
     * configuration.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutSize()
        updatePosition()
        applyTheme()

        layerOptionsFragment?.let {
            if (layerOptionsFragment!!.isAdded()) {
                val selected = currentLayerItem
                selected?.let {
                    presenter?.showLayerActionDialog(it.index)
                }
            }
        }
        limitDialog?.let {
            if (limitDialog!!.isAdded()) {
                showLimitDialog()
            }
        }
        layerAdapter?.notifyDataSetChanged()
    }

    /**
     * Each call replaces limitDialog with a new fragment that uses the shared limitDialogListener.
     */
    fun showLimitDialog() {
        val fragment = MergeAllDialogFragment().also {
            it.listener = limitDialogListener
        }
        limitDialog = fragment
        if (context is FragmentActivity) {
            WinsetDialogFragment.showFragment(context as FragmentActivity, fragment)
        }
    }

    fun showMessage(stringResId: Int) {
        if (context is Activity) {
            ViewUtils.showSnackbar(
                context as Activity,
                context.getString(stringResId),
                -1
            )
        }
    }

    /**
     * With light bars enabled, the panel gets zero elevation and the dark drawables; otherwise it
     * gets the elevation dimension and the regular drawables. Below API 29 it returns after
     * setting the backgrounds, because setVerticalScrollbarThumbDrawable only exists from API 29
     * on.
     */
    fun applyTheme() {
        val drawableId: Int
        if (ViewUtils.isLightBarsEnabled()) {
            setElevation(0f)
            binding.container.setBackground(ContextCompatDrawable.getDrawable(context, R.drawable.pro_drawing_layer_list_bg_dark))
            binding.icon.setBackground(
                ContextCompatDrawable.getDrawable(
                    getContext(),
                    R.drawable.drawing_layer_list_add_layer_btn_bg_dark))
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return
            }
            drawableId = R.drawable.layer_list_scrollbar_dark
        } else {
            setElevation(
                resources.getDimensionPixelSize(R.dimen.pro_drawing_layer_list_layout_elevation)
                    .toFloat()
            )
            binding.container.setBackground(ContextCompatDrawable.getDrawable(context, R.drawable.pro_drawing_layer_list_bg))
            binding.icon.setBackground(
                ContextCompatDrawable.getDrawable(
                    getContext(),
                    R.drawable.drawing_layer_list_add_layer_btn_bg))
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return
            }
            drawableId = R.drawable.layer_list_scrollbar
        }
        binding.recyclerList.setVerticalScrollbarThumbDrawable(
            ContextCompatDrawable.getDrawable(context, drawableId)
        )
    }

    /**
     * JvmField exposes DEFAULT_VALUE to Java as a static field on LayerListLayout.
     */
    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
}

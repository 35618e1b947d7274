/*
 * Shows the user's color palettes in a RecyclerView and adds a multi-selection mode, driving the
 * activity's toolbar, an edit bar and a bottom navigation bar to match. onViewCreated wires
 * everything up: it stores the toolbar's padding and inset, builds a PaletteEditPresenter and a
 * ColorPaletteListAdapter that share it, attaches the drag/swipe helper and asks the presenter to
 * load palettes. Loaded palettes come back through onPaletteDataLoaded, which swaps between the
 * list and an empty-state layout. Selection state lives in selectionMode together with
 * adapter.checkedItems. setSelectionModeEnabled, selectAllItems and updateSelectedCount keep the
 * toolbar, the multiple-selection control, the delete label and the bottom bar in step with that
 * state.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import contract.PaletteView
import com.privivik.pen.R
import com.google.gson.Gson
import com.talriren.pen.ui.artwork.ArtworkClickListener
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher
import com.talriren.pen.ui.common.dialog.CreatePaletteDialogFragment
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.DragSwipeItemTouchCallback
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteQueryResult
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import com.talriren.pen.winset.WinsetMultipleSelection
import app.databinding.BottomNavBaseBinding
import app.prefs.PreferenceStores
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.drawing.layers.RecyclerListFragment
import kotlin.math.min

class ColorPaletteFragment : RecyclerListFragment<ColorPaletteItemViewHolder>(),
    PaletteView {
    /**
     * The toolbar's left content inset, read in onViewCreated. It is restored on both sides when
     * selection mode ends, because selection mode sets the insets to 0.
     */
    var contentInsetStart = DEFAULT_INT
    /**
     * These four paddings are captured from the toolbar before any selection UI is applied, and
     * updateSelectionUi reapplies them when selection mode turns on.
     */
    var savedPaddingTop = DEFAULT_INT
    var savedPaddingLeft = DEFAULT_INT
    var savedPaddingRight = DEFAULT_INT
    var savedPaddingBottom = DEFAULT_INT
    var toolbar: Toolbar? = null
    var multipleSelection: WinsetMultipleSelection? = null
    var editBarLayout: RelativeLayout? = null
    var toolbarMenu: Menu? = null
    @JvmField
    var socialCallback: SocialActionDispatcher? = null
    lateinit var binding: BottomNavBaseBinding
    @JvmField
    var adapter: ColorPaletteListAdapter? = null
    var presenter: PaletteEditPresenter? = null
    @JvmField
    var paletteFragmentManager: FragmentManager? = null
    var paletteNameDialog: CreatePaletteDialogFragment? = null
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * True while the list is in multi-selection mode. It is read by menu visibility, state saving
     * and applySelectionAction.
     */
    @JvmField
    var selectionMode = false
    val lightHexColor = "#e6e6e6"
    val darkHexColor = "#323232"
    /**
     * Attached to the list through an ItemTouchHelper at the end of onViewCreated.
     */
    val itemTouchCallback =
        DragSwipeItemTouchCallback(
            this,
            2
        )
    @JvmField
    val colorSelectionListener =
        ColorPaletteDeleteListener(
            this,
            1
        )
    /**
     * Passed as paletteEditor to each new CreatePaletteDialogFragment created by
     * showPaletteNameDialog.
     */
    @JvmField
    val dialogListener =
        PaletteMenuItemListener(
            this
        )

    override fun isDividerEnabled(): Boolean {
        return false
    }

    /**
     * After rotation or a size change the width cap is recomputed from the new screen width and
     * every row is rebound.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        updateListItemWidth()
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.color_palette_fragment_layout,
            viewGroup,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val colorPaletteEditPresenter: PaletteEditPresenter? = presenter
        // Ends the presenter's subscriptions together with the view; onViewCreated builds a fresh
        // presenter next time.
        colorPaletteEditPresenter?.disposables?.dispose()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        adapter?.let {
            // The selection is saved only while selection mode is on. The palette items themselves
            // (the map values) are serialized, not their ids.
            if (this.selectionMode && it.checkedItems != null) {
                // The current selection is kept in the preference store as JSON
                PreferenceStores.bundleArrayList.putString(
                    "key_selected_palette_items_list",
                    ArrayList(it.checkedItems.values).let { it2 ->
                        Gson().toJson(it2)
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val listView = binding.listView
        // The inherited recyclerView must be set before the scroll listener and layout-manager
        // lines below use it.
        this.recyclerView = listView
        listView.addOnScrollListener(
            vellalor.recyclerview.widget.KindScrollListener(
                this,
                3
            )
        )
        (this.recyclerView.layoutManager as ExListLayoutManager?)?.scrollListener = this
        presenter = PaletteEditPresenter(this)
        activity?.let { fragmentActivity ->
            val findViewById1 = fragmentActivity.findViewById<Toolbar>(com.pridelor.data.R.id.toolbar)
            this.toolbar = findViewById1
            findViewById1?.setTitle(R.string.palette)
            val toolbar2 = this.toolbar
            if (toolbar2 != null) {
                this.contentInsetStart = toolbar2.contentInsetLeft
                // The edit bar, selection control and saved paddings are set up only when the
                // toolbar has a menu. Otherwise updateSelectionUi later returns early because
                // editBarLayout stays null.
                toolbar2.menu?.let {
                    this.toolbarMenu = it
                    this.editBarLayout = fragmentActivity.findViewById(R.id.edit_bar_layout)
                    this.multipleSelection = fragmentActivity.findViewById(R.id.multiple_selection)
                    // Both start hidden, and updateSelectionUi shows them right away if selection
                    // mode is already on.
                    this.editBarLayout?.setVisibility(View.GONE)
                    this.multipleSelection?.setVisibility(View.GONE)
                    this.savedPaddingTop = toolbar2.paddingTop
                    this.savedPaddingLeft = toolbar2.paddingLeft
                    this.savedPaddingRight = toolbar2.paddingRight
                    this.savedPaddingBottom = toolbar2.paddingBottom
                    updateSelectionUi(this.selectionMode)
                }
            }
        }
        // The bottom bar is configured only while attached with a context, and it starts visible
        // only in selection mode.
        if (!isDetached) {
            context?.let {
                com.google.android.material.bottomnavigation.BottomNavigationViewSesl.seslSetHasIcon(binding.bottomNav, true)
                binding.bottomNav.inflateMenu(R.menu.color_palette_menu_delete_duplicate)
                val colorStateListColorOrColorStateList =
                    it.getColorStateList(R.color.draft_bottom_bar_icon_color)
                binding.bottomNav.itemIconTintList = colorStateListColorOrColorStateList
                val colorStateList = it.getColorStateList(
                    if (ViewUtils.isAccessibilityShowMode(it)) R.color.draft_bottom_bar_text_color_for_accessibility_mode else R.color.draft_bottom_bar_text_color
                )
                binding.bottomNav.itemTextColor = colorStateList
                setBottomBarVisible(this.selectionMode)
                binding.bottomNav.setOnItemSelectedListener(PaletteMenuItemListener(this))
            }
        }
        adapter = ColorPaletteListAdapter(
            this.activity,
            this
        )
        // The social callback reaches the adapter only if it was assigned before the view was
        // created.
        this.socialCallback?.let {
            this.adapter?.settingsOwner = it
        }
        this.recyclerView.adapter = this.adapter
        updateListItemWidth()

        // Padding and margins are zeroed here, and setBottomBarVisible adds bottom padding later
        // when the bar shows.
        recyclerView.setPadding(0, 0, 0, 0)
        setListMargins(0, 0, 0)

        context?.let {
            recyclerView.setBackgroundColor(it.getColor(R.color.color_settings_palette_background))
        }

        (this as app.drawing.layers.ArtworkListFragment<*>).adapter = this.adapter
        // onPaletteDataLoaded does nothing while adapter is null, so the adapter is built before
        // the presenter is asked to load.
        this.presenter?.updateColorPalette()
        this.adapter?.presenter = this.presenter
        // The list view declares a layoutManager field of its own: set the RecyclerView's manager.
        this.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // Kept so showPaletteNameDialog can find and show dialogs without looking the manager up
        // again.
        this.paletteFragmentManager = getSupportFragmentManagerOrNull()
        binding.actionButton.setOnClickListener(ArtworkClickListener(this, 23))
        this.adapter?.dataSource = PaletteMenuItemListener(this)
        val itemTouchHelper2 = ItemTouchHelper(
            this.itemTouchCallback
        )
        this.itemTouchHelper = itemTouchHelper2
        itemTouchHelper2.attachToRecyclerView(this.recyclerView)
        // Runs last, after the adapter, listeners and touch helper are all in place.
        this.presenter?.doOnCreated()
    }

    /**
     * The list width is the smaller of the screen width and the max-width dimension. For example,
     * a 1440 px screen with a 1000 px cap gives 1000, and a 720 px screen gives 720.
     */
    fun updateListItemWidth() {
        val trueListMaxWidth = resources.getDimensionPixelSize(R.dimen.color_palette_list_item_max_width)
        val screenWidth = ViewUtils.getScreenWidthPx(context)
        val listViewWidth = min(screenWidth.toDouble(), trueListMaxWidth.toDouble()).toInt()
        binding.listView.layoutParams.width = listViewWidth
    }

    fun updateSelectionUi(enabled: Boolean) {
        // Returns without changes when there is no context, the fragment is detached, or the
        // toolbar or edit bar were not found in onViewCreated.
        val context = this.context ?: return
        if (this.isDetached || this.toolbar == null || editBarLayout == null) return
        if (enabled) {
            setCreateEditMenuVisible(false)
            this.toolbar?.navigationIcon = null
            editBarLayout?.visibility = View.VISIBLE
            multipleSelection?.apply {
                visibility = View.VISIBLE
                setText(getString(R.string.select_palette))
                setOnClickListener(com.google.android.material.snackbar.ClickDispatcher(20, this@ColorPaletteFragment, this))
            }
            // Selection mode removes the navigation icon, so the saved padding is put back to keep
            // the toolbar's layout.
            this.toolbar?.setPadding(savedPaddingLeft, savedPaddingTop, savedPaddingRight, savedPaddingBottom)
        } else {
            // Leaving selection mode restores create/edit visibility from the palette count rather
            // than simply showing both items.
            updateCreateEditMenu()
            editBarLayout?.visibility = View.GONE
            multipleSelection?.visibility = View.GONE
            this.toolbar?.navigationIcon = context.getDrawable(R.drawable.sesl_ic_ab_back_light)
            this.toolbar?.setTitle(R.string.palette)
        }
        // Both insets get the same value. For example, a saved inset of 16 gives (16, 16) outside
        // selection mode and (0, 0) inside it.
        val insetStart = if (enabled) 0 else contentInsetStart
        this.toolbar?.setContentInsetsAbsolute(insetStart, insetStart)
    }

    /**
     * Drives the selection label, the all-selected check, the delete label and bottom bar
     * visibility from one count. For example, 3 of 3 palettes checks the box and labels the button
     * delete_all. With 2 of 3 the box is unchecked and the label is delete, and a count of 0 hides
     * the bar.
     */
    fun updateSelectedCount(count: Int) {
        if (this.isDetached || context == null) return
        if (selectionMode) {
            this.multipleSelection?.updateAccessibilityState(count, adapter?.items?.size ?: 0)
        }
        this.multipleSelection?.setText(
            if (count > 0) {
                // The count_selected string is a format pattern that receives the count.
                getString(R.string.count_selected).format(count)
            } else {
                getString(R.string.select_palette)
            }
        )
        adapter?.let { adapter ->
            if (adapter.items != null) {
                // The count != 0 test keeps an empty list from counting as all selected.
                val allSelected = count != 0 && count == adapter.items?.size
                this.multipleSelection?.setChecked(allSelected)
                val deleteBtn = binding.bottomNav.menu.findItem(R.id.delete)
                val deleteLabel = if (allSelected) getString(R.string.delete_all) else getString(R.string.delete)
                deleteBtn.title = deleteLabel
                deleteBtn.contentDescription = deleteLabel
                deleteBtn.tooltipText = deleteLabel
            }
        }
        setBottomBarVisible(count > 0)
    }

    fun setSelectionModeEnabled(enabled: Boolean) {
        // The flag is set before updateSelectionUi because updateCreateEditMenu, reached from it,
        // reads selectionMode and would keep the menu hidden if the flag were still true.
        this.selectionMode = enabled
        updateSelectionUi(enabled)
        adapter?.let {
            updateSelectedCount(it.checkedItems.size)
            it.selectMode = enabled
            // Every row is notified with the payload "checkBox" so rows refresh for the new select
            // mode.
            it.notifyItemRangeChanged(0, it.itemCount, "checkBox")
        }
    }

    /**
     * Create and edit are always shown or hidden together, and nothing happens if the toolbar menu
     * was never found.
     */
    fun setCreateEditMenuVisible(visible: Boolean) {
        val menu = this.toolbarMenu ?: return
        val menuForAction: MenuItem? = menu.findItem(R.id.create_palette)
        val findEditPaletteMenu: MenuItem? = this.toolbarMenu?.findItem(R.id.edit_palette)
        menuForAction?.isVisible = visible
        findEditPaletteMenu?.isVisible = visible
    }

    /**
     * Does nothing outside selection mode. When updatePositions is true, the adapter's current
     * item order is written through the presenter before all checks are cleared and selection mode
     * ends.
     */
    fun applySelectionAction(updatePositions: Boolean) {
        if (this.selectionMode) {
            if (updatePositions) {
                this.adapter?.apply {
                    this@ColorPaletteFragment.presenter?.updatePaletteListPositionInDB(items)
                }
            }
            selectAllItems(false)
            setSelectionModeEnabled(false)
        }
    }

    fun updateCreateEditMenu() {
        val visible: Boolean = if (selectionMode) {
            false
        } else {
            // Outside selection mode the items show only when palettes exist, and with no adapter
            // or items the menu is left unchanged.
            adapter?.items?.isNotEmpty() ?: return
        }
        setCreateEditMenuVisible(visible)
    }

    /**
     * checkedItems is rebuilt from scratch and keyed by paletteId, so selecting all leaves exactly
     * one entry per id. Currently bound holders get their checkboxes set directly, alongside the
     * payload notification.
     */
    fun selectAllItems(select: Boolean) {
        val adapter = this.adapter ?: return
        if (adapter.items != null) {
            adapter.checkedItems.clear()
            for (item in adapter.items) {
                val paletteItem = item as ColorPaletteItem
                paletteItem.setSelected(select)
                if (select) {
                    adapter.checkedItems.put(paletteItem.paletteId, paletteItem)
                }
            }
            adapter.boundHolders.forEach { entry ->
                entry.value.binding.selectPaletteBox.isChecked = select
            }
            adapter.notifyItemRangeChanged(0, adapter.itemCount, "checkBox")
        }
        // The count is reported even when items is null, using whatever checkedItems holds.
        adapter.checkedItems?.let { updateSelectedCount(it.size) }
    }

    fun setBottomBarVisible(visible: Boolean) {
        if (visible) {
            val height = binding.bottomNav.height
            // The bottom padding equals the bar's height so the last rows can scroll clear of the
            // bar.
            this.recyclerView.setPadding(0, 0, 0, height)
            binding.bottomNav.visibility = View.VISIBLE
        } else {
            this.recyclerView.setPadding(0, 0, 0, 0)
            // INVISIBLE keeps the bar laid out, so its height is still available when the padding
            // is added back.
            binding.bottomNav.visibility = View.INVISIBLE
        }
    }

    fun showPaletteNameDialog() {
        this.paletteFragmentManager?.let {
            // Only one palette-name dialog is kept, found by this fixed tag, and the replacement
            // is shown under the same tag.
            val paletteNameDialog: CreatePaletteDialogFragment? =
                it.findFragmentByTag("com.talriren.pen.ui.common.dialog.w") as CreatePaletteDialogFragment?
            this.paletteNameDialog = paletteNameDialog
            var userInputName: String? = null
            // A name typed into an open dialog is carried over to the new one
            if (paletteNameDialog != null && paletteNameDialog.showsDialog) {
                userInputName = paletteNameDialog.nameLayout.text.toString()
                paletteNameDialog.paletteName = userInputName
                val transaction = vellalor.fragment.app.FragmentTransactionWrapper(it)
                transaction.e(paletteNameDialog)
                transaction.h()
            }
            // userInputName stays null when no dialog was showing.
            val bundle2: Bundle = vellalor.picker3.widget.m_2.d("edited_color_palette_name", userInputName)
            val createPaletteDialogFragment = CreatePaletteDialogFragment()
            createPaletteDialogFragment.arguments = bundle2
            this.paletteNameDialog = createPaletteDialogFragment
            createPaletteDialogFragment.show(
                it,
                "com.talriren.pen.ui.common.dialog.w"
            )
            createPaletteDialogFragment.paletteEditor = this.dialogListener
        }
    }

    fun showPaletteLimitMessage() {
        activity?.let {
            // The quantity 100 both selects the plural form and is passed as its format argument.
            val string = it.resources.getQuantityString(
                R.plurals.create_palette_limit,
                100,
                100
            )
            ViewUtils.showSnackbar(
                it,
                string.format(),
                -1
            )
        }
    }

    fun setActivityFlag(show: Boolean) {
        org.slf4j.helpers.c_2.U0(activity, show)
    }

    /** Shows or hides the palette list (the empty state is shown in its place). */
    fun setListVisible(visible: Boolean) {
        this.recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces all adapter items with data.palettes. A non-empty result shows the list with a
     * scrollbar and hides contentLayout, and an empty one does the reverse.
     */
    fun onPaletteDataLoaded(data: ColorPaletteQueryResult) {
        adapter?.let {
            it.clearItems()
            it.addItems(data.palettes)
            it.notifyDataSetChanged()
            if (!it.items.isNullOrEmpty()) {
                it.setEmptyState(false)
                setListVisible(true)
                this.recyclerView.setVerticalScrollBarEnabled(true)
                binding.contentLayout.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
            } else {
                it.clearItems()
                it.setEmptyState(true)
                setListVisible(false)
                this.recyclerView.setVerticalScrollBarEnabled(false)
                binding.listView.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            }
            // Menu visibility is refreshed only outside selection mode, where create/edit stay
            // hidden anyway.
            if (!selectionMode) {
                updateCreateEditMenu()
            }
        }
    }

    companion object {
        /**
         * The initial value for the padding and inset fields until onViewCreated reads them from
         * the toolbar.
         */
        const val DEFAULT_INT = 0
    }
}

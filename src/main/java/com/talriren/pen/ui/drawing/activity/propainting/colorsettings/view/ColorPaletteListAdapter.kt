/*
 * Binds color palette rows in a RecyclerView list and handles the menus and taps on them.
 * onCreateViewHolder inflates a palette row for view type 0. onBindViewHolder fills that row from
 * items, gives this adapter to the click, touch and long-click listeners it attaches, and sizes
 * the row's sixteen color chips to the screen width. Chip menu actions and direct chip writes go
 * through the presenter's model and call reloadPalettes only when the model reports a change.
 * Palette menu actions either open dialogs whose listeners are this adapter's own fields or open
 * the palette editor, and then send an analytics event. Selection state is kept in checkedItems by
 * palette id, and selectMode decides which controls a bound row shows.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import analytics.AnalyticsTracker
import app.brush.db.BrushWriter
import com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener
import com.privivik.android.sdk.pen.setting.common.ChipLongClickListener
import com.privivik.pen.R
import com.google.android.material.snackbar.ClickDispatcher
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher
import com.talriren.pen.ui.collection.CollectionTouchListener
import com.talriren.pen.ui.common.dialog.ColorPaletteDeleteAlertDialogFragment
import com.talriren.pen.ui.common.dialog.ColorPaletteNameDialog
import com.talriren.pen.ui.common.dialog.DuplicatePaletteDialogFragment
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushActionHandler
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import app.databinding.ColorPaletteItemBinding
import java.util.Optional
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min
import app.prefs.PenLog
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.drawing.layers.BaseItemSizeAdapter
import app.drawing.layers.RecyclerListFragment

/**
 * Adapter for the color palette list. The fragment passed in must be a ColorPaletteFragment, and
 * the presenter is expected to be a PaletteEditPresenter wherever it is cast below.
 */
class ColorPaletteListAdapter(activity: FragmentActivity?, fragment: RecyclerListFragment<*>) :
    BaseItemSizeAdapter(activity, fragment, 1) {
    /**
     * Throws ClassCastException at construction if the fragment is not a ColorPaletteFragment.
     */
    val paletteFragment: ColorPaletteFragment = fragment as ColorPaletteFragment
    /**
     * Each use below checks this for null or reads it through optionalPresenter, so without a
     * presenter the model actions do nothing.
     */
    internal var presenter: PaletteEditPresenter? = null
    /**
     * Only the edit_palette action reads this, and it casts the target to ColorSettingsActivity.
     */
    var settingsOwner: SocialActionDispatcher? = null
    /**
     * When true, bound rows show a checkbox and a reorder handle in place of the favorite star and
     * the more button, and showChipMenu returns without acting.
     */
    var selectMode: Boolean = false
    var dataSource: PaletteMenuItemListener? = null
    /**
     * Written into a chip by the set_current_color action and by showChipMenu for a disabled chip.
     * It must be assigned before either runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentColor: String
    @JvmField
    var checkedItems = HashMap<Int, ColorPaletteItem?>()
    /**
     * Holder from the latest bind at each adapter position, keyed by the raw position rather than
     * the header-adjusted index.
     */
    val boundHolders = HashMap<Int, ColorPaletteItemViewHolder>()
    @JvmField
    val deleteListener: ColorPaletteDeleteListener
    @JvmField
    val renameListener: PaletteEventListener
    @JvmField
    val duplicateListener: PaletteEventListener

    /**
     * Wraps the current presenter in a new Optional on every read, so a presenter assigned later
     * is seen by the next caller.
     */
    val optionalPresenter: Optional<PaletteEditPresenter>
        get() {
            val optional = Optional.ofNullable(presenter)
            return optional
        }

    /**
     * A single scratch array shared by all rows. Each bind overwrites it with that row's sixteen
     * chip views, so after a bind it refers to the chips of the most recently bound row.
     */
    private val colorChipViews = arrayOfNulls<ColorChipView>(16)

    /**
     * Handles the chip popup menu for the chip at position. In both branches the list is reloaded
     * only when updateColorChip returns a value above zero, and any other item id does nothing.
     */
    fun onColorChipMenuItemClick(position: Int, item: MenuItem) {
        when (item.itemId) {
            // Delete writes the default chip color resource, read as a string, with the flag true.
            // set_current_color below writes currentColor with the flag false.
            R.id.delete_this_watch -> {
                optionalPresenter.ifPresent { presenter ->
                    if ((presenter as PaletteEditPresenter).model.updateColorChip(position, context!!.getString(R.color.color_default_of_color_chip), true) > 0) {
                        reloadPalettes()
                    }
                }
            }
            R.id.set_current_color -> {
                val paletteEditPresenter = this.presenter
                if (paletteEditPresenter != null) {
                    if ((paletteEditPresenter as PaletteEditPresenter).model.updateColorChip(position, this.currentColor, false) > 0) {
                        reloadPalettes()
                    }
                }
            }
        }
    }

    /**
     * Handles a palette's more menu. Each known id sets event and reaches the single analytics
     * call at the end, while an unknown id returns first, so nothing is sent for it.
     */
    fun onPaletteMenuItemClick(paletteItem: ColorPaletteItem, item: MenuItem) {
        val fragment = paletteFragment
        val event: String
        when (item.itemId) {
            R.id.delete -> {
                val paletteId = paletteItem.paletteId.toString()
                val bundle = Bundle()
                bundle.putInt("type", ColorPaletteDeleteAlertDialogFragment.DELETE_TYPE.PALETTE_DELETE.ordinal)
                bundle.putString("key_palette_id", paletteId)
                val dialog = ColorPaletteDeleteAlertDialogFragment()
                dialog.arguments = bundle
                // The dialog is shown only when a fragment manager is available, but the event is
                // recorded either way. The listener is set after show.
                if (fragment.getSupportFragmentManagerOrNull() != null) {
                    dialog.show(fragment.getSupportFragmentManagerOrNull(), "com.talriren.pen.ui.common.dialog.ColorPaletteDeleteAlertDialogFragment")
                    dialog.listener = deleteListener
                }
                event = "DELETE_PALETTE"
            }
            R.id.duplicate -> {
                // The reference starts with an empty string and is replaced only when a presenter
                // is present, in which case it holds the model's generated name for the copy.
                // toString on an AtomicReference gives the string of the value it holds.
                val reference = AtomicReference("")
                optionalPresenter.ifPresent { presenter ->
                    reference.set(presenter.model.generateUniqueName(paletteItem))
                }
                val paletteName = reference.toString()
                val bundle = Bundle()
                bundle.putParcelable("color_palette_item", paletteItem)
                bundle.putString("edited_color_palette_name", paletteName)
                val dialog = DuplicatePaletteDialogFragment()
                dialog.arguments = bundle
                if (fragment.getSupportFragmentManagerOrNull() != null) {
                    val fragmentManager = fragment.getSupportFragmentManagerOrNull()
                    dialog.show(fragmentManager, "com.talriren.pen.winset.c")
                    dialog.paletteEventListener = duplicateListener
                }
                event = "DUPLICATE_PALETTE"
            }
            R.id.edit_name -> {
                val bundle = Bundle()
                bundle.putParcelable("color_palette_item", paletteItem)
                val dialog = ColorPaletteNameDialog()
                dialog.arguments = bundle
                if (fragment.getSupportFragmentManagerOrNull() != null) {
                    dialog.show(fragment.getSupportFragmentManagerOrNull(), "com.talriren.pen.ui.common.dialog.z")
                    dialog.paletteEditor = renameListener
                }
                event = "RENAME_PALETTE"
            }
            // Opens the palette editor through settingsOwner's target, which must be a
            // ColorSettingsActivity or the cast throws. With no settingsOwner only the event is
            // sent.
            R.id.edit_palette -> {
                val dispatcher = settingsOwner
                if (dispatcher != null) {
                    val paletteId = paletteItem.paletteId
                    val settingsActivity = dispatcher.target as ColorSettingsActivity
                    settingsActivity.showCreatePaletteFragment(paletteId)
                }
                event = "EDIT_PALETTE"
            }
            else -> return
        }
        AnalyticsTracker.sendEvent("DrawingTool", event, null)
    }

    /**
     * isSelected is the state before the tap, and the item is switched to the opposite state.
     * Nothing happens unless the view carries an Int paletteId tag that the repository can
     * resolve. position indexes items directly.
     */
    fun toggleSelection(itemView: View?, position: Int, isSelected: Boolean) {
        // The id comes from the R.id.key_id tag that onBindViewHolder's select-mode branch puts on
        // the checkbox and the name. A null view, a tag that is not an Int, or an id the model
        // cannot find ends the call with no change.
        var paletteId: Int? = null
        if (itemView != null) {
            val value = itemView.getTag(R.id.key_id)
            paletteId = value as? Int
        }

        if (paletteId != null) {
            // On success the flag is set on the model's palette and on items[position], and
            // checkedItems gains or loses the id. Example: isSelected true for id 7 removes key 7
            // and sets both flags to false.
            val paletteEditPresenter = this.presenter as PaletteEditPresenter?
            val selectedItem = paletteEditPresenter?.model?.findPaletteById(paletteId)
            if (selectedItem != null) {
                if (isSelected) {
                    checkedItems.remove(paletteId)
                    selectedItem.isSelected = false
                    if (this.items!![position] != null) {
                        (this.items!![position]!! as ColorPaletteItem).isSelected = false
                    }
                } else {
                    paletteId.let { checkedItems.put(it, selectedItem) }
                    selectedItem.isSelected = true
                    if (this.items!![position] != null) {
                        (this.items!![position]!! as ColorPaletteItem).isSelected = true
                    }
                }
                // Runs after every resolved toggle, including one that leaves checkedItems empty.
                paletteFragment.setSelectionModeEnabled(true)
            }
        }
    }

    /**
     * Acts only when a context exists and select mode is off. For an enabled chip the menu is
     * shown with Delete visible, and a BrushActionHandler built with this adapter and the chip
     * position becomes its click listener. For a disabled chip the menu is built but never shown,
     * and currentColor is written straight into the chip.
     */
    fun showChipMenu(popupView: View?, colorChipPosition: Int, isColorChipEnabled: Boolean) {
        val context: Context? = context
        if (context != null && !selectMode) {
            val popupMenu = vellalor.appcompat.widget.v2_2(context, popupView!!)
            val inflater = popupMenu.menuInflater
            val menu: Menu = popupMenu.menu
            inflater.inflate(R.menu.color_chip_menu, menu)
            ViewUtils.setPopupOffset(context, popupMenu)
            val deleteItem = menu.findItem(R.id.delete_this_watch)
            deleteItem.setVisible(isColorChipEnabled)
            if (isColorChipEnabled) {
                popupMenu.setOnMenuItemClickListener(BrushActionHandler(this, colorChipPosition, 2))
                popupMenu.show()
            } else {
                val paletteEditPresenter = this.presenter
                if (paletteEditPresenter != null) {
                    if ((paletteEditPresenter as PaletteEditPresenter).model.updateColorChip(colorChipPosition, this.currentColor, false) > 0) {
                        reloadPalettes()
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a presenter. Otherwise it passes the presenter's model and 16 to a new
     * SocialActionDispatcher, then saves through a BrushWriter with a PaletteEventListener bound
     * to this adapter.
     */
    fun reloadPalettes() {
        val loadPalettes = this.presenter
        if (loadPalettes != null) {
            val repository = (loadPalettes as PaletteEditPresenter).model
            val loader = SocialActionDispatcher(repository, 16)
            BrushWriter(loader).save(PaletteEventListener(this))
        }
    }

    /**
     * Items are read at position minus headerCount. A negative adjusted position, or a position
     * not below items.size, is logged and the row is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds first. Only ColorPaletteItemViewHolder rows are filled in here, and
        // other holders keep whatever the base bind gave them.
        super.onBindViewHolder(holder, position)
        if (holder is ColorPaletteItemViewHolder) {
            // Example with a headerCount of 1: position 3 reads items[2]. The row and more-button
            // tags then hold 2, while the reorder handle's key_position tag and the boundHolders
            // key use 3.
            val adjustedPosition = position - headerCount
            if (adjustedPosition >= 0 && position < items!!.size) {
                val paletteItem = items!![adjustedPosition] as ColorPaletteItem

                boundHolders[position] = holder
                val itemViewHolder = holder
                val binding: ColorPaletteItemBinding = itemViewHolder.binding
                binding.colorPaletteListItem.setTag(position - headerCount)

                binding.reorderButton.setTag(R.id.key_position, position)

                val context = context
                // In light-bars mode both the reorder and the more buttons get the dark icon tint.
                val res = if (ViewUtils.isLightBarsEnabled())
                    R.color.color_palette_item_icon_color_dark
                else
                    R.color.color_palette_item_icon_color
                binding.reorderButton.setColorFilter(ActivityCompat.getColor(context!!, res))

                binding.moreButton.setTag(position - headerCount)
                binding.moreButton.setColorFilter(
                    ActivityCompat.getColor(
                        context!!, if (ViewUtils.isLightBarsEnabled()) R.color.color_palette_item_icon_color_dark else R.color.color_palette_item_icon_color
                    )
                )
                binding.nameText.text = paletteItem.name
                binding.favoritePaletteIcon.tag = paletteItem.paletteId
                // Cleared on every bind, so a reused holder never keeps an earlier background.
                binding.actionContainer.background = null

                // Select mode shows the checkbox and the reorder handle and hides the star and the
                // more button. It also tags the checkbox and the name with the palette id that
                // toggleSelection reads.
                if (selectMode) {
                    binding.favoritePaletteIcon.visibility = View.GONE
                    binding.selectPaletteBox.visibility = View.VISIBLE
                    binding.selectPaletteBox.setTag(R.id.key_id, paletteItem.paletteId)
                    binding.nameText.setTag(R.id.key_id, paletteItem.paletteId)
                    binding.selectPaletteBox.setChecked(
                        checkedItems.containsKey(
                            paletteItem.paletteId
                        )
                    )
                    binding.moreButton.visibility = View.GONE
                    binding.reorderButton.visibility = View.VISIBLE
                    // The listeners' last argument depends on whether the box starts checked: 0
                    // and 1 when checked, 2 and 3 when not. The choice is fixed at bind time and
                    // changes only when the row is bound again.
                    if (binding.selectPaletteBox.isChecked) {
                        binding.selectPaletteBox.setOnClickListener(
                            PaletteItemClickListener(
                                this,
                                holder,
                                0
                            )
                        )
                        binding.nameText.setOnClickListener(
                            PaletteItemClickListener(
                                this,
                                holder,
                                1
                            )
                        )
                    } else {
                        binding.selectPaletteBox.setOnClickListener(
                            PaletteItemClickListener(
                                this,
                                holder,
                                2
                            )
                        )
                        binding.nameText.setOnClickListener(
                            PaletteItemClickListener(
                                this,
                                holder,
                                3
                            )
                        )
                    }
                    binding.reorderButton.setOnTouchListener(
                        CollectionTouchListener(
                            this,
                            holder,
                            3
                        )
                    )
                } else {
                    // Normal mode picks the star from isFavorite, using the night drawable for the
                    // off star under light bars. The description and tooltip offer removal for a
                    // favorite and adding otherwise.
                    binding.selectPaletteBox.visibility = View.GONE
                    binding.favoritePaletteIcon.visibility = View.VISIBLE
                    binding.moreButton.visibility = View.VISIBLE
                    binding.moreButton.setContentDescription(context!!.getString(R.string.more_option))
                    ViewUtils.setTooltipCompat(binding.moreButton,context!!.getString(R.string.more_option))
                    binding.reorderButton.visibility = View.GONE
                    binding.favoritePaletteIcon.setImageResource(
                        if (paletteItem.isFavorite) R.drawable.color_palette_star_on else if (ViewUtils.isLightBarsEnabled()) R.drawable.color_palette_star_off_night else R.drawable.color_palette_star_off
                    )
                    binding.favoritePaletteIcon.setContentDescription(
                        context!!.getString(
                            if (paletteItem.isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites
                        )
                    )
                    ViewUtils.setTooltipCompat(binding.favoritePaletteIcon,context!!.getString(
                                            if (!paletteItem.isFavorite) R.string.add_to_favorites else R.string.remove_from_favorites)
                                    )
                    binding.favoritePaletteIcon.setOnClickListener(
                        ColorPaletteClickListener(
                            this,
                            0
                        )
                    )
                }

                // Set in both modes, although the more button is hidden in select mode.
                binding.moreButton.setOnClickListener(
                    ClickDispatcher(
                        21,
                        this,
                        holder
                    )
                )

                // Chips and padding are bound only for a non-empty chip list. A null or empty list
                // leaves them as an earlier bind of this holder set them.
                val colorChips = paletteItem.colorChipList
                if (!colorChips.isNullOrEmpty()) {
                    val col4B = binding.colorPaletteLayout
                    // Data index to view: indices 0 to 8 go to colorChip1 and colorChip9 through
                    // colorChip16, and indices 9 to 15 go to colorChip2 through colorChip8. The
                    // list is read at indices 0 through 15.
                    colorChipViews[0] = col4B.colorChip1
                    colorChipViews[1] = col4B.colorChip9
                    colorChipViews[2] = col4B.colorChip10
                    colorChipViews[3] = col4B.colorChip11
                    colorChipViews[4] = col4B.colorChip12
                    colorChipViews[5] = col4B.colorChip13
                    colorChipViews[6] = col4B.colorChip14
                    colorChipViews[7] = col4B.colorChip15
                    colorChipViews[8] = col4B.colorChip16
                    colorChipViews[9] = col4B.colorChip2
                    colorChipViews[10] = col4B.colorChip3
                    colorChipViews[11] = col4B.colorChip4
                    colorChipViews[12] = col4B.colorChip5
                    colorChipViews[13] = col4B.colorChip6
                    colorChipViews[14] = col4B.colorChip7
                    colorChipViews[15] = col4B.colorChip8

                    for (i in colorChipViews.indices) {
                        val chipView = colorChipViews[i] ?: return
                        chipView.colorId = colorChips[i].colorId
                        chipView.setColorChipEnabled(colorChips[i].enabled)
                        chipView.setColor(colorChips[i].color)
                        chipView.tag = colorChips[i]
                        // The description and tooltip number the chips 1 to 16 by data index, not
                        // by view name.
                        chipView.setContentDescription(context!!.getString(R.string.custom_color, (i + 1)))
                        ViewUtils.setTooltipCompat(
                            colorChipViews[i],
                            context!!.getString(R.string.custom_color, (i + 1))
                        )
                        chipView.setOnTouchListener(PanelTouchListener(this, 8))
                        // A disabled chip gets the empty background, loses its long-click listener
                        // and uses click code 1. An enabled chip uses click code 2 and long-click
                        // code 3.
                        if (!chipView.colorChipEnabled) {
                            chipView.setBackgroundResource(R.drawable.color_chip_empty_bg)
                            chipView.setOnLongClickListener(null)
                            chipView.setOnClickListener(ColorPaletteClickListener(this, 1))
                        } else {
                            chipView.setOnClickListener(ColorPaletteClickListener(this, 2))
                            chipView.setOnLongClickListener(ChipLongClickListener(this, 3))
                        }
                    }

                    // Select mode uses the checkbox margins with no right padding, and normal mode
                    // uses the favorite icon padding on both sides.
                    if (selectMode) {
                        binding.actionContainer.setPadding(
                            context!!.resources.getDimensionPixelSize(R.dimen.color_select_palette_box_margin_horizontal),
                            context!!.resources.getDimensionPixelSize(R.dimen.color_select_palette_box_margin_top),
                            0,
                            0
                        )
                    } else {
                        binding.actionContainer.setPadding(
                            context!!.resources.getDimensionPixelSize(R.dimen.color_palette_favorite_icon_padding_horizontal),
                            context!!.resources.getDimensionPixelSize(R.dimen.color_palette_favorite_icon_padding_top),
                            context!!.resources.getDimensionPixelSize(R.dimen.color_palette_favorite_icon_padding_horizontal),
                            0
                        )
                    }

                    if (context == null) {
                        return
                    }
                    val screenWidth = ViewUtils.getScreenWidthPx(context)

                    // Chips are sized so that eight fit in the width left beside the action area
                    val availableWidth = screenWidth - context.resources.getDimensionPixelSize(R.dimen.color_palette_action_width) - context.resources.getDimensionPixelSize(R.dimen.color_palette_item_more_btn_margin_end)
                    // Example: a width of 1080 minus an action width of 200 and a margin of 40
                    // leaves 840, and 840 / 8 is 105 by integer division. With a chip size of 96
                    // each chip stays at 96 square, and only narrower screens shrink chips to the
                    // computed share.
                    val size = (min(context.resources.getDimensionPixelSize(R.dimen.color_chip_view_size).toDouble(), (availableWidth / 8).toDouble())).toInt()
                    for (chipView in colorChipViews) {
                        if (chipView != null) {
                            val layoutParams = chipView.layoutParams as GridLayout.LayoutParams
                            layoutParams.height = size
                            layoutParams.width = size
                        }
                    }
                }
            } else {
                // Reached when the position check fails. The row is left unbound and no tags or
                // listeners are set on it.
                PenLog.logError(
                    TAG,
                    PLog.LogCategory.COMMON,
                    " Invalid position = $position"
                )
            }
        }
    }

    /**
     * View type 0 gets a palette row inflated without attaching to parent. Every other type is
     * created by the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(this.context).inflate(
                R.layout.color_palette_list_item,
                parent,
                false
            )
            return ColorPaletteItemViewHolder(view)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    companion object {
        /**
         * Uses the canonical class name as the log tag for PenLog.
         */
        val TAG: String = ColorPaletteListAdapter::class.java.canonicalName
    }

    init {
        // This block runs after the property initializers above, so paletteFragment is already set
        // when each listener receives the adapter.
        deleteListener = ColorPaletteDeleteListener(this, 0)
        renameListener = PaletteEventListener(this)
        duplicateListener = PaletteEventListener(this)
    }
}

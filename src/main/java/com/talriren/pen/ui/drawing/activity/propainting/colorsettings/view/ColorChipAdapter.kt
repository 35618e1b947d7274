/*
 * Feeds a RecyclerView with color swatches in one of two modes fixed at construction: view type 0
 * shows one round chip per item, and any other type shows a grid of 16 chips per palette row.
 * onCreateViewHolder and onBindViewHolder both branch on the constructor's viewType, not on the
 * per-position argument, so every row of one adapter shares one layout. Callers fill items with
 * ColorChip objects for type 0 or ColorPaletteItem objects otherwise, and set presenter and
 * listener. A tap on an enabled chip goes through selectColor, which updates ColorModel and
 * notifies the listener.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import com.privivik.pen.R
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteModelHolder
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import colorchip.ColorChipListener
import androidx.recyclerview.widget.RecyclerView
import raltatia.jvm.internal.r_2
import java.lang.ref.WeakReference

class ColorChipAdapter(context: Context?, val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Type 1 (favorite palette) keeps the context itself, every other type only a weak reference.
    val context: Any? = when (viewType) {
        1 -> context
        else -> WeakReference(context)
    }

    /**
     * Holds ColorChip entries when viewType is 0 and ColorPaletteItem entries otherwise;
     * onBindViewHolder casts each entry to that type, so a mismatch throws ClassCastException.
     */
    val items = ArrayList<Any?>()
    /**
     * Only checked for null here: while it is set, a selection also writes the shared ColorModel
     * singleton.
     */
    var presenter: PaletteModelHolder? = null
    var listener: ColorChipListener? = null

    /**
     * Both branches behave alike: the color is stored in ColorModel only while a presenter is
     * attached, and the listener, if any, is told in every case.
     */
    fun selectColor(color: Int) {
        when (viewType) {
            0 -> {
                if (presenter != null) {
                    ColorModel.getInstance().color = color
                }
                listener?.onColorSelected(color)
            }

            else -> {
                if (presenter != null) {
                    ColorModel.getInstance().color = color
                }
                listener?.onColorSelected(color)
            }
        }
    }

    /**
     * One row per entry in both modes; in palette mode a single row holds a whole palette of 16
     * chips.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                items.size
            }

            else -> {
                items.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val viewHolder = holder as ColorSwatchViewHolder
                val item = items[position] as ColorChip
                val binding = viewHolder.binding ?: return

                // Darker chip background when light bars are enabled, the plain one otherwise; the
                // same choice is repeated for each palette chip below.
                val bgColor = if (ViewUtils.isLightBarsEnabled()) {
                    R.drawable.bg_round_color_chip_dark
                } else {
                    R.drawable.bg_round_color_chip
                }
                val colorChipRound = binding.colorChip

                colorChipRound.setBackgroundResource(bgColor)
                r_2.Q(item.color, colorChipRound)

                // Type 0 always stores a WeakReference, so this cast holds; once the context has
                // been collected, get() returns null and the tooltip and description become null.
                val contextRef = context as WeakReference<Context?>
                // Labels repeat every 16 positions: position 0 is labelled 1, and position 17 is
                // labelled 2.
                ViewUtils.setTooltipCompat(
                    colorChipRound,
                    contextRef.get()?.getString(R.string.custom_color, position % 16 + 1)
                )
                colorChipRound.contentDescription =
                    contextRef.get()?.getString(R.string.custom_color, position % 16 + 1)

                colorChipRound.isEnabled = true
                colorChipRound.setOnTouchListener(r_2.b)
                // The click captures this row's item, so rebinding the holder replaces the
                // listener with the new item's color.
                colorChipRound.setOnClickListener {
                    selectColor(item.color)
                }
            }

            else -> {
                // Every type other than 0 reaches this branch. Type 1 stores the context unwrapped,
                // other types wrap it in a WeakReference, which is unwrapped here.
                val context = (this.context as? WeakReference<*>)?.get() ?: (this.context as? Context) ?: return
                val viewHolder = holder as ColorOptionViewHolder

                // Slot order differs from the binding names: slot 0 is colorChip1, slots 1 to 8
                // are colorChip9 to colorChip16, and slots 9 to 15 are colorChip2 to colorChip8;
                // palette entry i is drawn into slot i.
                val colorChips = arrayOfNulls<ColorChipView>(16)
                val binding = viewHolder.binding
                binding?.run {
                    colorChips[0] = colorChip1
                    colorChips[1] = colorChip9
                    colorChips[2] = colorChip10
                    colorChips[3] = colorChip11
                    colorChips[4] = colorChip12
                    colorChips[5] = colorChip13
                    colorChips[6] = colorChip14
                    colorChips[7] = colorChip15
                    colorChips[8] = colorChip16
                    colorChips[9] = colorChip2
                    colorChips[10] = colorChip3
                    colorChips[11] = colorChip4
                    colorChips[12] = colorChip5
                    colorChips[13] = colorChip6
                    colorChips[14] = colorChip7
                    colorChips[15] = colorChip8
                }

                val gridLayoutParams = binding?.paletteColorLayout?.layoutParams as RecyclerView.LayoutParams
                // The start padding goes to the left margin in left-to-right locales and to the
                // right margin in RTL, with the other side zeroed so a recycled row keeps no stale
                // margin.
                if (!ViewUtils.isRtlLocale()) {
                    gridLayoutParams.leftMargin = (context as Context).resources
                        .getDimensionPixelSize(R.dimen.color_panel_favorite_palette_padding_start)
                    gridLayoutParams.rightMargin = 0
                } else {
                    gridLayoutParams.rightMargin = (context as Context).resources
                        .getDimensionPixelSize(R.dimen.color_panel_favorite_palette_padding_start)
                    gridLayoutParams.leftMargin = 0
                }

                val item = items[position] as ColorPaletteItem
                val colorChipList = item.colorChipList

                // A slot without a view is skipped, but a null chip list or a null entry ends
                // binding of the whole row, leaving later chips with whatever state they were last
                // bound with.
                for (i in 0 until 16) {
                    val chipView = colorChips[i] ?: continue
                    if (colorChipList == null) return
                    val colorChip = colorChipList[i] ?: return

                    // Enabled chips show their own color, are clickable and get a 1-based label;
                    // disabled chips show the default chip color and lose their click listener.
                    if (colorChip.enabled) {
                        val colorId = colorChip.color
                        colorChips[i]?.run {
                            val bgColor = if (ViewUtils.isLightBarsEnabled()) {
                                R.drawable.bg_round_color_chip_dark
                            } else {
                                R.drawable.bg_round_color_chip
                            }
                            setBackgroundResource(bgColor)
                            r_2.Q(colorId, this)
                        }

                        chipView.setOnClickListener {
                            // Reads the list again at click time, so the selected color follows
                            // whatever entry the list holds then.
                            colorChipList[i]?.let { selectColor(it.color) }
                        }
                        chipView.colorChipEnabled = true

                        // Chip numbers shown to the user are 1-based.
                        ViewUtils.setTooltipCompat(
                            chipView,
                            (context as Context).getString(R.string.custom_color, i + 1)
                        )
                        chipView.contentDescription =
                            (context as Context).getString(R.string.custom_color, i + 1)
                    } else {
                        val color = (context as Context).resources.getColor(R.color.color_default_of_color_chip)
                        colorChips[i]?.run {
                            val bgColor = if (ViewUtils.isLightBarsEnabled()) {
                                R.drawable.bg_round_color_chip_dark
                            } else {
                                R.drawable.bg_round_color_chip
                            }
                            setBackgroundResource(bgColor)
                            r_2.Q(color, this)
                        }

                        chipView.setOnClickListener(null)
                        chipView.colorChipEnabled = false
                    }

                    // Every chip is forced to a square of color_chip_round_size, with its top
                    // margin taken from the bottom-margin dimension.
                    chipView.layoutParams.height =
                        (context as Context).resources.getDimensionPixelSize(R.dimen.color_chip_round_size)
                    chipView.layoutParams.width = chipView.layoutParams.height
                    (chipView.layoutParams as GridLayout.LayoutParams).topMargin =
                        (context as Context).resources.getDimensionPixelSize(R.dimen.color_chip_round_margin_bottom)

                    chipView.requestLayout()

                    chipView.setOnTouchListener(r_2.b)
                }
            }
        }
    }

    /**
     * Chooses the layout by the adapter's own viewType; the per-position type argument is not
     * consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from((context as WeakReference<Context?>).get())
                    .inflate(R.layout.color_chip_round_layout, parent, false)
                return ColorSwatchViewHolder(view)
            }

            else -> {
                // Unwraps a WeakReference when one is stored and otherwise uses the stored context
                // directly, matching how the constructor stored it.
                val view = LayoutInflater.from(((context as? WeakReference<*>)?.get() ?: context) as Context?)
                    .inflate(R.layout.color_panel_favorite_palette_layout, parent, false)
                return ColorOptionViewHolder(view)
            }
        }
    }
}

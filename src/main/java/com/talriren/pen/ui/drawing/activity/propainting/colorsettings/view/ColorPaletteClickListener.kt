package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view

import android.view.View
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChipItem

/**
 * actionType chooses the action. 0 toggles a favourite by the index in the view tag. 1 opens the
 * chip menu. Any other value applies the chip's colour.
 */
class ColorPaletteClickListener(val adapter: ColorPaletteListAdapter, val actionType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // A null view is ignored here; the other branches throw on a null view.
                view?.let {
                    val index = it.tag as Int
                    adapter.optionalPresenter.ifPresent(LambdaConsumer(1, setFavoriteAction(index)))
                }
            }

            1 -> {
                val colorChip = view!!.tag as ColorChipItem
                adapter.showChipMenu(view, colorChip.index, false)
            }

            else -> {
                val colorChip = view!!.tag as ColorChipItem
                val selectedColor = colorChip.color
                // Tapping a chip sets no colour while rows are being selected.
                if (!adapter.selectMode) {
                    adapter.optionalPresenter.ifPresent(
                        LambdaConsumer(
                            3,
                            setColorFromColorChipInPalette(selectedColor, adapter)
                        )
                    )
                }
            }
        }
    }
}

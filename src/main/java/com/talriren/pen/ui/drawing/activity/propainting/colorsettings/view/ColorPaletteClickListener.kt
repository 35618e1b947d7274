/*
 * Routes a click on a palette row to one of three adapter actions picked by actionType. With 0,
 * the view's tag is read as an Int index and handed to the presenter for favouriting. With 1, it
 * opens the chip menu for the ColorChip in the tag. Any other value sends the chip's color to the
 * presenter. Presenter calls go through ifPresent on adapter.optionalPresenter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view

import android.view.View
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip

class ColorPaletteClickListener(val adapter: ColorPaletteListAdapter, val actionType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                view?.let {
                    // For this action type the tag must hold an Int, and a null view skips the
                    // action.
                    val index = it.tag as Int
                    adapter.optionalPresenter.ifPresent(LambdaConsumer(1, `ColorPaletteListAdapter$setFavorite$1`(index)))
                }
            }

            1 -> {
                val colorChip = view!!.tag as ColorChip
                adapter.showChipMenu(view, colorChip.colorId, false)
            }

            else -> {
                val colorChip = view!!.tag as ColorChip
                val selectedColor = colorChip.color
                // In select mode a chip tap does not apply its color.
                if (!adapter.selectMode) {
                    adapter.optionalPresenter.ifPresent(
                        LambdaConsumer(
                            3,
                            `ColorPaletteListAdapter$setColorFromColorChipInPalette$1`(selectedColor, adapter)
                        )
                    )
                }
            }
        }
    }
}

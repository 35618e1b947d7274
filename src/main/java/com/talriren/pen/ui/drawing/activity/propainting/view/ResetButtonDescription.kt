/*
 * Sets a slot's tooltip from the string resource held in selectedIndex, skipping null slots.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.app.Activity

internal class ResetButtonDescription(
    private val toolbar: ToolbarDelegate,
    private val context: Activity
) : (LayoutSlot?) -> Unit {
    override fun invoke(resetButtonHolder: LayoutSlot?) {
        resetButtonHolder?.let { holder ->
            val message = context.getString(holder.selectedIndex)
            val resetButton = holder.view
            ViewUtils.setTooltipCompat(resetButton, message)
        }
    }
}

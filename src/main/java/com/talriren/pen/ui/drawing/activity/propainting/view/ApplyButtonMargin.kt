/*
 * Resizes a slot's background container and its icon. The container gets the given horizontal
 * margin and a square size, and the icon gets a square size, all read from dimension resources. A
 * null slot is skipped. The container's params are cast to LinearLayout params and the icon's to
 * FrameLayout params, so those must be their parent layouts.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.privivik.pen.R

internal class ApplyButtonMargin(
    private val horizontalMargin: Int,
    private val context: Activity
) : (LayoutSlot?) -> Unit {
    override fun invoke(holder: LayoutSlot?) {
        holder?.let { slot ->
            val margin = horizontalMargin

            val container: FrameLayout? = slot.container
            val bgParams = container?.layoutParams as LinearLayout.LayoutParams
            // Only the left and right margins get the value; top and bottom are set to zero.
            bgParams.setMargins(margin, 0, margin, 0)

            val bgSize = context.resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_btn_bg_size)
            bgParams.height = bgSize
            bgParams.width = bgSize
            container?.layoutParams = bgParams

            val iconView = slot.view
            val iconParams = iconView.layoutParams as FrameLayout.LayoutParams
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_btn_icon_size)
            iconParams.height = iconSize
            iconParams.width = iconSize
            iconView.layoutParams = iconParams
        }
    }
}

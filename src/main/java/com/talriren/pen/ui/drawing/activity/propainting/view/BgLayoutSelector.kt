/*
 * Returns a slot's background container, or null when the slot or its container is null.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.widget.FrameLayout

internal object BgLayoutSelector : (LayoutSlot?) -> FrameLayout? {
    override fun invoke(holder: LayoutSlot?): FrameLayout? = holder?.container
}

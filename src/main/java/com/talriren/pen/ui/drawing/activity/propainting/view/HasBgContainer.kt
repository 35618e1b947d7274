/*
 * Reports whether a slot exists and has a background container.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

internal object HasBgContainer : (LayoutSlot?) -> Boolean {
    override fun invoke(holder: LayoutSlot?): Boolean = holder?.container != null
}

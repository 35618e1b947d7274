/*
 * True when slotWidth equals the tag; false for a null slot.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

internal class ToolButtonTagMatch(
    private val tag: Int
) : (LayoutSlot?) -> Boolean {
    override fun invoke(holder: LayoutSlot?): Boolean = holder?.slotWidth == tag
}

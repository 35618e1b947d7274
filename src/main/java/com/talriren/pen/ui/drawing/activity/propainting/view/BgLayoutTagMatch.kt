/*
 * True when a slot's slotWidth equals the given tag; a null slot never matches.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

internal class BgLayoutTagMatch(
    private val tag: Int
) : (LayoutSlot?) -> Boolean {
    override fun invoke(holder: LayoutSlot?): Boolean = holder?.slotWidth == tag
}

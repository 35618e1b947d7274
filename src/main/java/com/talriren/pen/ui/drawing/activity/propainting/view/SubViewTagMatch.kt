/*
 * True when the slot's slotWidth equals the tag; a null slot gives false.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

internal class SubViewTagMatch(private val tag: Int) : Function1<LayoutSlot?, Boolean> {
    override fun invoke(holder: LayoutSlot?): Boolean {
        return holder?.slotWidth == tag
    }
}

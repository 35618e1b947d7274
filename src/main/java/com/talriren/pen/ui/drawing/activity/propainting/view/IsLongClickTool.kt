/*
 * Matches slots whose slotWidth is 0 or 1; a null slot yields false, because null equals neither.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

internal object IsLongClickTool : Function1<LayoutSlot?, Boolean> {
    override fun invoke(holder: LayoutSlot?): Boolean {
        return (
            holder?.slotWidth == 0 ||
                holder?.slotWidth == 1
            )
    }
}

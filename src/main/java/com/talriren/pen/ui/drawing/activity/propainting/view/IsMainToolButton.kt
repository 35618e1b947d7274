/*
 * Matches slots whose slotWidth is 0, 1 or 10, which covers every long-click value too; a null
 * slot gives false.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

internal object IsMainToolButton : Function1<LayoutSlot?, Boolean> {
    override fun invoke(holder: LayoutSlot?): Boolean {
        return (
            holder?.slotWidth == 0 ||
                holder?.slotWidth == 1 ||
                holder?.slotWidth == 10
            )
    }
}

/*
 * True unless selectedIndex is -1; a null slot also yields true.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

internal object IsNotUnselected : Function1<LayoutSlot?, Boolean> {
    override fun invoke(holder: LayoutSlot?): Boolean {
        return holder?.selectedIndex != -1
    }
}

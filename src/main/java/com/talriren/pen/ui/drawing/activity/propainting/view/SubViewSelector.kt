/*
 * Returns a slot's anchor view, or null when the slot or its anchor is null.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.view.View

internal object SubViewSelector : Function1<LayoutSlot?, View?> {
    override fun invoke(holder: LayoutSlot?): View? {
        return holder?.anchorView
    }
}

/*
 * Returns a slot's main view, or null for a null slot.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.view.View

internal object ToolButtonMainView : (LayoutSlot?) -> View? {
    override fun invoke(holder: LayoutSlot?): View? = holder?.view
}

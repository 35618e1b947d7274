/*
 * Disables a slot's main view; null slots or views are skipped.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

internal object DisableMainToolButton : Function1<LayoutSlot?, Unit> {
    override fun invoke(holder: LayoutSlot?) {
        holder?.view?.isEnabled = false
    }
}

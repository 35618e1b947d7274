/*
 * Attaches the given long-click listener to a slot's view; null slots or views are skipped.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.view.View

internal class SetLongClickAction(
    private val listener: View.OnLongClickListener
) : Function1<LayoutSlot?, Unit> {
    override fun invoke(holder: LayoutSlot?) {
        holder?.view?.setOnLongClickListener(listener)
    }
}

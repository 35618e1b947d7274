/*
 * A callable that hides the given activity's progress dialog whenever it is invoked.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting

internal class MaskFindDoneAction(private val activity: SpenColoringActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showProgressDialog(false)
    }
}

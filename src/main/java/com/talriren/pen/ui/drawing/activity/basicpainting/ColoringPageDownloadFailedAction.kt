/*
 * Handles a failed coloring page download as a callable: it logs the error under the
 * DrawColoringActivity tag and finishes the given activity.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting

import com.talriren.pen.common.tools.PLog
import app.prefs.PenLog

internal class ColoringPageDownloadFailedAction(private val activity: SpenColoringActivity) : Function0<Unit> {
    override fun invoke() {
        PenLog.logError("DrawColoringActivity", PLog.LogCategory.COMMON, "Failed to download the coloring page.")
        activity.finish()
    }
}

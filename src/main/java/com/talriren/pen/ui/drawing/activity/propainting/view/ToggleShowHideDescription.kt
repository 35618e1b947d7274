/*
 * Updates the show/hide button's text to match the toolbar's current visibility. It stores the
 * chosen string id in the slot, sets the tooltip and content description from it, and announces
 * the new state for accessibility.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.app.Activity
import com.privivik.pen.R

internal class ToggleShowHideDescription(
    private val toolbar: ToolbarDelegate,
    private val context: Activity
) : (LayoutSlot) -> Unit {
    override fun invoke(toolButtonHolder: LayoutSlot) {
        // A visible toolbar gets the hide prompt, and a hidden one gets the show prompt.
        val message: Int = if (toolbar.isShowHideVisible) {
            R.string.drawing_tts_for_hide_tools
        } else {
            R.string.drawing_tts_for_show_tools
        }
        toolButtonHolder.selectedIndex = message

        val tooltipMessage = context.getString(message)
        val showHideButton = toolButtonHolder.view
        ViewUtils.setTooltipCompat(showHideButton, tooltipMessage)
        // The content description is read back from selectedIndex, so it matches the tooltip text
        // set above.
        showHideButton.contentDescription = context.getString(
            toolButtonHolder.selectedIndex
        )
        showHideButton.announceForAccessibility(
            context.getString(
                if (toolbar.isShowHideVisible) R.string.drawing_tts_for_shown
                else R.string.drawing_tts_for_hidden
            )
        )
        ViewUtils.clearAccessibilityDelegate(showHideButton)
    }
}

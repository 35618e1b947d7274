/*
 * Swaps the show/hide button icon to match the toolbar, showing the hide icon while visible and
 * the show icon otherwise.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.view.View
import android.widget.ImageView
import com.privivik.pen.R

internal class ToggleShowHideIcon(
    private val toolbar: ToolbarDelegate
) : (View) -> Unit {
    override fun invoke(imageView: View) {
        (imageView as ImageView).apply {
            setImageResource(
                if (toolbar.isShowHideVisible) R.drawable.drawing_toolbar_hide_tool
                else R.drawable.drawing_toolbar_show_tool,
            )
        }
    }
}

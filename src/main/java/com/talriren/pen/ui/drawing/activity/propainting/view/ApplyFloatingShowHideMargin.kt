/*
 * Places and sizes the floating show/hide button inside a FrameLayout according to the device
 * layout. Tablets pin it to the top-end corner. Phone layouts pin it to the bottom-end, above the
 * sub menu. Other layouts pin it to the bottom-start, with a bottom margin that depends on whether
 * the toolbar's show/hide state is visible. The button is then made square, and its anchor view is
 * sized to the icon dimension.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.privivik.pen.R

internal class ApplyFloatingShowHideMargin(
    private val context: Activity,
    private val toolbar: ToolbarDelegate
) : (LayoutSlot) -> Unit {
    override fun invoke(button: LayoutSlot) {
        val view: View = button.view
        val floatBtnParams = view.layoutParams as FrameLayout.LayoutParams
        val resources = context.resources

        // The tablet check is tested first, so a device that passes both checks gets the tablet
        // placement.
        when {
            ViewUtils.isTablet(context) -> {
                floatBtnParams.gravity = Gravity.TOP or Gravity.END
                floatBtnParams.setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.drawing_show_tool_button_margin_top),
                    0,
                    0
                )
                // The end margin is set separately after setMargins, so it follows the layout
                // direction.
                floatBtnParams.marginEnd = resources.getDimensionPixelSize(R.dimen.drawing_show_tool_button_margin_end)
            }

            else -> {
                if (ViewUtils.isPhoneLayout(context)) {
                    floatBtnParams.gravity = Gravity.BOTTOM or Gravity.END
                    val subMenuHeightPx = resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_height)
                    val marginTopPx = resources.getDimensionPixelSize(R.dimen.drawing_show_tool_button_margin_bottom_minimized)
                    // The bottom margin is the sub menu height plus a third of the minimized
                    // margin. For example, 120 px and 30 px give 130 px, and integer division
                    // drops any remainder, so 31 would also add 10.
                    floatBtnParams.setMargins(0, 0, 0, subMenuHeightPx + marginTopPx / 3)
                    floatBtnParams.marginEnd = resources.getDimensionPixelSize(R.dimen.drawing_cliboard_button_margin_horizontal)
                } else {
                    floatBtnParams.gravity = Gravity.BOTTOM or Gravity.START
                    val bottomMarginPx =
                        if (toolbar.isShowHideVisible)
                            resources.getDimensionPixelSize(R.dimen.drawing_show_tool_button_margin_bottom)
                        else
                            resources.getDimensionPixelSize(R.dimen.drawing_show_tool_button_margin_bottom_minimized)

                    floatBtnParams.setMargins(0, 0, 0, bottomMarginPx)
                    floatBtnParams.marginStart = resources.getDimensionPixelSize(R.dimen.drawing_show_tool_button_margin_start)
                }
            }
        }

        val sizePx = resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_btn_bg_size)
        floatBtnParams.width = sizePx
        floatBtnParams.height = sizePx
        view.layoutParams = floatBtnParams

        // The anchor view is made square at the icon size, with its width copying the height just
        // set.
        button.anchorView?.layoutParams?.height = resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_btn_icon_size)
        button.anchorView?.layoutParams?.width  = button.anchorView?.layoutParams?.height!!
    }
}

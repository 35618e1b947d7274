/*
 * Applies window insets for one of several activities, chosen by kind, with hostActivity cast to
 * the matching type. The profile case sets margins on a layout and the floating action button from
 * the system insets, mirroring the button for RTL locales. The profile editor case stores a bottom
 * padding and consumes the insets. The painting case and the default case set only top padding on
 * the decor view, based on tablet width, multi-window mode and the caption bar. Every case except
 * the editor returns the insets unchanged.
 */
package com.talriren.pen.ui.artist

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.widget.RelativeLayout
import com.privivik.pen.R
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseLayoutInitializeActivity
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout

class WindowInsetsHandler(
    val hostActivity: Activity,
    val kind: Int,
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        return when (kind) {
            WINSET_PROFILE -> {
                with(hostActivity as ProfileBaseActivity) {
                    val layoutParams = binding.relativeLayout3.getLayoutParams() as RelativeLayout.LayoutParams
                    val params = binding.floatingActionButton.getLayoutParams() as CoordinatorLayout.LayoutParams
                    val systemWindowInsetLeft = windowInsets.systemWindowInsetLeft
                    val systemWindowInsetRight = windowInsets.systemWindowInsetRight
                    val systemWindowInsetBottom = windowInsets.systemWindowInsetBottom
                    // The layout gets margins equal to the system insets on the bottom, left and
                    // right, so its content stays clear of those bars.
                    layoutParams.bottomMargin = systemWindowInsetBottom
                    layoutParams.leftMargin = systemWindowInsetLeft
                    layoutParams.rightMargin = systemWindowInsetRight
                    val isRtlLocale = ViewUtils.isRtlLocale()
                    // In RTL locales the button sits against the left edge with the left inset
                    // plus its margin, and the right margin is 0; LTR is the mirror image. For
                    // example, a right inset of 48 and a margin of 16 give 64.
                    params.leftMargin = if (isRtlLocale) systemWindowInsetLeft + hostActivity.resources.getDimensionPixelOffset(R.dimen.floating_button_margin_left) else 0
                    params.rightMargin = if (isRtlLocale) 0 else systemWindowInsetRight + hostActivity.resources.getDimensionPixelOffset(R.dimen.floating_button_margin_right)
                    params.bottomMargin = hostActivity.resources.getDimensionPixelOffset(R.dimen.floating_button_margin_bottom)
                    // The changed params are set back on both views so the new margins take effect
                    // in the next layout.
                    binding.floatingActionButton.setLayoutParams(params)
                    binding.relativeLayout3.setLayoutParams(layoutParams)
                    windowInsets
                }
            }
            WINSET_PROFILE_EDITOR -> {
                with(hostActivity as ProfileEditorActivity) {
                    // Below API 30 the padding is always updated. From API 30 it is updated only
                    // while the keyboard is hidden, so the keyboard's inset never becomes the
                    // stored bottom padding.
                    if (Build.VERSION.SDK_INT < 30 || !com.google.firebase.crashlytics.internal.common.WindowInsetsUtils.isImeVisible(windowInsets)) {
                        bottomPadding = windowInsets.systemWindowInsetBottom
                        editAppBarBinding
                            .rootLayout
                            .setPadding(0, 0, 0, bottomPadding)
                    }
                    // The returned copy has zero system window insets, so views below this one do
                    // not apply them again.
                    windowInsets.consumeSystemWindowInsets()
                }
            }
            WINSET_SPEN -> {
                with(hostActivity as SpenBasicPaintingBaseLayoutInitializeActivity) {
                    if (getWindow() != null) {
                        // Wide tablets get top padding equal to the status bar height; otherwise
                        // the padding is reset to 0, undoing any earlier call.
                        if (ViewUtils.isTabletWidth600(this)) {
                            getWindow()
                                .getDecorView()
                                .setPadding(0, ViewUtils.getStatusBarHeight(this), 0, 0)
                        } else {
                            getWindow().getDecorView().setPadding(0, 0, 0, 0)
                        }
                    }
                }
                windowInsets
            }
            else -> {
                val window = hostActivity.getWindow()
                if (window != null) {
                    val decorView = window.getDecorView()
                    if (decorView != null) {
                        val paddingTop: Int
                        // Popup multi-window is checked first and wins over the tablet rule. A
                        // tablet in multi-window mode falls through to zero padding.
                        if (ViewUtils.isPopupMultiWindow()) {
                            paddingTop = hostActivity.resources.getDimensionPixelSize(R.dimen.split_view_window_padding_top)
                        } else if (ViewUtils.isTabletWidth600(hostActivity) && !hostActivity.isInMultiWindowMode) {
                            // On API 30 and later the caption bar's top inset is added to the
                            // status bar height; for example, 24 plus 32 gives 56.
                            paddingTop = ViewUtils.getStatusBarHeight(hostActivity) + (
                                    if (Build.VERSION.SDK_INT >= 30 && !hostActivity.isInMultiWindowMode) {
                                        windowInsets.getInsets(WindowInsets.Type.captionBar()).top
                                    } else
                                        0
                                    )
                        } else {
                            paddingTop = 0
                        }
                        // Only the top is padded; left, right and bottom padding are set to 0 each
                        // time.
                        decorView.setPadding(0, paddingTop, 0, 0)
                    }
                }
                windowInsets
            }
        }
    }

    companion object {
        // Values of kind; any other value pads the decor view of a plain activity
        private const val WINSET_PROFILE = 0
        private const val WINSET_PROFILE_EDITOR = 1
        private const val WINSET_SPEN = 2
    }
}

/*
 * Fits one of two activities to the system window insets, with mode choosing which one the stored
 * BaseActivity is cast to: mode 0 expects the full-screen artwork activity and any other mode the
 * challenge activity. The full-screen case draws the image edge to edge above the bottom inset,
 * and the challenge case moves the toolbar, content area and upload button clear of the insets.
 * The insets are returned unconsumed either way.
 */
package com.talriren.pen.ui.artwork;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.challenge.ChallengeActivity;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

public final class ArtworkWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int mode;

    public final BaseActivity activity;

    public ArtworkWindowInsetsListener(int mode, BaseActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.mode) {
            case 0:
                int minSdk = 30;
                // Below API 30 the artwork view is left untouched.
                if(Build.VERSION.SDK_INT < minSdk) {
                    return windowInsets;
                }

                ArtworkFullActivity activity = (ArtworkFullActivity) this.activity;
                // Turning off decor fitting lets the window draw under the system bars, so the
                // bottom padding that follows is what keeps the image clear of the navigation bar.
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
                activity.binding.imageView.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
                break;
            default:
                int systemWindowInsetLeft;
                int systemWindowInsetRight;
                int systemWindowInsetTop;
                int systemWindowInsetBottom;
                ChallengeActivity activity2 = (ChallengeActivity) this.activity;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity2.binding.toolbar.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) activity2.binding.contentLayout.getRoot().getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams3 = (androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) activity2.binding.contentLayout.uploadButton.getLayoutParams();
                systemWindowInsetLeft = windowInsets.getSystemWindowInsetLeft();
                systemWindowInsetRight = windowInsets.getSystemWindowInsetRight();
                systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
                systemWindowInsetBottom = windowInsets.getSystemWindowInsetBottom();

                layoutParams.topMargin = systemWindowInsetTop;
                // The content sits below the toolbar, so its top margin adds the toolbar margin
                // dimension to the inset; e.g. 56 px plus a 24 px status bar gives 80 px.
                layoutParams2.topMargin = activity2.getResources().getDimensionPixelOffset(R.dimen.main_tool_bar_margin) + systemWindowInsetTop;
                layoutParams2.bottomMargin = systemWindowInsetBottom;
                layoutParams2.leftMargin = systemWindowInsetLeft;
                layoutParams2.rightMargin = systemWindowInsetRight;
                // The upload button hugs the trailing edge: in a right-to-left locale it gets the
                // left margin dimension plus the left inset and no right margin, otherwise the
                // mirror image.
                boolean isRtl = DrawingViewUtils.isRtlLocale();
                layoutParams3.rightMargin = isRtl ? 0
                        : activity2.getResources().getDimensionPixelOffset(R.dimen.floating_button_margin_right) + systemWindowInsetRight;
                layoutParams3.leftMargin = isRtl ? activity2.getResources()
                        .getDimensionPixelOffset(R.dimen.floating_button_margin_left) + systemWindowInsetLeft : 0;
                // No bottom inset is added here because the content layout holding the button
                // already carries it as its bottom margin.
                layoutParams3.bottomMargin = activity2.getResources()
                        .getDimensionPixelOffset(R.dimen.floating_button_margin_bottom);
                activity2.binding.toolbar.setLayoutParams(layoutParams);
                activity2.binding.contentLayout.getRoot().setLayoutParams(layoutParams2);
                activity2.binding.contentLayout.uploadButton.setLayoutParams(layoutParams3);
        }
        return windowInsets;
    }
}

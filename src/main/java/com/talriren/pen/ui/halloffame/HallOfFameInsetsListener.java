/*
 * Applies the window insets the decor view receives to the hall of fame layout as margins, and
 * returns the insets unchanged.
 */
package com.talriren.pen.ui.halloffame;

import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class HallOfFameInsetsListener implements View.OnApplyWindowInsetsListener{

    public final HallOfFameActivity activity;

    public HallOfFameInsetsListener(HallOfFameActivity inActivity) {
        activity = inActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The casts require the toolbar to sit in a CollapsingToolbarLayout and the coordinator
        // layout in a RelativeLayout.
        CollapsingToolbarLayout.LayoutParams toolbarLp
                = (CollapsingToolbarLayout.LayoutParams) activity.binding.toolbar.getLayoutParams();
        RelativeLayout.LayoutParams coordinatorLp
                = (RelativeLayout.LayoutParams) activity.binding.coordinatorLayout.getLayoutParams();

        // The toolbar takes the top inset, the content takes the others
        toolbarLp.topMargin = windowInsets.getSystemWindowInsetTop();
        coordinatorLp.bottomMargin = windowInsets.getSystemWindowInsetBottom();
        coordinatorLp.leftMargin = windowInsets.getSystemWindowInsetLeft();
        coordinatorLp.rightMargin = windowInsets.getSystemWindowInsetRight();
        // Setting the params back requests a new layout with the margins; for example, a 63 px
        // status bar gives the toolbar a 63 px top margin.
        activity.binding.toolbar.setLayoutParams(toolbarLp);
        activity.binding.coordinatorLayout.setLayoutParams(coordinatorLp);

        return windowInsets;
    }
}

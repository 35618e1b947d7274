/*
 * Fades the toolbar title and navigation icon colors as the app bar collapses, and sets the
 * navigation bar flag whenever the bar is not fully expanded.
 */
package com.talriren.pen.ui.halloffame;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

public final class HallOfFameOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final HallOfFameActivity activity;

    public HallOfFameOffsetListener(HallOfFameActivity inActivity) {
        activity = inActivity;
    }

    // offset=0 -> FULLY EXPANDED, more negative values collapse the app bar.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offsetPx) {
        final int profileInfoHeight = activity.getResources().getDimensionPixelSize(R.dimen.profile_info_height);
        // The collapsed fraction of the profile info height, clamped to 0..1.
        float ratio = (float) -offsetPx / profileInfoHeight;
        ratio = Math.min(ratio, 1.0F);
        ratio = Math.max(ratio, 0.0F);

        final float fadeRatio = 5.f;
        final float fadeOffset = 3.f;
        // Stretching by 5 and shifting by 3 confines the fade to fractions 0.6 to 0.8. For
        // example, with a 500 px height an offset of -350 gives 0.7, then 0.5.
        ratio = ratio * fadeRatio - fadeOffset;
        ratio = Math.min(ratio, 1.0F);
        ratio = Math.max(ratio, 0.0F);

        if (activity.bannerUrl != null) {
            int color = ViewUtils.getProfileTitleColor(activity, ratio);
            activity.binding.toolbar.setTitleTextColor(color);

            if (activity.navigationIcon != null) {
                activity.navigationIcon.setTint(color);
            }
        }

        // Any non-zero offset counts as collapsed, and the flag stays off when light bars are
        // enabled.
        boolean isCollapsed = offsetPx != 0;
        ViewUtils.setNavigationBarFlag(activity, isCollapsed && !ViewUtils.isLightBarsEnabled());
    }
}

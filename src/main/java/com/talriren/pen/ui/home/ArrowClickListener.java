/*
 * Moves the banner pager of a BannerControls one page back or forward, with smooth scrolling, when
 * the clicked view fires; the target page comes from getRelativePage.
 */
package com.talriren.pen.ui.home;

import android.view.View;

public final class ArrowClickListener implements View.OnClickListener {
    public final int direction;
    public final BannerControls owner;

    public ArrowClickListener(BannerControls bannerControls, int direction) {
        this.direction = direction;
        this.owner = bannerControls;
    }

    @Override
    public final void onClick(View view) {
        int direction = this.direction;
        BannerControls bannerControls = this.owner;
        // Direction 0 steps back by one page; any other value steps forward, so only 0 is treated
        // specially.
        switch (direction) {
            case 0:
                bannerControls.binding.bannerPager.setCurrentItem(bannerControls.getRelativePage(-1), true);
                return;
            default:
                bannerControls.binding.bannerPager.setCurrentItem(bannerControls.getRelativePage(1), true);
                return;
        }
    }
}

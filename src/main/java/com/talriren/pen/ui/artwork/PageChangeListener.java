/*
 * Page change listener for two kinds of owner, selected by kind, with each branch casting owner to
 * the type it expects. Kind 0 treats owner as an ArtworkDetailActivity and, in wide landscape,
 * hides its relative container while a page is moving. Any other kind treats owner as
 * BannerControls. It pauses and resumes banner auto-scroll, wraps the page index so the banner
 * loops, and writes an "n/total" subtitle.
 */
package com.talriren.pen.ui.artwork;

import android.view.View;
import android.widget.TextView;

import app.databinding.OnboardingBinding;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.home.BannerControls;
import com.talriren.pen.ui.widget.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.Locale;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object owner;

    public PageChangeListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (kind) {
            case 0:
                return;
            default:
                BannerControls home = (BannerControls) owner;
                // When the pager reaches the idle state 0, the next auto-scroll is scheduled 5 s
                // later; any other state cancels the pending scroll. Nothing changes while the
                // owner reports isScrolling.
                if (!home.isScrolling) {
                    OnboardingBinding binding = home.binding;
                    binding.bannerPager.setScrollState(state);
                    if (state == 0) {
                        AutoScrollViewPager viewPager = binding.bannerPager;
                        viewPager.scrollHandler.postDelayed(viewPager.scrollRunnable, 5000L);
                    } else {
                        AutoScrollViewPager viewPager = binding.bannerPager;
                        viewPager.scrollHandler.removeCallbacks(viewPager.scrollRunnable);
                    }
                }
                return;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            case 0:
                ArtworkDetailBaseActivity activity = (ArtworkDetailActivity) owner;
                if (DrawingViewUtils.isLandscapeWide(activity)) {
                    // The container is visible only while the page rests exactly in place (0 px
                    // offset).
                    activity.binding.relativeContainer.setVisibility(positionOffsetPixels == 0 ? View.VISIBLE : View.GONE);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 0:
                return;
            default:
                boolean rtl = DrawingViewUtils.isRtlLocale();
                Object obj = owner;
                // Wrap-around without animation: in RTL, page 0 jumps to items×2; otherwise a
                // position at or past items×2 moves back by one item count (4 items: 8 → 4) and
                // returns before the subtitle is touched.
                if (rtl) {
                    if (position == 0) {
                        BannerControls home = (BannerControls) obj;
                        home.binding.bannerPager.setCurrentItem(home.items.size() * 2, false);
                    }
                } else {
                    BannerControls home = (BannerControls) obj;
                    if (position >= home.items.size() * 2) {
                        home.binding.bannerPager.setCurrentItem(position - home.items.size(), false);
                        return;
                    }
                }
                BannerControls home = (BannerControls) obj;
                TextView textView = home.binding.subtitle;
                Locale locale = Locale.getDefault();
                ArrayList arrayList = home.items;
                // Shows the 1-based index within one cycle of items, so 4 items at position 6 give
                // "3/4"; the modulo needs a non-empty list.
                textView.setText(String.format(locale, "%d/%d", position % arrayList.size() + 1, arrayList.size()));
                return;
        }
    }
}

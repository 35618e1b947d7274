/*
 * Keeps the bottom bar, view pager and drawer in step with the TabLayout. Selecting a tab repaints
 * every bottom bar view with selected or default icons, colors and text styles, then moves the
 * pager to that tab without animation and marks the matching drawer row. Reselecting the current
 * tab asks the shown fragment to refresh when it implements FeedRefreshListener. pagerAdapter must
 * be set before a tab is selected, since onTabSelected reads its icon arrays directly.
 */
package com.talriren.pen.ui.main;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;

import compat.ColorUtils;
import androidx.fragment.app.Fragment;
import tabs.FeedRefreshListener;

public final class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public MainTabSelectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        MainActivity mainActivity = this.activity;
        MainTabsAdapter mainTabsAdapter = mainActivity.pagerAdapter;
        if (mainTabsAdapter != null) {
            Fragment fragment = mainTabsAdapter.k(mainActivity.binding.viewPager.getCurrentItem());
            if (fragment instanceof FeedRefreshListener) {
                ((FeedRefreshListener) fragment).refresh();
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        MainActivity mainActivity = this.activity;
        // Every page view is restyled, not just the old and new tabs, so each pass leaves exactly
        // one selected look.
        for (int i = 0; i < mainActivity.pageViews.size(); i++) {
            View view = (View) mainActivity.pageViews.get(i);
            if (view != null) {
                ImageView imageView = view.findViewById(R.id.main_bottom_bar_icon);
                TextView textView = view.findViewById(R.id.main_bottom_bar_text);
                int selectedIconRes;
                MainTabsAdapter mainTabsAdapter = mainActivity.pagerAdapter;
                if (i == mainActivity.tabLayout.getSelectedTabPosition()) {
                    // An index outside the typed array yields resource 0; getResourceId gives -1
                    // when the entry is not a resource.
                    if (i >= 0 && i < mainTabsAdapter.selectedIcons.length()) {
                        selectedIconRes = mainTabsAdapter.selectedIcons.getResourceId(i, -1);
                    } else {
                        selectedIconRes = 0;
                    }
                    imageView.setImageResource(selectedIconRes);
                    imageView.setColorFilter(ColorUtils.getColor(mainActivity, R.color.main_bottom_bar_selected_icon_color), PorterDuff.Mode.SRC_IN);
                    textView.setTextAppearance(R.style.TextAppearance_MainBottomBarTextDefault_Selected);
                } else {
                    if (i >= 0 && i < mainTabsAdapter.icons.length()) {
                        selectedIconRes = mainTabsAdapter.icons.getResourceId(i, -1);
                    } else {
                        selectedIconRes = 0;
                    }
                    imageView.setImageResource(selectedIconRes);
                    imageView.setColorFilter(ColorUtils.getColor(mainActivity, R.color.main_bottom_bar_default_icon_color), PorterDuff.Mode.SRC_IN);
                    textView.setTextAppearance(R.style.TextAppearance_MainBottomBarTextDefault);
                }
                float f = mainActivity.getResources().getConfiguration().fontScale;
                // Caps the effective text scale at 1.3: at font scale 1.5 a 30 px size becomes 30
                // / 1.5 * 1.3 = 26 px.
                if (f > 1.3f) {
                    textView.setTextSize(0, (textView.getTextSize() / f) * 1.3f);
                }
            }
        }
        mainActivity.updateIconTint();
        int position = tab.getPosition();
        DrawerViews drawerViews = mainActivity.drawerViews;
        if (drawerViews != null) {
            drawerViews.tabPosition = position;
        }
        // Passing false jumps without a smooth scroll; when the page changes, ViewPager calls the
        // page change listener's onPageSelected.
        mainActivity.binding.viewPager.setCurrentItem(position, false);
        if (mainActivity.drawerAdapter != null) {
            // The drawer receives the tab position as its row index.
            mainActivity.drawerAdapter.selectItem(position);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

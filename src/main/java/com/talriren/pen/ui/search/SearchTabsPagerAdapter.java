/*
 * Supplies the fragment for each search result tab in a ViewPager2. The owning
 * SearchTabsFragment's settingEnabled picks one of two layouts. When it is set, titles come from
 * the child-account array and only the coloring and live drawing fragments are built. Otherwise
 * titles come from the full array and all six tab fragments are built. The fragments are created
 * on the first request and reused after that. The tab at initialTab receives initialSubTab
 * whenever it is requested.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;

import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import app.prefs.PenLog;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public final class SearchTabsPagerAdapter extends vellalor.viewpager2.adapter.BaseFragmentStateAdapter {

    /**
     * Set after the first call to c, so the tab fragments are built once per adapter.
     */
    public boolean initialized;
    public final SearchTabsFragment searchTabsFragment;
    public final List<String> tabTitles;

    public ArtworkSearchFragment firstTabFragment;
    public ColoringSearchFragment secondTabFragment;
    public SearchLiveDrawingFragment thirdTabFragment;
    public ArtworkSearchFragment fourthTabFragment;
    public ArtistSearchFragment fifthTabFragment;
    public SearchResultFragment sixthTabFragment;

    public SearchTabsPagerAdapter(SearchTabsFragment fragment, FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        searchTabsFragment = fragment;
        // The length of the chosen title array also sets the tab count returned by getItemCount.
        tabTitles = searchTabsFragment.settingEnabled ?
                Arrays.asList(fragment.getResources().getStringArray(R.array.search_result_for_child_account_array)) :
                Arrays.asList(fragment.getResources().getStringArray(R.array.search_result_for_all_array));

    }

    @Override
    public final Fragment c(int position) {
        if (!initialized) {
            PenLog.logDebug(SearchTabsFragment.class.getName(), PLog.LogCategory.COMMON, "init");

            secondTabFragment = new ColoringSearchFragment();
            thirdTabFragment = new SearchLiveDrawingFragment();

            if (!searchTabsFragment.settingEnabled) {
                firstTabFragment = new ArtworkSearchFragment();
                // searchType 0 here and 1 on the fourth fragment tell the two artwork lists apart.
                firstTabFragment.searchType = 0;
                fourthTabFragment = new ArtworkSearchFragment();
                fourthTabFragment.searchType = 1;
                fifthTabFragment = new ArtistSearchFragment();
                sixthTabFragment = new SearchResultFragment();

                // The pending Welnetix state is applied only in the full tab set, after its fragments
                // exist.
                Bundle arguments = searchTabsFragment.getArguments();
                if (arguments != null) {
                    State pendingState = arguments.getParcelable("SEARCH_TAB_FRAGMENT_BUNDLE_WELNETIX_STATE");
                    if (pendingState != null) {
                        searchTabsFragment.applyPendingState(pendingState);
                    }
                }
            }

            initialized = true;
        }

        // A position of -1 never matches, which removes that tab from the child-account layout.
        // Example: with settingEnabled, 0 is coloring and 1 is live drawing. Without it, 0 is
        // popular artwork, 1 coloring, 2 live drawing, 3 latest artwork and 4 artist.
        int popularPosition = searchTabsFragment.settingEnabled? -1 : 0;
        int coloringPosition = searchTabsFragment.settingEnabled? 0 : 1;
        int liveDrawingPosition = searchTabsFragment.settingEnabled? 1 : 2;
        int latestPosition = searchTabsFragment.settingEnabled? -1 : 3;
        int artistPosition = searchTabsFragment.settingEnabled? -1 : 4;

        if (position == popularPosition) {
            // Only the tab equal to initialTab takes initialSubTab as its selected sub-tab.
            if (position == searchTabsFragment.initialTab) {
                firstTabFragment.selectedTab = searchTabsFragment.initialSubTab;
            }
            return firstTabFragment;
        } else if (position == coloringPosition) {
            if (position == searchTabsFragment.initialTab) {
                secondTabFragment.selectedTab = searchTabsFragment.initialSubTab;
            }
            return secondTabFragment;
        } else if (position == liveDrawingPosition) {
            if (position == searchTabsFragment.initialTab) {
                thirdTabFragment.selectedTab = searchTabsFragment.initialSubTab;
            }
            return thirdTabFragment;
        } else if (position == latestPosition) {
            if (position == searchTabsFragment.initialTab) {
                fourthTabFragment.selectedTab = searchTabsFragment.initialSubTab;
            }
            return fourthTabFragment;
        } else if (position == artistPosition) {
            return fifthTabFragment;
        }

        // Any position not matched above, such as 5 in the full layout, gets the sixth fragment.
        return sixthTabFragment;
    }

    @Override
    public final int getItemCount() {
        // A null title list gives zero tabs.
        return tabTitles != null ? tabTitles.size() : 0;
    }
}

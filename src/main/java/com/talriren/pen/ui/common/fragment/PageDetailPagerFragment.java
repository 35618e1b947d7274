/*
 * Base for page detail screens that host tabs. It keeps whether it is the current page of the main
 * pager across recreation, and it exposes its app bar to the tab adapter through getAppBarLayout.
 */
package com.talriren.pen.ui.common.fragment;

import android.os.Bundle;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talriren.pen.common.tools.PenUpApp;

import app.account.SsoAccountManager;

import androidx.fragment.app.Fragment;

public abstract class PageDetailPagerFragment extends Fragment {
    public boolean isCurrentOnMainViewpager;
    public boolean isPopularTab;
    public boolean isLiveDrawingEnabled;
    public TabLayout tabLayout;
    public int selectedTab;

    public enum TAB {
        POPULAR, LATEST
    }

    public enum FEED_TYPE {
        COLORING, LIVE_DRAWING
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base Fragment receives no saved state here, while this class still reads its own
        // flag from savedInstanceState below.
        super.onCreate(null);

        // Takes the account's child-mode value, read once on each creation.
        isLiveDrawingEnabled = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode();

        if (savedInstanceState != null) {
            isCurrentOnMainViewpager = savedInstanceState.getBoolean("is_current_fragment_on_main_viewpager");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_current_fragment_on_main_viewpager", isCurrentOnMainViewpager);
    }

    public abstract AppBarLayout getAppBarLayout();
}

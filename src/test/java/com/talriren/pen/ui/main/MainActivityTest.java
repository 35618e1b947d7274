package com.talriren.pen.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talriren.pen.ui.coloring.ColoringTabsFragment;
import com.talriren.pen.ui.livedrawing.LiveDrawingTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pen main screen, opened as SplashActivity.gotoMainActivity opens it, by a guest. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void guestTabsSwitchPagesAndHomeListsTheServersCards() throws Exception {
        MainActivity activity = AppStart.mainScreen();

        // A guest has no feed tab: home, coloring, live drawing, one tab a page.
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals(3, activity.tabLayout.getTabCount());
        activity.selectTab(2);
        AppStart.settle();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.pagerAdapter.getItem(2) instanceof LiveDrawingTabsFragment);
        activity.selectTab(1);
        AppStart.settle();
        assertTrue(activity.pagerAdapter.getItem(activity.binding.viewPager.getCurrentItem()) instanceof ColoringTabsFragment);
        activity.selectTab(0);
        AppStart.settle();
        assertEquals(0, activity.binding.viewPager.getCurrentItem());

        // Home's cards come from the local server's card list (two seeded cards).
        assertTrue(activity.homeFragment.homeAdapter.getDataCount() >= 2);
    }
}

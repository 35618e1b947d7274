/*
 * Drives the main screen's menu into the apps list, then from a list row into that app's page, and
 * checks what each screen loaded from the local server. openApps clicks the menu item, follows the
 * activity that click started and takes the list fragment from that activity's fragment container,
 * so each test starts from a fresh main screen.
 */
package com.talriren.pen.ui.appsforpenup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The apps list, opened from the main screen's menu, and an app's page; the local server lists one seeded app. */
@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    /**
     * Returns the fragment found in the list activity's fragment container; the cast throws if
     * some other fragment type sits there.
     */
    private static AppListFragment openApps(MainActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.apps_for_penup);
        AppListActivity apps = AppStart.follow(main, AppListActivity.class);
        return (AppListFragment) apps.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void menuOpensAppsListingTheServersApps() throws Exception {
        AppListFragment list = openApps(AppStart.mainScreen());
        // One data row and no empty state means the seeded app was loaded, rather than an empty
        // response.
        assertEquals(1, list.adapter.getDataCount());
        assertFalse(list.adapter.showEmptyState);
    }

    @Test
    public void anAppRowOpensItsPageWithTheArtworksPostedFromIt() throws Exception {
        AppListFragment list = openApps(AppStart.mainScreen());
        RecyclerView rows = list.recyclerView;
        // The row is found by getItemCount() rather than getDataCount(), so the last position is
        // reached even if the adapter counts other rows ahead of the data; with one app, that is
        // its row.
        AppStart.tap(rows.findViewHolderForAdapterPosition(list.adapter.getItemCount() - 1).itemView);

        AppDetailActivity detail = AppStart.follow(list.getActivity(), AppDetailActivity.class);
        // The detail's pager carries the tapped app's client id, and its popular tab, built fresh
        // here, loads one artwork.
        assertEquals("100000000000701", detail.getPagerAdapter().clientId);
        assertEquals(1, detail.getPagerAdapter().createPopularFragment().adapter.getDataCount());
    }
}

package com.talriren.pen.ui.appsforpenup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The apps list, opened from the main screen's menu; the local server lists no apps yet. */
@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    @Test
    public void menuOpensAppsAndAnUnreadableListShowsTheEmptyState() throws Exception {
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.apps_for_penup);
        AppListActivity apps = AppStart.follow(main, AppListActivity.class);

        AppListFragment list = (AppListFragment) apps.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(0, list.adapter.getDataCount());
        assertTrue(list.adapter.showEmptyState);
    }
}

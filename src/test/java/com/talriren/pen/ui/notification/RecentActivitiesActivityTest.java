package com.talriren.pen.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recent activities (notifications), opened from the main screen's menu, with none on the server. */
@RunWith(RobolectricTestRunner.class)
public class RecentActivitiesActivityTest {

    @Test
    public void menuOpensRecentActivitiesWithTheEmptyMessage() throws Exception {
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.activity);
        RecentActivitiesActivity recent = AppStart.follow(main, RecentActivitiesActivity.class);

        assertEquals(recent.getString(R.string.empty_recent_activity_title), recent.mFragment.emptyText);
        assertEquals(0, recent.mFragment.adapter.getDataCount());
    }
}

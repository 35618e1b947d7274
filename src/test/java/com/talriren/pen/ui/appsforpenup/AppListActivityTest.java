package com.talriren.pen.ui.appsforpenup;

import static org.robolectric.Shadows.shadowOf;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The apps list, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    @Test
    public void menuOpensApps() throws Exception {
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.apps_for_penup);
        AppListActivity apps = AppStart.follow(main, AppListActivity.class);
        System.out.println("apps " + apps);
    }
}

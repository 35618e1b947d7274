package com.talriren.pen.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The pen main screen, opened as SplashActivity.gotoMainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchPages() throws Exception {
        MainActivity activity = AppStart.mainScreen();
        System.out.println("tabs " + activity.tabLayout.getTabCount() + " pages " + activity.pagerAdapter.getCount());
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            activity.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment f = activity.pagerAdapter.getItem(activity.binding.viewPager.getCurrentItem());
            System.out.println("tab " + i + " -> " + f.getClass().getName() + " view " + f.getView());
        }
    }
}

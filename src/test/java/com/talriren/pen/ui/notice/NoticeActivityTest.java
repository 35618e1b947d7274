package com.talriren.pen.ui.notice;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notices list, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void menuOpensNotices() throws Exception {
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.notice);
        NoticeActivity notices = AppStart.follow(main, NoticeActivity.class);
        assertNotNull(notices.contentFragment);
        System.out.println("notice view " + notices.contentFragment.getView());
    }
}

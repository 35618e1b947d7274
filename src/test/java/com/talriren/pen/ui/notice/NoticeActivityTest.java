package com.talriren.pen.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notices list, opened from the main screen's menu; the local server holds no notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void menuOpensNoticesAndAnEmptyListShowsTheEmptyState() throws Exception {
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.notice);
        NoticeActivity notices = AppStart.follow(main, NoticeActivity.class);

        assertEquals(notices.getString(R.string.error_dialog_title_notice), notices.getSupportActionBar().getTitle().toString());
        assertEquals(0, notices.contentFragment.adapter.getDataCount());
        assertTrue(notices.contentFragment.adapter.showEmptyState);
    }
}

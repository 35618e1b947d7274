/*
 * Tests that open the notice list from the main menu, check its title and its one row, then tap
 * that row. The notice's detail must show the notice's title and load its page from the local
 * server, whose base address the pen.server system property holds.
 */
package com.talriren.pen.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.NoticeViewHolder;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notices list, opened from the main screen's menu, and a notice's page; the local server holds one seeded notice. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    private static NoticeActivity openNotices(MainActivity main) throws Exception {
        // clickMenuItem fires the item as a tap would, and follow starts the screen it launched.
        shadowOf(main).clickMenuItem(R.id.notice);
        return AppStart.follow(main, NoticeActivity.class);
    }

    @Test
    public void menuOpensNoticesListingTheServersNotices() throws Exception {
        NoticeActivity notices = openNotices(AppStart.mainScreen());

        assertEquals(notices.getString(R.string.error_dialog_title_notice), notices.getSupportActionBar().getTitle().toString());
        assertEquals(1, notices.contentFragment.adapter.getDataCount());
        // With one row, the adapter shows no empty state.
        assertFalse(notices.contentFragment.adapter.showEmptyState);
    }

    @Test
    public void aNoticeRowOpensItsPage() throws Exception {
        NoticeActivity notices = openNotices(AppStart.mainScreen());
        RecyclerView list = notices.contentFragment.recyclerView;
        // noticeList is the part of the row that takes the tap.
        AppStart.tap(((NoticeViewHolder) list.findViewHolderForAdapterPosition(0)).noticeList);

        NoticeDetailActivity detail = AppStart.follow(notices, NoticeDetailActivity.class);
        assertEquals("Welcome", detail.binding.titleText.getText().toString());
        // The expected address is pen.server plus the file path, so the web view loaded the file
        // the local server serves.
        assertEquals(System.getProperty("pen.server") + "/painting/v1/file/seed-notice.html",
                shadowOf(detail.binding.webView).getLastLoadedUrl());
    }
}

/*
 * Tests that open recent activities from the main menu. As a guest, the screen shows an empty
 * message and no rows. Signed in, the seeded comment appears as a row that opens the commented
 * artwork on its comments panel. Picking the favourites filter empties the list.
 */
package com.talriren.pen.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.RecentActivityViewHolder;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.ArtworkDetailActivityTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recent activities (notifications), opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class RecentActivitiesActivityTest {

    @After
    public void signOut() {
        // Runs after every test, so no sign-in leaks into the next test.
        SignedInUser.signOut();
    }

    @Test
    public void menuOpensRecentActivitiesWithTheEmptyMessage() throws Exception {
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.activity);
        RecentActivitiesActivity recent = AppStart.follow(main, RecentActivitiesActivity.class);

        // A guest gets no activities, so the fragment holds the empty-message text and an adapter
        // with zero rows.
        assertEquals(recent.getString(R.string.empty_recent_activity_title), recent.mFragment.emptyText);
        assertEquals(0, recent.mFragment.adapter.getDataCount());
    }

    @Test
    public void aCommentNotificationOpensTheCommentedArtworkOnItsCommentsPanel() throws Exception {
        // Mina's Sunrise has Joon's seeded comment.
        SignedInUser.signIn("seed-token-mina");
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.activity);
        RecentActivitiesActivity recent = AppStart.follow(main, RecentActivitiesActivity.class);
        RecyclerView list = recent.mFragment.recyclerView;
        RecentActivityViewHolder row = null;
        // Scans the laid-out children for the first RecentActivityViewHolder and skips holders of
        // other types. If none is found, row stays null and the tap below throws.
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof RecentActivityViewHolder) {
                row = (RecentActivityViewHolder) list.getChildViewHolder(list.getChildAt(i));
            }
        }
        AppStart.tap(row.contentContainer);
        AppStart.settle();

        Intent opened = shadowOf(recent).getNextStartedActivity();
        // Drains started intents until one names ArtworkDetailActivity. If none does, opened ends
        // null and the next line fails.
        while (opened != null && (opened.getComponent() == null || !opened.getComponent().getClassName().equals(ArtworkDetailActivity.class.getName()))) {
            opened = shadowOf(recent).getNextStartedActivity();
        }
        // The -1 default tells a missing extra apart from panel 1, the comments panel.
        assertEquals(1, opened.getIntExtra("panel", -1));
        Bundle artwork = opened.getBundleExtra("artwork");
        // The bundle needs the app's class loader before it can unparcel an ArtworkItem.
        artwork.setClassLoader(ArtworkItem.class.getClassLoader());
        assertEquals("Sunrise", ((ArtworkItem) artwork.getParcelable("artworkItemInfo")).getTitle());
    }

    @Test
    public void theFavouritesFilterListsNoComment() throws Exception {
        // Mina's only activity is Joon's seeded comment on Sunrise.
        SignedInUser.signIn("seed-token-mina");
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.activity);
        RecentActivitiesActivity recent = AppStart.follow(main, RecentActivitiesActivity.class);
        // One row before filtering: the seeded comment.
        assertEquals(1, recent.mFragment.adapter.getDataCount());

        // The filter above the list: Favourites.
        AppStart.tap(recent.mBinding.appBarIndicatorLayout.getSpinner());
        // The spinner's choices show in a popup whose content is a ListView. Row 2 is Favourites,
        // as the check below confirms.
        ArtworkDetailActivityTest.tapRow((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 2);
        AppStart.settle();

        assertEquals("Favourites", recent.mBinding.appBarIndicatorLayout.getSelectedItem());
        // A comment is no favourite, so the filtered list holds no rows.
        assertEquals(0, recent.mFragment.adapter.getDataCount());
    }
}

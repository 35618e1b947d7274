/*
 * Opens artwork 100000000000201 in the detail screen and waits until its current item is set. It
 * then scrolls the remix header into view, taps it and follows into the remix list. There it polls
 * the pager adapter's feeds: firstFragment is used as Popular, secondFragment as the newest list.
 * `agree` runs before each test and `signOut` after it, so no session carries into the next test.
 * `popularOf` repeats the open-and-wait path, so a second call reloads the Popular feed from the
 * server.
 */
package com.talriren.pen.ui.remix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.ArtworkDetailActivityTest;
import com.talriren.pen.ui.artwork.ArtworkDetailPagerFragment;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;
import com.talriren.pen.ui.post.PostArtworkActivity;
import com.talriren.pen.ui.post.PostArtworkActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The remixes of an artwork, opened from its detail's remix header. */
@RunWith(RobolectricTestRunner.class)
public class RemixedArtworkListActivityTest {

    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void remixHeaderListsTheArtworksRemixes() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ArtworkDetailActivity detail = ArtworkDetailActivityTest.open(new Intent().putExtra("artworkId", "100000000000201"));
        // Up to 1000 rounds, each moving the looper clock forward 100 ms and sleeping 20 ms for
        // background work. It stops once the detail's current item is set, and the page is read
        // only after that.
        for (int i = 0; i < 1000 && detail.getCurrentArtworkItem() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        ArtworkDetailPagerFragment page = (ArtworkDetailPagerFragment) detail.artworkController.k(0);

        // Sunrise has three remixes: its remix section shows them, and its header opens the list.
        assertEquals(android.view.View.VISIBLE, page.binding.userHeader.remixLayout.getVisibility());
        // The user scrolls the page down to the remix section.
        android.view.View header = page.binding.userHeader.remixHeaderLayout;
        // With immediate true, this scrolls the parents at once so the header is on screen before
        // the tap, as a user's scroll would bring it.
        header.requestRectangleOnScreen(new android.graphics.Rect(0, 0, header.getWidth(), header.getHeight()), true);
        AppStart.settle();
        AppStart.tap(header);
        RemixedArtworkListActivity remixes = AppStart.follow(detail, RemixedArtworkListActivity.class);

        boolean found = false;
        StringBuilder titles = new StringBuilder();
        // Up to 50 settle rounds, each scanning both feeds and stopping once the expected remix
        // title appears. Titles pile up across rounds, so the string may repeat; the check below
        // only needs a title to be present or absent.
        for (int i = 0; i < 50 && !found; i++) {
            ArtworkFeedFragment newest = remixes.pagerAdapter.secondFragment;
            ArtworkFeedFragment popular = remixes.pagerAdapter.firstFragment;
            for (ArtworkFeedFragment list : new ArtworkFeedFragment[]{newest, popular}) {
                if (list != null && list.loadedItems != null) {
                    for (Object item : list.loadedItems) {
                        found |= "Sunrise, again".equals(((ArtworkItem) item).getTitle());
                        titles.append(((ArtworkItem) item).getTitle()).append(';');
                    }
                }
            }
            AppStart.settle();
        }
        assertTrue(found);
        // Only remixes: the page's other neighbours are not among them.
        assertFalse(titles.toString(), titles.toString().contains("Sea;"));
        // The app bar shows the title over the tabs; the pager fills the page above the remix button, which starts a remix.
        assertTrue(remixes.findViewById(com.privivik.pen.R.id.toolbar).isShown());
        assertEquals(remixes.getString(com.privivik.pen.R.string.remixes), remixes.getSupportActionBar().getTitle().toString());
        // The pager must be taller than half the window, e.g. more than 500 px in a 1000 px decor
        // view.
        assertTrue(remixes.binding.pager.getHeight() > remixes.getWindow().getDecorView().getHeight() / 2);
        AppStart.tap(remixes.binding.actionButton);
        // The remix is drawn over the artwork and goes on to the post form.
        SpenProDrawingActivity drawing = AppStart.follow(remixes, SpenProDrawingActivity.class);
        // The drawing screen receives the source artwork as the bundle extra "artwork".
        assertNotNull(drawing.getIntent().getBundleExtra("artwork"));
        // Waits for the brushes before strokeAndPost draws. Following to the post form then shows
        // that posting leads there.
        AppStart.brushesLoaded(drawing);
        AppStart.follow(PostArtworkActivityTest.strokeAndPost(drawing, "Drawing"), PostArtworkActivity.class);
    }

    @Test
    public void popularTabListsTheFavouritedRemixFirst() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ArtworkDetailActivity detail = ArtworkDetailActivityTest.open(new Intent().putExtra("artworkId", "100000000000201"));
        ArtworkFeedFragment popular = popularOf(detail);
        // popularOf guarantees three items, so last is 2.
        int last = popular.loadedItems.size() - 1;
        ArtworkItem oldest = (ArtworkItem) popular.loadedItems.get(last);
        // The oldest item must not already be first, or the final check would prove nothing.
        assertFalse(oldest.getId().equals(((ArtworkItem) popular.loadedItems.get(0)).getId()));
        // The user scrolls to the oldest remix and taps it twice: it becomes a favourite.
        popular.recyclerView.scrollToPosition(popular.adapter.headerCount + last);
        AppStart.settle();
        android.view.View row = popular.recyclerView.findViewHolderForAdapterPosition(popular.adapter.headerCount + last).itemView;
        AppStart.tap(row);
        AppStart.tap(row);
        AppStart.settle();
        assertTrue(oldest.isFavorite());

        // Opened again, the Popular tab lists it first.
        assertEquals(oldest.getId(), ((ArtworkItem) popularOf(detail).loadedItems.get(0)).getId());
    }

    /** The remix list opened from the detail's remix header, its Popular tab once loaded. */
    private static ArtworkFeedFragment popularOf(ArtworkDetailActivity detail) throws Exception {
        // Same wait as in the first test: up to 1000 rounds of 100 ms looper time plus a 20 ms
        // sleep.
        for (int i = 0; i < 1000 && detail.getCurrentArtworkItem() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        android.view.View header = ((ArtworkDetailPagerFragment) detail.artworkController.k(0)).binding.userHeader.remixHeaderLayout;
        header.requestRectangleOnScreen(new android.graphics.Rect(0, 0, header.getWidth(), header.getHeight()), true);
        AppStart.settle();
        AppStart.tap(header);
        RemixedArtworkListActivity remixes = AppStart.follow(detail, RemixedArtworkListActivity.class);
        // Up to 50 settle rounds, until Popular exists, has loaded, and holds at least three
        // items. The next line then requires exactly three.
        for (int i = 0; i < 50 && (remixes.pagerAdapter.firstFragment == null || remixes.pagerAdapter.firstFragment.loadedItems == null
                || remixes.pagerAdapter.firstFragment.loadedItems.size() < 3); i++) {
            AppStart.settle();
        }
        assertEquals(3, remixes.pagerAdapter.firstFragment.loadedItems.size());
        return remixes.pagerAdapter.firstFragment;
    }
}

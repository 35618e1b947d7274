/*
 * Tests that sign in a seeded artist, open the first page of the live-drawing tab's list, and act
 * on the page's detail: favouriting it from the menu, and posting a comment from its comment tab.
 * Each test polls AppStart.settle until the server's answer reaches the screen, up to 100 rounds
 * of at least one second each. The After method signs out so the next test starts as a guest.
 */
package com.talriren.pen.ui.livedrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.pen.R;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageCommentListFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user's live-drawing page detail: favourite and comments. */
@RunWith(RobolectricTestRunner.class)
public class LiveDrawingPageDetailActivityTest {
    @After
    public void signOut() {
        // Runs after every test, so the next test's main screen starts as a guest.
        SignedInUser.signOut();
    }

    /** The signed-in main screen's live drawing tab (its fourth), then the first page of its list. */
    private static LiveDrawingPageDetailActivity openPage() throws Exception {
        MainActivity main = AppStart.mainScreen();
        // Index 3 is the fourth tab. For a signed-in user the feed tab sits at index 1, which
        // pushes live drawing one place along.
        AppStart.tap(main.tabLayout.getTabAt(3).view);
        AppStart.settle();
        // The tab's page list lives in pendingFragment. Its first row is the page to open.
        RecyclerView pages = main.liveDrawingFragment.pendingFragment.recyclerView;
        AppStart.tap(pages.findViewHolderForAdapterPosition(0).itemView);
        return AppStart.follow(main, LiveDrawingPageDetailActivity.class);
    }

    @Test
    public void pageIsFavouritedFromItsDetail() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        LiveDrawingPageDetailActivity page = openPage();

        // clickMenuItem fires the menu item as a tap on it would.
        shadowOf(page).clickMenuItem(R.id.favorite_artwork);
        // The favourite is set once the server answers. The loop stops early when it is set, and
        // after 100 rounds the assertion reports the failure.
        for (int i = 0; i < 100 && !page.currentPage.isFavorite(); i++) {
            AppStart.settle();
        }
        assertTrue(page.currentPage.isFavorite());
        // A count of one means this user's favourite is the page's only one.
        assertEquals(1, page.currentPage.getFavoriteCount());
    }

    @Test
    public void commentWrittenInTheCommentTabIsListed() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        LiveDrawingPageDetailActivity page = openPage();
        // currentPage stays null until the page detail has loaded, and the tabs need it.
        for (int i = 0; i < 100 && page.currentPage == null; i++) {
            AppStart.settle();
        }
        // tapTab draws frames while the social panel slides up, so the comment list is shown
        // before it is read.
        AppStart.tapTab(page, page.binding.tabLayout.commentTab.bottomTabLayout);
        LiveDrawingPageCommentListFragment list = page.binding.tabLayout.getCommentRecyclerFragment();

        com.talriren.pen.ui.comment.CommentView input = list.commentViewController.binding.commentView;
        input.getEditText().setText("Calm blues");
        AppStart.tap(input.positiveButton);
        // loadedItems is null or empty until the list reloads with the posted comment.
        for (int i = 0; i < 100 && (list.loadedItems == null || list.loadedItems.isEmpty()); i++) {
            AppStart.settle();
        }

        assertEquals(1, list.loadedItems.size());
        assertEquals("Calm blues", ((CommentItem) list.loadedItems.get(0)).getText());
        // The comment's artist is the signed-in user, so the post went out under that account.
        assertEquals("Mina", ((CommentItem) list.loadedItems.get(0)).getArtist().getName());
    }
}

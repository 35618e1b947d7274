package com.talriren.pen.ui.livedrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.pen.R;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.LiveDrawingBookItem;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageCommentListFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A signed-in user's live-drawing page detail: favourite and comments. */
@RunWith(RobolectricTestRunner.class)
public class LiveDrawingPageDetailActivityTest {
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    private static LiveDrawingPageDetailActivity openPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDrawingBookDetailActivity.class)
                .putExtra("book_item", new LiveDrawingBookItem("100000000000701", "Waves"));
        LiveDrawingBookDetailActivity book = Robolectric.buildActivity(LiveDrawingBookDetailActivity.class, intent).setup().get();
        AppStart.settle();
        RecyclerView pages = book.getSupportFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(R.id.list);
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 2000);
        pages.getChildAt(0).performClick();
        return AppStart.follow(book, LiveDrawingPageDetailActivity.class);
    }

    @Test
    public void pageIsFavouritedFromItsDetail() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        LiveDrawingPageDetailActivity page = openPage();

        shadowOf(page).clickMenuItem(R.id.favorite_artwork);
        for (int i = 0; i < 100 && !page.currentPage.isFavorite(); i++) {
            AppStart.settle();
        }
        assertTrue(page.currentPage.isFavorite());
        assertEquals(1, page.currentPage.getFavoriteCount());
    }

    @Test
    public void commentWrittenInTheCommentTabIsListed() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        LiveDrawingPageDetailActivity page = openPage();
        for (int i = 0; i < 100 && page.currentPage == null; i++) {
            AppStart.settle();
        }
        page.binding.tabLayout.commentTab.bottomTabLayout.performClick();
        // The panel slides up over the frames the screen draws; the tab's list shows once it rests.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            page.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        AppStart.settle();
        LiveDrawingPageCommentListFragment list = page.binding.tabLayout.getCommentRecyclerFragment();

        com.talriren.pen.ui.comment.CommentView input = list.commentViewController.binding.commentView;
        input.getEditText().setText("Calm blues");
        input.positiveButton.performClick();
        for (int i = 0; i < 100 && (list.loadedItems == null || list.loadedItems.isEmpty()); i++) {
            AppStart.settle();
        }

        assertEquals(1, list.loadedItems.size());
        assertEquals("Calm blues", ((CommentItem) list.loadedItems.get(0)).getText());
        assertEquals("Mina", ((CommentItem) list.loadedItems.get(0)).getArtist().getName());
    }
}

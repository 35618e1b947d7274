/*
 * Signs in with a seeded token, opens the main screen's Feed tab and checks the feed grid in four
 * tests. An account with no follows shows the empty state until it follows an artist and pulls to
 * refresh. A fresh post appears after a pull. A row's comment button opens the artwork detail on
 * panel 1. The drafts shortcut opens the draft list. post and pullDown are public helpers. post
 * sends an artwork through DefaultController and waits for its response. pullDown drags down over
 * the refresh layout with dispatched touch events, then ends the spinner animation by reflection.
 * The @After hook signs out, because sign-in state outlives each test.
 */
package com.talriren.pen.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.task.ServerResponse;

import com.privivik.pen.R;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.DefaultController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.HomeItem;
import com.talriren.pen.model.PostArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed tab of a signed-in artist. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void emptyFeedShowsItsMessageAndAfterAFollowPullToRefreshListsTheArtistsArtworks() throws Exception {
        MainActivity main = feedTab("seed-token-ara");
        FeedGridFragment grid = main.feedFragment.feedGridFragment;
        // A signed-in account with no artworks in its feed shows the empty state with the
        // no_artworks text.
        assertEquals(0, grid.adapter.getDataCount());
        assertTrue(grid.adapter.showEmptyState);
        assertEquals(main.getString(R.string.no_artworks), grid.emptyText);

        // Follow Mina from home's artist card data, through the app's follow request.
        ArtistItem mina = null;
        // Every home card of element type "AT" is scanned for the artist with the wanted user
        // name. If none matches, mina stays null and mina.getId() below throws a
        // NullPointerException.
        for (Object card : main.homeFragment.homeAdapter.getItems()) {
            if (card instanceof HomeItem && "AT".equals(((HomeItem) card).getElementType())) {
                for (BaseItem artist : ((HomeItem) card).getElementList()) {
                    if ("Mina".equals(((ArtistItem) artist).getUserName())) {
                        mina = (ArtistItem) artist;
                    }
                }
            }
        }
        // The follow goes through the app's own FollowLoader, so the server records it for the
        // signed-in account.
        FollowLoader follow = new FollowLoader(main, mina.getId());
        follow.follow(0, mina);
        AppStart.settle();
        // The finally block unfollows even when an assertion fails, which restores the seeded
        // follow state for other tests.
        try {
            pullDown(grid.swipeRefresh);
            AppStart.settle();
            // Mina's two seeded artworks, and any other test posted as Mina.
            assertTrue(grid.adapter.getDataCount() >= 2);
            assertFalse(grid.adapter.showEmptyState);
        } finally {
            follow.unfollow(1, mina);
            AppStart.settle();
        }
    }

    @Test
    public void feedTabShowsTheArtworksInItsRefreshLayoutAndAPullLoadsANewOne() throws Exception {
        MainActivity main = feedTab("seed-token-mina");
        FeedGridFragment grid = main.feedFragment.feedGridFragment;
        // Mina's own seeded artworks, and any other test posted as Mina, laid out in the window.
        int count = grid.adapter.getDataCount();
        assertTrue(count >= 2);
        // The grid must be the refresh layout's direct child for the layout to take the pull
        // gesture over it.
        assertSame(grid.swipeRefresh, grid.recyclerView.getParent());
        // A non-zero height and bound children show that the grid was laid out in the window, not
        // just filled with data.
        assertTrue(grid.recyclerView.getHeight() > 0);
        assertTrue(grid.recyclerView.getChildCount() > 0);

        // A null category id is sent as is. The pull below must then fetch exactly this one new
        // artwork.
        post("Pulled in", null);
        pullDown(grid.swipeRefresh);
        AppStart.settle();
        // Only this post was added between reading the count and the refresh, so the count grows
        // by exactly one.
        assertEquals(count + 1, grid.adapter.getDataCount());
    }

    @Test
    public void aFeedRowsCommentButtonOpensTheArtworkOnItsComments() throws Exception {
        MainActivity main = feedTab("seed-token-mina");
        FeedGridFragment grid = main.feedFragment.feedGridFragment;
        app.holder.ArtworkViewHolder row = (app.holder.ArtworkViewHolder) grid.recyclerView.findViewHolderForAdapterPosition(0);
        View comment = row.myFeedSocial.commentButton;
        // The button is scrolled fully on screen so the touch coordinates below fall inside the
        // window.
        comment.requestRectangleOnScreen(new android.graphics.Rect(0, 0, comment.getWidth(), comment.getHeight()), true);
        AppStart.settle();
        shadowOf(main).getNextStartedActivity(); // the main screen's notification permission request

        // The user's finger on the button's icon.
        View icon = row.myFeedSocial.commentButton.icon;
        // The tap point is the centre of the icon in window coordinates.
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        float x = at[0] + icon.getWidth() / 2f;
        float y = at[1] + icon.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t and the up event comes 50 ms later, which makes a
        // short tap rather than a long press.
        icon.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        icon.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock 300 ms runs the click handling the view posts after the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // This is the second started intent, because the first was taken off the queue above.
        android.content.Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(grid.adapter.getArtworkItem(0).getId(), detail.getStringExtra("artworkId"));
        // The default of 0 differs from the expected 1, so a missing extra fails the check.
        assertEquals(1, detail.getIntExtra("panel", 0));
    }

    @Test
    public void theFeedsDraftsShortcutOpensTheDrafts() throws Exception {
        MainActivity main = feedTab("seed-token-mina");
        // The permission request is taken off the queue so follow sees the drafts screen.
        shadowOf(main).getNextStartedActivity(); // the main screen's notification permission request

        AppStart.tap(main.feedFragment.feedGridFragment.binding.shortcut4);

        AppStart.follow(main, com.talriren.pen.ui.draft.DraftListActivity.class);
    }

    /** Signs in with the token and opens the main screen's Feed tab. */
    private static MainActivity feedTab(String token) throws Exception {
        SignedInUser.signIn(token);
        MainActivity main = AppStart.mainScreen();
        // Tab index 1 is the Feed tab.
        AppStart.tap(main.tabLayout.getTabAt(1).view);
        AppStart.settle();
        return main;
    }

    /** Posts an artwork as the signed-in artist, as the post screen's service sends it. */
    public static void post(String title, String categoryId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The image is written under a fixed name in the cache directory. REPLACE_EXISTING lets
        // repeated calls overwrite it.
        File image = new File(app.getCacheDir(), "pulled.png");
        // The seed image path is relative, so it resolves against the working directory of the
        // test run.
        Files.copy(new File("stubs/server/seed/sea.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The counter is incremented in the response callback and read by the wait loop below.
        AtomicInteger posted = new AtomicInteger();
        PostArtworkItem item = new PostArtworkItem(title, "", null, categoryId, new ArrayList<>(), null, true, null);
        item.setUri(Uri.fromFile(image));
        DefaultController poster = new DefaultController(app);
        poster.setRequestListener(new RequestCallback() {
            @Override
            public void onError2(int n, Object o, BaseController.Error error, String code) {
            }

            @Override
            public void onResponse2(int n, Object o, Url url, ServerResponse response) {
                posted.incrementAndGet();
            }
        });
        poster.startInsert(0, Artwork.POST_URL, item);
        // The loop runs up to 100 settle rounds and stops as soon as a response has been counted.
        for (int i = 0; i < 100 && posted.get() == 0; i++) {
            AppStart.settle();
        }
        // Asserting exactly 1, not merely more than 0, also catches a duplicated response.
        assertEquals(1, posted.get());
    }

    /**
     * A finger drawn down the window from the top of the refresh layout, then lifted, as the user
     * pulls: the events go to the window and reach the refresh layout through the views above it,
     * and it starts refreshing. Robolectric draws no frames, so the end of the spinner's settle
     * animation, which hands the pull to the refresh listener, is called as the last frame would.
     */
    public static void pullDown(SwipeRefreshLayout refresh) throws Exception {
        View window = refresh.getRootView();
        int[] at = new int[2];
        refresh.getLocationInWindow(at);
        float x = at[0] + refresh.getWidth() / 2f;
        // The finger starts 20 px below the top edge of the refresh layout.
        float y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart and 30 px each, drag the finger down 300 px. The up event lands
        // at the same final point.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 300, 0));
        // The layout must already count as refreshing here. Otherwise the drag did not reach it or
        // was too short.
        assertTrue(refresh.isRefreshing());
        // View.onAnimationEnd is protected, so it is reached by reflection and made accessible.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // mCircleView is a private field of SwipeRefreshLayout, so renaming it in the library
        // breaks this helper.
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        animationEnd.invoke(circle.get(refresh));
    }
}

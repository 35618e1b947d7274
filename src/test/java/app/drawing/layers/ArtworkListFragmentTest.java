/*
 * Signs in as a seeded user, posts 30 artworks through DefaultController and waits until every
 * post has answered. It then walks from the main screen through search and the category list to
 * the newest-artworks tab. That tab must show one full page of 30 with more available, and a
 * scroll far past its end must load more rows. The @After sign-out runs even when an assertion
 * fails, so the next test starts signed out.
 */
package app.drawing.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import app.task.ServerResponse;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.DefaultController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.PostArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.category.CategoryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivityTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.search.SearchActivity;
import com.talriren.pen.ui.search.SearchInitialFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.holder.CategoryViewHolder;
import com.talriren.pen.ui.main.SignedInUser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared artwork list: scrolling past its last row loads the server's next page. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkListFragmentTest {

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void scrollingPastTheLastRowLoadsTheNextPage() throws Exception {
        // Joon posts enough artworks that the newest list (30 a page on the server) has a second page.
        SignedInUser.signIn("seed-token-joon");
        Application app = RuntimeEnvironment.getApplication();
        File image = new File(app.getCacheDir(), "step.png");
        // Every post uploads the same seed image copied into the cache dir; REPLACE_EXISTING lets
        // a rerun overwrite the earlier copy.
        Files.copy(new File("stubs/server/seed/sea.png").toPath(), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        AtomicInteger posted = new AtomicInteger();
        // Only successful responses are counted and errors are dropped, so a failed post shows up
        // as a count short of 30 at the assertion.
        RequestCallback counter = new RequestCallback() {
            @Override
            public void onError2(int n, Object o, BaseController.Error error, String code) {
            }

            @Override
            public void onResponse2(int n, Object o, Url url, ServerResponse response) {
                posted.incrementAndGet();
            }
        };
        for (int i = 0; i < 30; i++) {
            PostArtworkItem post = new PostArtworkItem("Step " + i, "One of many", null, new ArrayList<>(), null, true, null);
            post.setUri(Uri.fromFile(image));
            // Each post gets its own controller, and all of them report to the one counter.
            DefaultController poster = new DefaultController(app);
            poster.setRequestListener(counter);
            poster.startInsert(0, Artwork.POST_URL, post);
        }
        // Settles at most 100 times and stops as soon as all 30 responses are in; the assertion
        // below fails if some never arrived.
        for (int i = 0; i < 100 && posted.get() < 30; i++) {
            AppStart.settle();
        }
        assertEquals(30, posted.get());

        // The main menu's search, the category list's "all content" row, then its newest tab.
        MainActivity main = AppStart.mainScreen();
        // Search is reached through the toolbar's overflow menu item with id R.id.search.
        BrushLibraryActivityTest.overflow((Toolbar) main.findViewById(R.id.toolbar), R.id.search);
        SearchActivity search = AppStart.follow(main, SearchActivity.class);
        RecyclerView categories = ((SearchInitialFragment) search.getSupportFragmentManager().findFragmentByTag("search_initial_fragment")).categoryFragment.recyclerView;
        AppStart.tap(((CategoryViewHolder) categories.findViewHolderForAdapterPosition(0)).rootView);
        CategoryActivity activity = AppStart.follow(search, CategoryActivity.class);
        // Tab index 1 is the newest tab, and the adapter exposes its fragment as secondFragment.
        AppStart.tap(activity.binding.tabLayout.getTabLayout().getTabAt(1).view);
        AppStart.settle();
        ArtworkFeedFragment newest = activity.adapter.secondFragment;
        // A count of 30 means one full page is loaded, and hasNext says the server reported
        // another.
        assertEquals(30, newest.adapter.getDataCount());
        assertTrue(newest.requestController.hasNext());

        // The huge scroll distance brings the last row on screen whatever the row height; the
        // settle after it lets the next page's response arrive.
        newest.recyclerView.scrollBy(0, 1000000);
        AppStart.settle();
        assertTrue(newest.adapter.getDataCount() > 30);
    }
}

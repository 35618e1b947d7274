package com.talriren.pen.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.CategoryViewHolder;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.feed.FeedFragmentTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;
import com.talriren.pen.ui.search.SearchActivity;
import com.talriren.pen.ui.search.SearchInitialFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category's artwork pages, opened from the search screen's category list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    /** The main screen's search menu item, then the category list's row at the given position. */
    private static CategoryActivity openFromSearch(MainActivity main, int row) throws Exception {
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0));
        SearchActivity search = AppStart.follow(main, SearchActivity.class);
        SearchInitialFragment initial = (SearchInitialFragment) search.getSupportFragmentManager().findFragmentByTag("search_initial_fragment");
        RecyclerView categories = initial.categoryFragment.recyclerView;
        categories.scrollToPosition(row);
        AppStart.settle();
        AppStart.tap(((CategoryViewHolder) categories.findViewHolderForAdapterPosition(row)).rootView);
        return AppStart.follow(search, CategoryActivity.class);
    }

    @Test
    public void allContentOpensWithItsTitleOnThePopularTabListingTheServersArtworks() throws Exception {
        MainActivity main = AppStart.mainScreen();
        // Position 0 is "all content"; the server's categories follow.
        CategoryActivity activity = openFromSearch(main, 0);
        assertEquals(activity.getString(R.string.all_content), activity.getSupportActionBar().getTitle().toString());
        // The popular tab comes first; each ranked element holds its artwork under "artwork"
        // (the seeded artworks and any other test posted).
        assertTrue(activity.adapter.firstFragment.adapter.getDataCount() >= 3);
    }

    @Test
    public void landscapeFromSearchPullsInTheArtworksPostedIntoIt() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        MainActivity main = AppStart.mainScreen();
        // Landscape is the server's first category.
        CategoryActivity landscape = openFromSearch(main, 1);
        assertEquals("Landscape", landscape.getSupportActionBar().getTitle().toString());
        ArtworkFeedFragment popular = landscape.adapter.firstFragment;
        int count = popular.adapter.getDataCount();

        FeedFragmentTest.post("Cliffs at noon", "100000000000501");
        FeedFragmentTest.post("Valley fog", "100000000000501");
        // The user's pull on the list the page shows (the popular tab), through the window.
        FeedFragmentTest.pullDown(popular.swipeRefresh);
        AppStart.settle();
        assertEquals(count + 2, popular.adapter.getDataCount());
    }

    /** Signed in, the user double-taps Landscape's last (oldest) popular artwork to favourite it: after a pull, Popular lists it first. */
    @Test
    public void popularTabPutsTheFavouritedArtworkFirst() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ArtworkFeedFragment popular = openFromSearch(AppStart.mainScreen(), 1).adapter.firstFragment;
        int last = popular.adapter.headerCount + popular.adapter.getDataCount() - 1;
        popular.recyclerView.scrollToPosition(last);
        AppStart.settle();
        android.view.View row = popular.recyclerView.findViewHolderForAdapterPosition(last).itemView;
        String oldest = ((com.talriren.pen.model.ArtworkItem) row.getTag(R.id.key_artwork)).getId();
        AppStart.tap(row);
        AppStart.tap(row);
        AppStart.settle();

        popular.recyclerView.scrollToPosition(0);
        AppStart.settle();
        FeedFragmentTest.pullDown(popular.swipeRefresh);
        AppStart.settle();
        assertEquals(oldest, ((com.talriren.pen.model.ArtworkItem) popular.adapter.getItems().get(0)).getId());
    }
}

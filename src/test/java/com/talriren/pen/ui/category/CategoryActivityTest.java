package com.talriren.pen.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.CategoryViewHolder;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.feed.FeedFragmentTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;
import com.talriren.pen.ui.search.SearchActivity;
import com.talriren.pen.ui.search.SearchInitialFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category's artwork pages: the "all content" entry, as CategoryListAdapter.openAllCategories opens it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void allContentOpensWithItsTitleOnThePopularTabListingTheServersArtworks() throws Exception {
        AppStart.agreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("category_name", RuntimeEnvironment.getApplication().getString(R.string.all_content));
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        AppStart.settle();
        assertEquals(activity.getString(R.string.all_content), activity.getSupportActionBar().getTitle().toString());
        // The popular tab comes first; each ranked element holds its artwork under "artwork"
        // (the three seeded artworks and any other test posted).
        assertTrue(activity.adapter.firstFragment.adapter.getDataCount() >= 3);
    }

    @Test
    public void landscapeFromSearchPullsInAnArtworkPostedIntoIt() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        AppStart.settle();
        SearchInitialFragment initial = (SearchInitialFragment) search.getSupportFragmentManager().findFragmentByTag("search_initial_fragment");
        RecyclerView categories = initial.categoryFragment.recyclerView;
        layOut(categories);
        // Position 0 is "all content"; the server's categories follow, Landscape first.
        ((CategoryViewHolder) categories.findViewHolderForAdapterPosition(1)).rootView.performClick();

        CategoryActivity landscape = AppStart.follow(search, CategoryActivity.class);
        assertEquals("Landscape", landscape.getSupportActionBar().getTitle().toString());
        landscape.binding.tabLayout.getTabLayout().getTabAt(1).select();
        AppStart.settle();
        ArtworkFeedFragment newest = landscape.adapter.secondFragment;
        int count = newest.adapter.getDataCount();
        FeedFragmentTest.post("Hills at noon", "100000000000501");
        layOut(newest.getView());
        FeedFragmentTest.pullDown(newest.swipeRefresh);
        AppStart.settle();
        assertEquals(count + 1, newest.adapter.getDataCount());
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}

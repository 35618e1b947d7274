package com.talriren.pen.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category's artwork pages: the "all content" entry, as CategoryListAdapter.openAllCategories opens it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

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
}

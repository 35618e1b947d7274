package com.talriren.pen.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.drawing.layers.ArtworkListFragment;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A tag's page, opened from the search screen's tags tab, lists the artworks the server holds
 * under that tag.
 */
@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {

    @Test
    public void tagPageListsItsArtworks() throws Exception {
        MainActivity main = AppStart.mainScreen();
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0));
        SearchActivity search = AppStart.follow(main, SearchActivity.class);
        search.binding.searchView.a.setText("sea");
        search.onEditorAction(search.binding.searchView.a, EditorInfo.IME_ACTION_SEARCH, null);
        AppStart.settle();
        // The tags tab, the sixth.
        search.searchResultFragment.tabsFragment.binding.viewPager.setCurrentItem(5, false);
        SearchResultFragment tags = search.searchResultFragment.tabsFragment.pagerAdapter.sixthTabFragment;
        for (int i = 0; i < 100 && tags.status != SearchBaseFragment.Status.HAS_RESULT; i++) {
            AppStart.settle();
        }
        RecyclerView rows = tags.listFragment.recyclerView;
        AppStart.tap(rows.findViewHolderForAdapterPosition(tags.listFragment.adapter.headerCount).itemView);

        TagActivity activity = AppStart.follow(search, TagActivity.class);
        assertEquals("sea", activity.tagName);
        boolean found = false;
        for (int i = 0; i < 50 && !found; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ArtworkListFragment && ((ArtworkListFragment<?>) fragment).loadedItems != null) {
                    for (Object item : ((ArtworkListFragment<?>) fragment).loadedItems) {
                        found |= "Sea".equals(((ArtworkItem) item).getTitle());
                    }
                }
            }
        }
        assertTrue(found);
        assertFalse(activity.isFinishing());
    }
}

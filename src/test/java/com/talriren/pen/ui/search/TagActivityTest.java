/*
 * Drives the app from the main screen through search into a tag page and checks what that page
 * loads and does. openSea is the shared path. It opens search from the toolbar and submits "sea".
 * It then switches the result pager to the tags tab, waits for results and taps the first tag row.
 * It returns the TagActivity that tap started, after checking its tag name. The @After hook signs
 * out after each test, so the follow test's sign-in does not carry into the next test.
 */
package com.talriren.pen.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.drawing.layers.ArtworkListFragment;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A tag's page, opened from the search screen's tags tab, lists the artworks the server holds
 * under that tag.
 */
@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {

    /**
     * Runs after every test, including ones that never signed in, so the static sign-in state
     * starts clean each time.
     */
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void tagPageListsItsArtworks() throws Exception {
        TagActivity activity = openSea();
        boolean found = false;
        // Polls up to 1000 rounds. Each round advances the paused main looper by 100 ms, then
        // sleeps 20 ms of real time so background loading can deliver. The loop stops as soon as a
        // matching item is seen. In the worst case that is 100 s of looper time and about 20 s of
        // wall time before the assertion fails.
        for (int i = 0; i < 1000 && !found; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // loadedItems stays null until a list fragment has loaded, so the null check skips
                // fragments still waiting. The cast to ArtworkItem below relies on every loaded
                // item being one.
                if (fragment instanceof ArtworkListFragment && ((ArtworkListFragment<?>) fragment).loadedItems != null) {
                    for (Object item : ((ArtworkListFragment<?>) fragment).loadedItems) {
                        // The |= keeps found true once any fragment lists an artwork titled
                        // exactly "Sea". equals is case-sensitive.
                        found |= "Sea".equals(((ArtworkItem) item).getTitle());
                    }
                }
            }
        }
        assertTrue(found);
        // The tag page must not have begun finishing while its list loaded.
        assertFalse(activity.isFinishing());
    }

    /** Signed in, the tag page's Follow menu item follows the tag. */
    @Test
    public void followMenuItemFollowsTheTag() throws Exception {
        // Signs in before the screens open, so the Follow item acts as it does for a signed-in
        // user; the @After hook undoes this.
        SignedInUser.signIn("seed-token-joon");
        TagActivity activity = openSea();
        // Lets the tag page finish its start-up work before the menu item is clicked.
        AppStart.settle();
        shadowOf(activity).clickMenuItem(R.id.follow);
        // Settles again so the follow request's answer can post its toast before it is read.
        AppStart.settle();

        assertNotNull(ShadowToast.getLatestToast());
        // The toast's text is read from the message TextView inside its custom view, whose id
        // comes from another package's R class.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.pridelor.data.R.id.message);
        // The expected text is the following-toast string formatted with the lowercase tag name,
        // so a page that followed a differently cased tag fails here.
        assertEquals(activity.getString(R.string.toast_following, "sea"), toast.getText().toString());
    }

    /** The search screen's tags tab, searched for "sea": its first tag's page. */
    private static TagActivity openSea() throws Exception {
        MainActivity main = AppStart.mainScreen();
        // performIdentifierAction returns true only if the toolbar menu holds and handles the
        // search item, so the test fails early otherwise.
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0));
        SearchActivity search = AppStart.follow(main, SearchActivity.class);
        // Text is set on the search view's inner field a and then submitted by calling
        // onEditorAction directly with the IME search action, as the keyboard's search key would.
        search.binding.searchView.a.setText("sea");
        search.onEditorAction(search.binding.searchView.a, EditorInfo.IME_ACTION_SEARCH, null);
        AppStart.settle();
        // The tags tab, the sixth.
        search.searchResultFragment.tabsFragment.binding.viewPager.setCurrentItem(5, false);
        // The sixth tab's fragment is read from the pager adapter's field; it must match index 5
        // chosen above, since setCurrentItem counts from zero.
        SearchResultFragment tags = search.searchResultFragment.tabsFragment.pagerAdapter.sixthTabFragment;
        // Waits up to 100 settle rounds for the tab to reach HAS_RESULT. If it never does, the
        // loop simply ends and the row lookup below fails instead.
        for (int i = 0; i < 100 && tags.status != SearchBaseFragment.Status.HAS_RESULT; i++) {
            AppStart.settle();
        }
        RecyclerView rows = tags.listFragment.recyclerView;
        // The first tag row sits at adapter position headerCount, after any header rows.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would make the tap throw.
        AppStart.tap(rows.findViewHolderForAdapterPosition(tags.listFragment.adapter.headerCount).itemView);

        // follow must yield the TagActivity that the tap started from the search screen.
        TagActivity activity = AppStart.follow(search, TagActivity.class);
        assertEquals("sea", activity.tagName);
        return activity;
    }
}

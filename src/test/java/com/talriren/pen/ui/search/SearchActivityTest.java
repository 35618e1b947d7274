/*
 * Tests the search screen. Each test opens it through the main screen's menu with `open`, drives
 * the search field through its editor action, and reads results from fields that the activity and
 * its fragments expose. History is stored in `PreferenceStores.searchHistory` under
 * key_search_history as a JSON array of strings, and that store is shared. `search` keeps its
 * queries out of it by turning showRecentSearches off. Result tests use `search` to pick a tab by
 * index and `waitForResult` to poll until that tab reports HAS_RESULT. `tapFirstRow` taps a row
 * after the list's headers, and the expected rows come from what the test server stores.
 */
package com.talriren.pen.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.prefs.PreferenceStores;

import com.pridelor.libbase.BaseApplication;
import com.privivik.pen.R;
import com.privivik.android.sdk.welnetix.WelnetixApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.PenServer;

/**
 * Search: a query typed in the search box and sent from the keyboard opens the results and is kept
 * in history; a blank one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** The user has agreed to the privacy terms, so the app starts its SDKs (the pen app's part too). */
    @Before
    public void agree() throws Exception {
        com.talriren.pen.ui.main.AppStart.agreed();
    }

    /** The main screen's search menu item opens search. */
    private static SearchActivity open() throws Exception {
        com.talriren.pen.ui.main.MainActivity main = com.talriren.pen.ui.main.AppStart.mainScreen();
        // The shadow's clickMenuItem triggers the screen's handling of the search menu item.
        shadowOf(main).clickMenuItem(R.id.search);
        SearchActivity activity = com.talriren.pen.ui.main.AppStart.follow(main, SearchActivity.class);
        // Advances the looper clock 500 ms, so delayed startup work on the search screen runs
        // before the test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void typedQueryOpensResultsAndIsKeptInHistory() throws Exception {
        SearchActivity activity = open();
        // Set explicitly, so this test records history whatever the field's default is.
        activity.showRecentSearches = true;
        // Padded with spaces; the stored history below shows the query trimmed to "sky".
        activity.binding.searchView.a.setText("  sky ");

        // Acts as pressing the keyboard's search key.
        activity.binding.searchView.a.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("search_result_fragment"));
        // This is an exact string match, so any other entry left in the shared store would fail
        // it.
        assertEquals("[\"sky\"]", PreferenceStores.searchHistory.getString("key_search_history", null));
    }

    @Test
    public void blankQueryIsRefused() throws Exception {
        SearchActivity activity = open();
        // Only spaces, so the query is blank once trimmed.
        activity.binding.searchView.a.setText("   ");

        activity.binding.searchView.a.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checked straight away with no idling, so the result fragment must not have been created
        // at all.
        assertNull(activity.searchResultFragment);
    }

    @Test
    public void offlineQueryShowsTheNetworkErrorAndStartsNothing() throws Exception {
        SearchActivity activity = open();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes connectivity checks report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.binding.searchView.a.setText("sky");

        activity.binding.searchView.a.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(activity.searchResultFragment);
        // The toast uses a custom view, and its message TextView is found by an id from the data
        // module's resources.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.pridelor.data.R.id.message);
        assertEquals(activity.getString(R.string.network_error_toast_msg), message.getText().toString());
    }

    @Test
    public void typedTextGetsSuggestionsFromTheServer() throws Exception {
        SearchActivity activity = open();
        // With submit false, setQuery changes the text without running a search.
        activity.binding.searchView.setQuery("sun", false);
        // The suggestions come on RxJava's io threads, which settle() does not wait for.
        for (int i = 0; i < 30 && activity.binding.searchView.a.getAdapter() == null; i++) {
            com.talriren.pen.ui.main.AppStart.settle();
        }

        // The loop above runs at most 30 settle rounds, so the adapter may still be missing here.
        android.widget.ListAdapter adapter = activity.binding.searchView.a.getAdapter();
        assertNotNull(adapter);
        // The first suggestion's string form must be the stored title.
        assertEquals("Sunrise", String.valueOf(adapter.getItem(0)));
    }

    @Test
    public void startScreenShowsTheTrendingTag() throws Exception {
        SearchActivity activity = open();
        com.talriren.pen.ui.main.AppStart.settle();

        // Walks the initial fragment's child fragments and keeps the last SearchTrendFragment it
        // finds.
        SearchTrendFragment trend = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager()
                .findFragmentByTag("search_initial_fragment").getChildFragmentManager().getFragments()) {
            if (fragment instanceof SearchTrendFragment) {
                trend = (SearchTrendFragment) fragment;
            }
        }
        assertNotNull(trend);
        // The server's first trending tag (the most used tag of what it stores: the seed and other tests' posts).
        java.net.URL url = new java.net.URL(server.PenServer.start().base() + server.PenServer.PATH + "/search/tag/trend/current");
        String top;
        try (java.io.InputStream in = url.openStream()) {
            // Reads result.trendTagList[0].trendTag from the UTF-8 response.
            top = new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("result")
                    .getJSONArray("trendTagList").getJSONObject(0).getString("trendTag");
        }
        // The title is the label resource formatted with that tag.
        assertEquals(activity.getString(R.string.search_trending_tag_label, top), trend.binding.titleText.getText().toString());
    }

    @Test
    public void settingsMenuOpensSearchSettings() throws Exception {
        SearchActivity activity = open();

        // The search bar's menu button shows the search menu; its settings item opens the settings.
        assertEquals(android.view.View.VISIBLE, activity.binding.searchView.j.getVisibility());
        tapSettingsItem(activity);
        SearchSettingsActivity settings = com.talriren.pen.ui.main.AppStart.follow(activity, SearchSettingsActivity.class);
        // The settings screen that was started stays open.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void searchSettingsShowOneListAfterTheDeviceTurns() throws Exception {
        SearchActivity activity = open();
        tapSettingsItem(activity);
        org.robolectric.android.controller.ActivityController<SearchSettingsActivity> settings =
                org.robolectric.Robolectric.buildActivity(SearchSettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();

        // If a fragment were added again on top of the one restored by recreation, the count below
        // would be 2, not 1.
        settings.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (androidx.fragment.app.Fragment f : settings.get().getSupportFragmentManager().getFragments()) {
            lists += f instanceof SearchSettingsFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    /** The search bar's menu button, then the settings item of the menu it shows. */
    private static void tapSettingsItem(SearchActivity activity) throws Exception {
        com.talriren.pen.ui.main.AppStart.tap(activity.binding.searchView.j);
        // The menu is shown as the latest popup window, and its content is a ListView of
        // MenuItems.
        android.widget.ListView items = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int row = 0;
        // Walks the rows until it reaches the one with the search_settings id. If there is no such
        // row, getItem runs past the end and throws.
        while (((android.view.MenuItem) items.getAdapter().getItem(row)).getItemId() != R.id.search_settings) {
            row++;
        }
        com.talriren.pen.ui.artwork.ArtworkDetailActivityTest.tapRow(items, row);
    }

    @Test
    public void historyRowRunsItsKeywordAgain() throws Exception {
        // Seeds one keyword before the screen opens, so the history list shows it at position 0.
        PreferenceStores.searchHistory.putString("key_search_history", "[\"sea\"]");
        SearchActivity activity = open();
        SearchHistoryFragment history = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager()
                .findFragmentByTag("search_initial_fragment").getChildFragmentManager().getFragments()) {
            if (fragment instanceof SearchHistoryFragment) {
                history = (SearchHistoryFragment) fragment;
            }
        }
        assertNotNull(history);
        // Position 0 is laid out on screen, so the view holder exists.
        com.talriren.pen.ui.main.AppStart.tap(history.binding.historyRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Tapping the row puts its keyword in the field and runs the search.
        assertEquals("sea", activity.binding.searchView.a.getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("search_result_fragment"));
    }
    /** Sends the query from the keyboard and shows the result tab at the given page. */
    private static SearchActivity search(String query, int page) throws Exception {
        SearchActivity activity = open();
        // These searches stay out of the history the other tests read.
        activity.showRecentSearches = false;
        activity.binding.searchView.a.setText(query);
        activity.binding.searchView.a.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        com.talriren.pen.ui.main.AppStart.settle();
        // The user taps the result tab, scrolled into the tab bar's view.
        android.view.View tab = activity.searchResultFragment.tabsFragment.binding.tabLayout.getTabLayout().getTabAt(page).view;
        tab.requestRectangleOnScreen(new android.graphics.Rect(0, 0, tab.getWidth(), tab.getHeight()), true);
        com.talriren.pen.ui.main.AppStart.tap(tab);
        return activity;
    }

    private static void waitForResult(SearchBaseFragment tab) throws InterruptedException {
        // Up to 600 rounds of idling plus a 50 ms sleep, about 30 seconds.
        for (int i = 0; i < 600 && tab.status != SearchBaseFragment.Status.HAS_RESULT; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the loop ran out of rounds, this fails showing the last status.
        assertEquals(SearchBaseFragment.Status.HAS_RESULT, tab.status);
    }

    /** Taps the list's first row after the headers, scrolled into view. */
    private static void tapFirstRow(androidx.recyclerview.widget.RecyclerView list, int headers) throws Exception {
        // Scrolling first lays out the row at that position, so findViewHolderForAdapterPosition
        // returns it instead of null.
        list.scrollToPosition(headers);
        com.talriren.pen.ui.main.AppStart.settle();
        com.talriren.pen.ui.main.AppStart.tap(list.findViewHolderForAdapterPosition(headers).itemView);
    }

    /** Signed in, the user double-taps the last (oldest) artwork to favourite it: Popular then lists it first. */
    @Test
    public void popularArtworksTabPutsTheFavouritedArtworkFirst() throws Exception {
        com.talriren.pen.ui.main.SignedInUser.signIn("seed-token-joon");
        // The one-letter query "s" on tab 0, the artworks tab.
        SearchActivity activity = search("s", 0);
        ArtworkSearchFragment artworks = activity.searchResultFragment.tabsFragment.pagerAdapter.firstTabFragment;
        waitForResult(artworks);
        int last = artworks.artworkListFragment.loadedItems.size() - 1;
        com.talriren.pen.model.ArtworkItem oldest = (com.talriren.pen.model.ArtworkItem) artworks.artworkListFragment.loadedItems.get(last);
        // Passing last as the header count scrolls to position last and taps that row. With the
        // tap on the next line, the same row is tapped twice.
        tapFirstRow(artworks.artworkListFragment.recyclerView, last);
        com.talriren.pen.ui.main.AppStart.tap(artworks.artworkListFragment.recyclerView.findViewHolderForAdapterPosition(last).itemView);
        com.talriren.pen.ui.main.AppStart.settle();

        // Switching to Newest and back to Popular makes the tab load Popular again, and each
        // switch waits for its results.
        com.talriren.pen.ui.main.AppStart.tap(artworks.newestTab);
        com.talriren.pen.ui.main.AppStart.settle();
        waitForResult(artworks);
        com.talriren.pen.ui.main.AppStart.tap(artworks.popularTab);
        com.talriren.pen.ui.main.AppStart.settle();
        waitForResult(artworks);
        // Signing out before the assertion means a failing assertion does not leave the user
        // signed in.
        com.talriren.pen.ui.main.SignedInUser.signOut();
        assertEquals(oldest.getId(), ((com.talriren.pen.model.ArtworkItem) artworks.artworkListFragment.loadedItems.get(0)).getId());
    }

    @Test
    public void tagsTabListsMatchingTagsAndOpensTheTagPage() throws Exception {
        SearchActivity activity = search("sky", 5);
        // Tab 5 is held by the adapter as sixthTabFragment.
        SearchResultFragment tags = activity.searchResultFragment.tabsFragment.pagerAdapter.sixthTabFragment;
        waitForResult(tags);

        com.talriren.pen.model.TagItem tag = (com.talriren.pen.model.TagItem) tags.listFragment.loadedItems.get(0);
        assertEquals("sky", tag.getName());
        // The header count comes from the list's own adapter, so the tap lands on the first tag
        // row.
        tapFirstRow(tags.listFragment.recyclerView, tags.listFragment.adapter.headerCount);
        TagActivity page = com.talriren.pen.ui.main.AppStart.follow(activity, TagActivity.class);
        // The tag page opens with the tapped tag's name.
        assertEquals("sky", page.tagName);
    }

    @Test
    public void artistsTabListsMatchingArtistsWithTheirArtworks() throws Exception {
        SearchActivity activity = search("min", 4);
        ArtistSearchFragment artists = activity.searchResultFragment.tabsFragment.pagerAdapter.fifthTabFragment;
        waitForResult(artists);

        com.talriren.pen.model.ArtistItem mina = (com.talriren.pen.model.ArtistItem) artists.artistListFragment.loadedItems.get(0);
        assertEquals("Mina", mina.getUserName());
        assertFalse(mina.getArtworkList().isEmpty());
        tapFirstRow(artists.artistListFragment.recyclerView, artists.artistListFragment.adapter.headerCount);
        // The artist row's started intent carries the id under "artist_id". The test checks that
        // intent without following it.
        assertEquals(mina.getId(), shadowOf(activity).getNextStartedActivity().getStringExtra("artist_id"));
    }

    @Test
    public void coloringTabListsMatchingPages() throws Exception {
        SearchActivity activity = search("pines", 1);
        ColoringSearchFragment coloring = activity.searchResultFragment.tabsFragment.pagerAdapter.secondTabFragment;
        waitForResult(coloring);

        // Exactly one coloring page matches "pines", and it has this id.
        assertEquals(1, coloring.coloringListFragment.loadedItems.size());
        assertEquals("100000000000611", ((com.talriren.pen.model.ColoringPageItem) coloring.coloringListFragment.loadedItems.get(0)).getId());
    }

    @Test
    public void liveDrawingTabListsMatchingPages() throws Exception {
        SearchActivity activity = search("step by step", 2);
        SearchLiveDrawingFragment live = activity.searchResultFragment.tabsFragment.pagerAdapter.thirdTabFragment;
        waitForResult(live);

        assertEquals(1, live.listFragment.loadedItems.size());
        assertEquals("100000000000711", ((com.talriren.pen.model.LiveDrawingPageItem) live.listFragment.loadedItems.get(0)).getId());
    }

    @Test
    public void relatedKeywordRunsItsSearch() throws Exception {
        SearchActivity activity = search("morn", 0);
        com.talriren.pen.ui.search.relatedkeyword.RelatedKeywordFragment related = activity.searchResultFragment.relatedKeywordFragment;
        // Related keywords arrive in the background. This polls the same way as waitForResult, up
        // to about 30 seconds.
        for (int i = 0; i < 600 && related.keywords.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("morning", related.keywords.get(0).getLocaleTagName());

        // The keyword list has no header rows, so its first keyword is at position 0.
        tapFirstRow(related.keywordList, 0);
        com.talriren.pen.ui.main.AppStart.settle();

        // The tapped keyword replaces the query text, and the artworks tab searches for it.
        assertEquals("morning", activity.getQueryText());
        assertEquals("morning", activity.searchResultFragment.tabsFragment.pagerAdapter.firstTabFragment.searchQuery);
    }
}

package com.talriren.pen.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
import org.robolectric.Robolectric;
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

    private static SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void typedQueryOpensResultsAndIsKeptInHistory() {
        SearchActivity activity = open();
        activity.showRecentSearches = true;
        activity.binding.searchView.a.setText("  sky ");

        assertFalse(activity.onEditorAction(activity.binding.searchView.a, EditorInfo.IME_ACTION_SEARCH, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("search_result_fragment"));
        assertEquals("[\"sky\"]", PreferenceStores.searchHistory.getString("key_search_history", null));
    }

    @Test
    public void blankQueryIsRefused() {
        SearchActivity activity = open();
        activity.binding.searchView.a.setText("   ");

        assertTrue(activity.onEditorAction(activity.binding.searchView.a, EditorInfo.IME_ACTION_SEARCH, null));
        assertNull(activity.searchResultFragment);
    }

    @Test
    public void offlineQueryShowsTheNetworkErrorAndStartsNothing() {
        SearchActivity activity = open();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.binding.searchView.a.setText("sky");

        assertFalse(activity.onEditorAction(activity.binding.searchView.a, EditorInfo.IME_ACTION_SEARCH, null));
        assertNull(activity.searchResultFragment);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.pridelor.data.R.id.message);
        assertEquals(activity.getString(R.string.network_error_toast_msg), message.getText().toString());
    }

    @Test
    public void typedTextGetsSuggestionsFromTheServer() throws Exception {
        SearchActivity activity = open();
        activity.binding.searchView.setQuery("sun", false);
        for (int i = 0; i < 3 && activity.binding.searchView.a.getAdapter() == null; i++) {
            com.talriren.pen.ui.main.AppStart.settle();
        }

        android.widget.ListAdapter adapter = activity.binding.searchView.a.getAdapter();
        assertNotNull(adapter);
        assertEquals("Sunrise", String.valueOf(adapter.getItem(0)));
    }

    @Test
    public void startScreenShowsTheTrendingTag() throws Exception {
        SearchActivity activity = open();
        com.talriren.pen.ui.main.AppStart.settle();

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
            top = new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("result")
                    .getJSONArray("trendTagList").getJSONObject(0).getString("trendTag");
        }
        assertEquals(activity.getString(R.string.search_trending_tag_label, top), trend.binding.titleText.getText().toString());
    }

    @Test
    public void settingsMenuOpensSearchSettings() throws Exception {
        SearchActivity activity = open();

        assertTrue(activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.search_settings)));
        SearchSettingsActivity settings = com.talriren.pen.ui.main.AppStart.follow(activity, SearchSettingsActivity.class);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void historyRowRunsItsKeywordAgain() throws Exception {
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
        history.binding.historyRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("sea", activity.binding.searchView.a.getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("search_result_fragment"));
    }
}

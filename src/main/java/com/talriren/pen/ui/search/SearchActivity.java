/*
 * Runs the search screen. Text typed in the search view, picked from suggestions or sent by an
 * ACTION_SEARCH intent goes through performSearch, which checks the network, refreshes or creates
 * a SearchResultContainerFragment and records the query in a five-item recent-search history. The
 * recent-search setting is read in onCreate and again when the settings screen returns, and
 * turning it off clears the history. A suggestion view model feeds the drop-down except in child
 * mode, and a WelnetixApi interim listener is set in onResume and cleared in onPause. Search text
 * and selection survive recreation through the saved-state bundle.
 */
package com.talriren.pen.ui.search;

import app.account.SsoAccountManager;
import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.databinding.SearchAppBarBaseBinding;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.prefs.SearchLengthFilter;
import analytics.AnalyticsTracker;
import compat.ColorUtils;
import com.talriren.pen.ui.search.suggestion.SearchSuggestionViewModel;

import vellalor.appcompat.widget.SearchView;
import vellalor.appcompat.widget.v2_2;
import vellalor.databinding.DataBindingUtil;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

/**
 * Shows SearchInitialFragment in search_main until a query runs, then SearchResultContainerFragment. Back
 * from results returns to the initial fragment.
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, SearchStateListener {
    public static final int DEFAULT_TAB_POSITION = 0;
    /**
     * Intent extra read into mainTabPosition; a missing extra gives the HOME tab's ordinal.
     */
    private static final String EXTRA_MAIN_TAB_POSITION = "EXTRA_MAIN_TAB_POSITION";

    public SearchAppBarBaseBinding binding;
    public SearchResultContainerFragment searchResultFragment;
    public SearchSuggestionViewModel suggestionViewModel;

    public Toast toast;
    public int mainTabPosition;
    /**
     * Set from the fromUser argument of each search that gets past the network and blank checks.
     */
    public boolean saveToHistory;
    /**
     * Mirrors key_show_recent_searches, default true, and decides whether a search writes to the
     * history.
     */
    public boolean showRecentSearches;
    public v2_2 searchView;

    public final WelnetixApi welnetixApi = WelnetixApi.getInstance();
    public final SearchQueryListener queryListener = new SearchQueryListener(this);
    public final SearchWelnetixListener interimStateListener = new SearchWelnetixListener(this);

    /**
     * Returns the current search box text with surrounding whitespace removed; this is the text
     * that gets saved to history.
     */
    public final String getQueryText() {
        return binding.searchView.a.getText().toString().trim();
    }

    /**
     * Whether the query is written to history comes from the recent-search setting, not from the
     * caller.
     */
    public final boolean searchFromInput(String query, boolean isUserEntered) {
        return performSearch(query, isUserEntered, showRecentSearches);
    }

    /**
     * The return value is what onEditorAction hands back: false with no network (after a toast) or
     * once a search has started, and true for a null or blank query, which consumes the key press
     * without searching.
     */
    public final boolean performSearch(String query, boolean fromUser, boolean addToHistory) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return false;
        }
        if (query == null || query.trim().isEmpty()) {
            return true;
        }

        saveToHistory = fromUser;

        // The first search creates the container; later searches, once its keyword and tabs
        // fragments exist, refresh the spelling correction, the related keywords and each tab that
        // is added.
        if (searchResultFragment == null) {
            searchResultFragment = new SearchResultContainerFragment();
        } else {
            if (searchResultFragment.relatedKeywordFragment != null && searchResultFragment.tabsFragment != null) {
                searchResultFragment.fetchSpellingCorrection();
                searchResultFragment.relatedKeywordFragment.refresh();

                SearchTabsFragment tabsFragment = searchResultFragment.tabsFragment;
                SearchTabsPagerAdapter pagerAdapter = tabsFragment.pagerAdapter;

                if (pagerAdapter == null) {
                    PenLog.logDebug(SearchTabsFragment.class.getName(), PLog.LogCategory.COMMON, "SearchTabsFragment is null");
                } else {
                    // When settingEnabled is true only the second and third tabs rerun their
                    // search; the first, fourth, fifth and sixth are skipped.
                    if (!tabsFragment.settingEnabled && pagerAdapter.firstTabFragment != null && tabsFragment.pagerAdapter.firstTabFragment.isAdded()) {
                        tabsFragment.pagerAdapter.firstTabFragment.startSearch();
                    }

                    if (tabsFragment.pagerAdapter.secondTabFragment != null && tabsFragment.pagerAdapter.secondTabFragment.isAdded()) {
                        tabsFragment.pagerAdapter.secondTabFragment.startSearch();
                    }

                    if (tabsFragment.pagerAdapter.thirdTabFragment != null && tabsFragment.pagerAdapter.thirdTabFragment.isAdded()) {
                        tabsFragment.pagerAdapter.thirdTabFragment.startSearch();
                    }

                    if (!tabsFragment.settingEnabled && tabsFragment.pagerAdapter.fourthTabFragment != null && tabsFragment.pagerAdapter.fourthTabFragment.isAdded()) {
                        tabsFragment.pagerAdapter.fourthTabFragment.startSearch();
                    }

                    if (!tabsFragment.settingEnabled && tabsFragment.pagerAdapter.fifthTabFragment != null && tabsFragment.pagerAdapter.fifthTabFragment.isAdded()) {
                        tabsFragment.pagerAdapter.fifthTabFragment.startSearch();
                    }

                    if (!tabsFragment.settingEnabled && tabsFragment.pagerAdapter.sixthTabFragment != null && tabsFragment.pagerAdapter.sixthTabFragment.isAdded()) {
                        tabsFragment.pagerAdapter.sixthTabFragment.startSearch();
                    }
                }
            }
        }

        // This runs on every search, whether the container is new or reused.
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
        transaction.f(R.id.search_main, searchResultFragment, "search_result_fragment");
        transaction.i();

        if (addToHistory) {
            // The saved text is read from the search box, not taken from the query argument, so a
            // suggestion click records whatever the box holds at that moment.
            String queryToSave = getQueryText();
            updateSearchHistory(queryToSave);
        }

        binding.searchView.clearFocus();
        AnalyticsTracker.sendEvent("Search", "CLICK_START_SEARCH", null);
        return false;
    }

    /**
     * Keeps a most-recent-first list of at most five queries as JSON under key_search_history. The
     * query is removed and then put at index 0, so a repeat moves to the front instead of
     * appearing twice: with [a, b, c, d, e], searching c gives [c, a, b, d, e], while searching f
     * gives [f, a, b, c, d, e], and index 5 is dropped, leaving [f, a, b, c, d].
     */
    private void updateSearchHistory(String query) {
        List<String> queryListMRU = null;
        String historyJson = PreferenceStores.searchHistory.getString("key_search_history", null);

        // A stored JSON null makes fromJson return null; the update is then skipped and null is
        // written back as JSON.
        if (historyJson == null) {
            queryListMRU = new ArrayList<>();
        } else {
            Type queryListMRUType = new TypeToken<List<String>>() {
            }.getType();
            queryListMRU = new Gson().fromJson(historyJson, queryListMRUType);
        }

        if (queryListMRU != null) {
            queryListMRU.remove(query);
            queryListMRU.add(0, query);
            if (queryListMRU.size() > 5) {
                queryListMRU.remove(5);
            }
        }
        PreferenceStores.searchHistory.putString("key_search_history", new Gson().toJson(queryListMRU));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (SearchAppBarBaseBinding) DataBindingUtil.e(R.layout.activity_search, this);
        mainTabPosition = getIntent().getIntExtra(EXTRA_MAIN_TAB_POSITION, Enums.MainTabItems.HOME.ordinal());
        binding.expandableAppBarLayout.applyHeightAndCollapse(isInMultiWindowMode());
        showRecentSearches = PreferenceStores.settingPreferences.getBoolean("key_show_recent_searches", true);

        // The initial fragment is added only when search_main is empty, so after recreation the
        // restored fragment, possibly the results container, stays in place.
        if (this.fragmentManager.findFragmentById(R.id.search_main) == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            transaction.f(R.id.search_main, new SearchInitialFragment(), "search_initial_fragment");
            transaction.h();
        }

        // The view is expanded and its focus cleared first; focus is requested again only on first
        // creation, so a recreated screen does not take focus.
        binding.searchView.setIconified(false);
        binding.searchView.clearFocus();

        if (savedInstanceState == null) {
            binding.searchView.requestFocus();
        }

        DrawingViewUtils.centerView(this, binding.searchMain);
        DrawingViewUtils.centerView(this, binding.searchView);

        // Ties the search view to the searchable configuration declared for this activity; skipped
        // if no SearchManager is returned.
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            binding.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        ImageView image = binding.searchView.k;
        if (image != null) {
            image.setVisibility(View.VISIBLE);
        }
        SearchToolbarClickListener voiceClickListener = new SearchToolbarClickListener(this,0);
        View voiceButton = binding.searchView.k;
        if (voiceButton != null) {
            voiceButton.setOnClickListener(voiceClickListener);
        }
        image = binding.searchView.j;

        if (image != null) {
            image.setVisibility(View.VISIBLE);
        }
        SearchToolbarClickListener cameraClickListener = new SearchToolbarClickListener(this,1);
        View cameraButton = binding.searchView.j;
        if (cameraButton != null) {
            cameraButton.setOnClickListener(cameraClickListener);
        }
        binding.searchView.setOnQueryTextListener(queryListener);
        binding.searchView.findViewById(com.pridelor.data.R.id.search_close_btn).setOnClickListener(new SearchToolbarClickListener(this,2));

        SearchView.SearchAutoComplete searchAutoComplete = binding.searchView.a;
        InputFilter[] searchInputFilter = new InputFilter[1];
        // The maximum length comes from the search_text_max_length resource, and the filter also
        // gets a SearchSuggestionObserver for this activity.
        int searchMaxLength = getResources().getInteger(R.integer.search_text_max_length);
        searchInputFilter[0] = new SearchLengthFilter(searchAutoComplete, searchMaxLength, new SearchSuggestionObserver(this));
        searchAutoComplete.setFilters(searchInputFilter);
        // Picking a suggestion searches with that suggestion's text and counts as user input.
        binding.searchView.a.setOnItemClickListener((parent, view, position, id) ->
                searchFromInput(parent.getItemAtPosition(position).toString(), true));
        binding.searchView.a.setOnEditorActionListener(this);
        binding.searchView.a.setDropDownBackgroundResource(R.drawable.search_suggestion_list_background);
        binding.searchView.a.setDropDownVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.search_autocomplete_margin_top));
        // Suggestions can appear after one typed character.
        binding.searchView.a.setThreshold(1);
        super.setupToolbar();
        binding.collapsingToolbar.setTitle(getString(R.string.search_title));
        CollapsingToolbarLayout collapsingToolbar = binding.collapsingToolbar;
        collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.search_title_color));

        // In child mode suggestionViewModel stays null, and onDestroy checks for that.
        if (!SsoAccountManager.getInstance(this).isChildMode()) {
            final Application application = getApplication();
            if (application == null) {
                throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
            }
            ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
            ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStore(), factory);
            suggestionViewModel = (SearchSuggestionViewModel) viewModelProvider.get(SearchSuggestionViewModel.class);
            suggestionViewModel.suggestions.observe(this, new SearchSuggestionObserver(this));
        }
        DrawingViewUtils.setInsetsAnimation(getWindow(), binding.expandableAppBarLayout.getRootView());

        // Text and selection saved in onSaveInstanceState are restored last, after the filters and
        // listeners are in place.
        if (savedInstanceState != null) {
            binding.searchView.a.setText(savedInstanceState.getString("search_text"));

            int selectionStart = savedInstanceState.getInt("selection_start");
            int selectionEnd = savedInstanceState.getInt("selection_end");
            binding.searchView.a.setSelection(selectionStart, selectionEnd);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PenLog.logDebug(SearchActivity.class.getName(), PLog.LogCategory.COMMON, "onDestroy");
        // reset the pending request counter
        org.slf4j.helpers.c_2.h = 0;
        PenLog.logDebug("org.slf4j.helpers.c", PLog.LogCategory.COMMON, "clearRequestCount(), mRequestCount = " + org.slf4j.helpers.c_2.h);
        if (suggestionViewModel != null) {
            suggestionViewModel.disposables.dispose();
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME next, search and done actions or an Enter key event start a search;
        // anything else returns false and is left to default handling.
        if (actionId != EditorInfo.IME_ACTION_NEXT
                && actionId != EditorInfo.IME_ACTION_SEARCH
                && actionId != EditorInfo.IME_ACTION_DONE
                && (null == event
                || KeyEvent.KEYCODE_ENTER != event.getKeyCode())) {
            return false;
        }
        // The raw text is passed on; performSearch does its own blank check.
        String query = v.getText().toString();
        return searchFromInput(query, true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_settings) {
            Intent intent = new Intent(this, SearchSettingsActivity.class);
            // onActivityResult matches request code 6301 to reread the recent-search setting.
            launchActivityForResult(intent, 6301, false);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A partially landed Welnetix rule is reported as failed when the screen leaves the
        // foreground, and the listener is cleared so that nothing arrives while paused; onResume
        // sets it again.
        if (welnetixApi.isPartiallyLanded()) {
            PenLog.logDebug(SearchActivity.class.getName(), PLog.LogCategory.COMMON, "isPartiallyLanded : Rule is canceled");
            welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_FAILURE);
        }
        welnetixApi.clearInterimStateListener();
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public final void onResume() {
        PenLog.logDebug(SearchActivity.class.getName(), PLog.LogCategory.COMMON, "onResume() - " + binding.searchView.a.getText());
        super.onResume();

        welnetixApi.setInterimStateListener(interimStateListener);
        AnalyticsTracker.sendScreenName(this, this.getClass().getName().trim());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only ACTION_SEARCH intents are handled: the query is put in the search box, the cursor
        // moves to its end, and the search runs as non-user input; the extra is removed
        // afterwards.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            SearchView queryView = binding.searchView;
            SearchView.SearchAutoComplete queryText = queryView.a;
            queryText.setText(query);
            if (query != null) {
                queryText.setSelection(queryText.length());
                queryView.E0 = query;
            }
            searchFromInput(query, false);
            intent.removeExtra(SearchManager.QUERY);
        }
    }

    @Override
    public final void handleConfigurationChange(Configuration previousConfig, Configuration newConfig) {
        super.handleConfigurationChange(previousConfig, newConfig);
        binding.expandableAppBarLayout.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
        DrawingViewUtils.centerView(this, binding.searchMain);
        DrawingViewUtils.centerView(this, binding.searchView);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3003 goes to the results container only while it is added; otherwise it falls
        // through, and the 6301 check below does not match it.
        if (requestCode == 3003) {
            if ((searchResultFragment != null) && (searchResultFragment.isAdded())) {
                searchResultFragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        // After the settings screen returns, the setting is reread. If recent searches are off,
        // the history fragment clears the history when the initial screen is showing; otherwise
        // the stored list is overwritten with an empty JSON array.
        if (requestCode == 6301) {
            showRecentSearches = PreferenceStores.settingPreferences.getBoolean("key_show_recent_searches", true);
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.search_main);
            if (!showRecentSearches) {
                if (fragment instanceof SearchInitialFragment) {
                    SearchHistoryFragment historyFragment =
                        (SearchHistoryFragment) fragment.getChildFragmentManager().findFragmentById(R.id.history_fragment);
                    if (historyFragment != null) {
                        historyFragment.clearHistory();
                    }
                } else {
                    PreferenceStores.searchHistory.putString("key_search_history", new Gson().toJson(new ArrayList<String>()));
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Only a results container in search_main is intercepted; any other fragment gets the
        // default back handling.
        Fragment fragment = this.fragmentManager.findFragmentById(R.id.search_main);
        if (fragment instanceof SearchResultContainerFragment) {
            resetSearchFragment();
        } else {
            super.onBackPressed();
        }
    }

    public final void resetSearchFragment() {
        // Reuses the fragment tagged search_initial_fragment if the fragment manager still holds
        // one, otherwise builds a new one; the search text is then cleared.
        Fragment fragment = this.fragmentManager.findFragmentByTag("search_initial_fragment");
        if (fragment == null) {
            fragment = new SearchInitialFragment();
        }

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(fragmentManager);
        transaction.f(R.id.search_main, fragment, "search_initial_fragment");
        transaction.h();
        binding.searchView.a.setText("");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Text and selection are read back at the end of onCreate.
        outState.putString("search_text", binding.searchView.a.getText().toString());
        outState.putInt("selection_start", binding.searchView.a.getSelectionStart());
        outState.putInt("selection_end", binding.searchView.a.getSelectionEnd());
    }
}

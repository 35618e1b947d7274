/*
 * Picks a spoken NLG reply and a search result tab when a pending Welnetix state is handled, then
 * acknowledges the state. The constructor passes the pending state and its ready checkers to the
 * base PendingStateHandler and keeps the tabs fragment. onPendingStateReady reads three counters
 * from that fragment's pager and matches them against an ordered chain of cases. It then requests
 * one NLG string, moves the ViewPager and sends STATE_SUCCESS through the fragment's Welnetix API.
 */
package com.talriren.pen.ui.search;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog.LogCategory;

import app.gartetix.NlgRequester;
import app.gartetix.PendingStateHandler;
import app.gartetix.ReadyChecker;
import app.prefs.PenLog;

/**
 * Handles a pending Welnetix state for the search screen. It answers with one of three NLG strings,
 * moves the result pager to a tab chosen from the artist, artwork and tag result counts, and then
 * reports success.
 */
public final class SearchPendingStateHandler extends PendingStateHandler {
    private static final String TAG = "com.talriren.pen.ui.search.SearchTabsFragment";

    public final SearchTabsFragment tabsFragment;

    public SearchPendingStateHandler(SearchTabsFragment tabsFragment, State pendingState, ReadyChecker... readyCheckers) {
        super(pendingState, readyCheckers);
        this.tabsFragment = tabsFragment;
    }

    @Override
    public final void onPendingStateReady(State pendingState) {
        int defaultTabIndex = SearchTabsFragment.DEFAULT_TAB_INDEX;
        PenLog.logDebug(TAG, LogCategory.COMMON, "onPendingStateHandled : " + pendingState.getStateId());
        // While the fragment's settings flag is on, the method returns before any NLG request, tab
        // change or response, so no STATE_SUCCESS is sent.
        if (tabsFragment.settingEnabled) {
            return;
        }

        // The three inputs are the retryCount fields of the fifth, first and sixth tab fragments,
        // taken in that order as artist, artwork and tag.
        int dataArtist = tabsFragment.pagerAdapter.fifthTabFragment.retryCount;
        int dataArtwork = tabsFragment.pagerAdapter.firstTabFragment.retryCount;
        int dataTag = tabsFragment.pagerAdapter.sixthTabFragment.retryCount;
        PenLog.logDebug(TAG, LogCategory.COMMON, "onPendingStateHandled : " + dataArtist + ", " + dataArtwork + ", " + dataTag);

        // Branches are tested in order and the first match wins, so each later test assumes the
        // earlier ones failed; (artist, artwork, tag) = (0, 0, 0) gives PENUP_20_2 with no tab
        // change.
        if (dataArtist == 0 && dataArtwork == 0 && dataTag == 0) {
            PenLog.logDebug(TAG, LogCategory.COMMON, "onPendingStateHandled : NLG CASE 1");
            NlgRequester.requestNlg(R.string.PENUP_20_2);

        } else if (dataArtist == 1 && dataArtwork <= 1 && dataTag <= 1) {
            PenLog.logDebug(TAG, LogCategory.COMMON, "onPendingStateHandled : NLG CASE 2");
            NlgRequester.requestNlg(R.string.PENUP_20_4);
            tabsFragment.binding.viewPager.setCurrentItem(SearchTabsFragment.TAB.TAGS.ordinal());
        } else if (dataArtist == 0 && dataArtwork == 1 && dataTag <= 1) {
            PenLog.logDebug(TAG, LogCategory.COMMON, "onPendingStateHandled : NLG CASE 3");
            NlgRequester.requestNlg(R.string.PENUP_20_4);
            tabsFragment.binding.viewPager.setCurrentItem(SearchTabsFragment.TAB.ARTWORKS.ordinal());
        } else if (dataArtist == 0 && dataArtwork == 0 && dataTag == 1) {
            PenLog.logDebug(TAG, LogCategory.COMMON, "onPendingStateHandled : NLG CASE 4");
            NlgRequester.requestNlg(R.string.PENUP_20_4);
            tabsFragment.binding.viewPager.setCurrentItem(SearchTabsFragment.TAB.ARTISTS.ordinal());
        } else if (dataArtist >= 2) {
            PenLog.logDebug(TAG, LogCategory.COMMON, "onPendingStateHandled : NLG CASE 5");
            NlgRequester.requestNlg(R.string.PENUP_20_3);
            tabsFragment.binding.viewPager.setCurrentItem(SearchTabsFragment.TAB.TAGS.ordinal());
        } else if (dataArtwork >= 2) {
            PenLog.logDebug(TAG, LogCategory.COMMON, "onPendingStateHandled : NLG CASE 6");
            NlgRequester.requestNlg(R.string.PENUP_20_3);
            tabsFragment.binding.viewPager.setCurrentItem(SearchTabsFragment.TAB.ARTWORKS.ordinal());
        } else {
            PenLog.logDebug(TAG, LogCategory.COMMON, "onPendingStateHandled : NLG CASE 7");
            NlgRequester.requestNlg(R.string.PENUP_20_3);
            tabsFragment.binding.viewPager.setCurrentItem(SearchTabsFragment.TAB.ARTISTS.ordinal());
        }
        // Reached after every one of the seven branches; only the early return skips it.
        tabsFragment.welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_SUCCESS);
    }
}

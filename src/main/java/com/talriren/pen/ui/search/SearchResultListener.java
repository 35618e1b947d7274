/*
 * Turns the network outcome of a search request into a status on a SearchBaseFragment. For a
 * response, it reads the count through onResponseParsed, then handleUrl and onSearchResult choose
 * between HAS_NO_RESULT, HAS_RESULT and IDLE. For an error, it shows the no-result view and then
 * either a network toast or a retry dialog. The dialog's positive button runs the search again
 * through TagSelectionCallback.
 */
package com.talriren.pen.ui.search;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.gartetix.PendingStateHandler;
import app.task.ServerResponse;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;

public final class SearchResultListener implements RequestCallback {
    public final SearchBaseFragment fragment;

    public SearchResultListener(SearchBaseFragment searchBaseFragment) {
        this.fragment = searchBaseFragment;
    }

    @Override
    public final void onError2(int i, Object obj, BaseController.Error baseController$Error, String str) {
        PenLog.logError("com.talriren.pen.ui.search.SearchBaseFragment", PLog.LogCategory.NETWORK, "onError(), " + baseController$Error.toString());
        // The request is marked ended before any attachment check, so this happens even if the
        // fragment has detached.
        org.slf4j.helpers.c_2.onSearchRequestEnded();
        // All UI work is skipped once the fragment has no activity.
        if (this.fragment.getActivity() != null) {
            if (this.fragment.isVisible()) {
                org.slf4j.helpers.c_2.U0(this.fragment.getActivity(), false);
                this.fragment.noResultView.setVisibility(0);
            }
            // With no connection, only a toast is shown. With a connection, a data-load-fail
            // dialog appears, and method 0 of TagSelectionCallback routes its buttons back to this
            // listener.
            if (!NetworkUtils.isNetworkConnected()) {
                NetworkUtils.showNetworkErrorToast();
            } else {
                WinsetDialogFragment.showFragment(this.fragment.getActivity(), ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.DATA_LOAD_FAIL, i, new TagSelectionCallback(this, 0), null));
            }
        }
    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response2) {
        PenLog.logDebug("com.talriren.pen.ui.search.SearchBaseFragment", PLog.LogCategory.COMMON, "onComplete()");
        org.slf4j.helpers.c_2.onSearchRequestEnded();
        if (this.fragment.isVisible()) {
            org.slf4j.helpers.c_2.U0(this.fragment.getActivity(), false);
        }
        // If the fragment is detached or the response or its result is null, the status is left
        // unchanged and pending state is not handled.
        if (this.fragment.getActivity() == null || response2 == null || response2.result == null) {
            PenLog.logWarn("com.talriren.pen.ui.search.SearchBaseFragment", PLog.LogCategory.NETWORK, SearchResultListener.class.getCanonicalName() + "response is null");
            return;
        }
        SearchBaseFragment searchBaseFragment = this.fragment;
        // The tab's item count is kept in retryCount.
        searchBaseFragment.retryCount = searchBaseFragment.onResponseParsed(response2);
        SearchBaseFragment searchBaseFragment2 = this.fragment;
        // For example, a count of 0 with no paging key in the URL gives HAS_NO_RESULT. A count of
        // 0 on a paging URL, or a count of 5, lets the tab decide: HAS_RESULT if its list fragment
        // took the response, IDLE if it has none.
        if (searchBaseFragment2.retryCount == 0 && !searchBaseFragment2.handleUrl(url)) {
            this.fragment.setStatus(SearchBaseFragment.Status.HAS_NO_RESULT);
        } else if (this.fragment.onSearchResult(i, obj, url, response2)) {
            this.fragment.setStatus(SearchBaseFragment.Status.HAS_RESULT);
        } else {
            this.fragment.setStatus(SearchBaseFragment.Status.IDLE);
        }
        // ready is set only when a pending state handler exists, and pending work is then tried
        // now that the response has been processed.
        PendingStateHandler pendingStateHandler = this.fragment.pendingStateHandler;
        if (pendingStateHandler != null) {
            this.fragment.ready = true;
            pendingStateHandler.tryHandlePending();
        }
    }
}

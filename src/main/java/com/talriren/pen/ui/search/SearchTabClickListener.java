/*
 * Click handler for the two order tabs of a search fragment. Position 0 selects tab 0 and any
 * other position selects tab 1, but only while the network is connected. Otherwise a network error
 * toast is shown and the selected tab stays as it is.
 */
package com.talriren.pen.ui.search;

import android.view.View;

import app.prefs.NetworkUtils;

public final class SearchTabClickListener implements View.OnClickListener {
    public final SearchBaseFragment fragment;
    public final int position;

    /**
     * The position is fixed at construction and mapped to a tab only when the click happens.
     */
    public SearchTabClickListener(SearchBaseFragment searchBaseFragment, int i) {
        this.position = i;
        this.fragment = searchBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        SearchBaseFragment searchBaseFragment = this.fragment;
        switch (i) {
            case 0:
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                } else {
                    searchBaseFragment.selectTab(0);
                    return;
                }
            default:
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                } else {
                    searchBaseFragment.selectTab(1);
                    return;
                }
        }
    }
}

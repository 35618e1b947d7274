/*
 * Hosts one HomeArtworkListFragment as its result child and feeds it a server list for a home
 * card. The child is looked up among the child fragments after recreation, or created on first
 * use, and onActivityResult is passed on to it. requestList reads the card type and link URL from
 * the arguments, builds a ColoringPageListController for that URL, binds it to the child and
 * starts loading. handleRequest hands server responses to the child.
 */
package com.talriren.pen.ui.home;

import android.content.Intent;

import app.task.ServerResponse;
import app.prefs.PenLog;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ColoringPageListController;
import com.talriren.pen.ui.coloring.ColoringPageAdapter;

import androidx.fragment.app.Fragment;

public class HomeCardListFragment extends HomeListFragment {
    public HomeArtworkListFragment listFragment;

    public ColoringPageListController pageListController;

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final Fragment createResultFragment() {
        // A new child starts with a null controller; requestList supplies the real one later.
        if (listFragment == null) {
            listFragment = new HomeArtworkListFragment();
            listFragment.setRequestController(null);
        }
        return listFragment;
    }

    @Override
    public final Fragment findResultFragment() {
        if (listFragment == null) {
            // Reuses a child the fragment manager already holds, for example after a configuration
            // change, so no second list fragment is added.
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof HomeArtworkListFragment) {
                    listFragment = (HomeArtworkListFragment) f;
                    break;
                }
            }
        }
        return listFragment;
    }

    @Override
    public final void requestList() {
        super.requestList();
        // Reads the same keys that openViewAll puts in its intent. The type filter applies only
        // once the child's adapter exists. Arguments without a URL keep whatever controller was
        // set before.
        if (getArguments() != null) {
            final String type = getArguments().getString("home_card_type");
            final ColoringPageAdapter adapter = listFragment.coloringPageAdapter;
            if (adapter != null) {
                adapter.setFilterText(type);
            }
            final String url = getArguments().getString("home_card_link_url");
            if (url != null) {
                final Url urlObject = new Url(url);
                pageListController = new ColoringPageListController(getActivity(), urlObject, "pageList", true);
            }
        }
        // The list is scrolled to the top, and the controller gets the reload listener and is
        // handed to the child, all before loadData runs. The page size of 30 is set only after the
        // load call.
        pageListController.setRequestListener(reloadAction);
        listFragment.scrollToTop();
        listFragment.setRequestController(pageListController);
        listFragment.loadData();
        listFragment.pageSize = 30;
    }

    @Override
    public final boolean handleRequest(final int actionId, final Object param, final Url urlObject, final ServerResponse result) {
        PenLog.logDebug("com.talriren.pen.ui.home.r", PLog.LogCategory.COMMON, "updateList()");
        // Returns false when there is no child list, so the response counts as unhandled.
        // Otherwise the response goes to the child and true is returned.
        if (listFragment == null) {
            PenLog.logDebug("com.talriren.pen.ui.home.r", PLog.LogCategory.COMMON, "mListFragment is null");
            return false;
        }
        listFragment.onResponse2(actionId, param, urlObject, result);
        return true;
    }
}

/*
 * Home screen that shows a card's live-drawing pages in a child HomeLiveDrawingListFragment.
 * requestList reads the card type and link URL from the arguments, builds a
 * LiveDrawingPageListController for that URL, and makes the child use it and load. Responses reach
 * handleRequest and are passed to the child, and activity results are forwarded to it.
 */
package com.talriren.pen.ui.home;

import android.content.Intent;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.LiveDrawingPageListController;

import app.task.ServerResponse;
import app.prefs.PenLog;

import androidx.fragment.app.Fragment;

public class HomeLiveDrawingFragment extends HomeListFragment {

    public HomeLiveDrawingListFragment listFragment;
    public LiveDrawingPageListController listController;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are passed on only when the child is known.
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final Fragment findResultFragment() {
        // After recreation the field is null; the first HomeLiveDrawingListFragment in the child
        // manager is reused.
        if (listFragment == null) {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof HomeLiveDrawingListFragment) {
                    listFragment = (HomeLiveDrawingListFragment) f;
                    break;
                }
            }
        }
        return listFragment;
    }

    @Override
    public final Fragment createResultFragment() {
        // Creates a child only when none is known, starting it with no controller.
        if (listFragment == null) {
            listFragment = new HomeLiveDrawingListFragment();
            listFragment.setRequestController(null);
        }
        return listFragment;
    }

    @Override
    public final void requestList() {
        super.requestList();
        if (getArguments() != null) {
            String headerLabel = getArguments().getString("home_card_type");
            // requestList relies on listFragment being set beforehand; the card type becomes the
            // adapter's filter text if the adapter exists.
            if (listFragment.adapter13 != null) {
                listFragment.adapter13.setFilterText(headerLabel);
            }
            String uri = getArguments().getString("home_card_link_url");
            // A link URL replaces listController with one built for that URL, tagged "pageList",
            // with a final flag of true.
            if (uri != null) {
                listController = new LiveDrawingPageListController(getActivity(), new Url(uri),
                        "pageList", true);
            }
        }

        listController.setRequestListener(this.reloadAction);
        listFragment.scrollToTop();
        listFragment.setRequestController(listController);
        listFragment.loadData();
        listFragment.pageSize = 30;
    }

    @Override
    public final boolean handleRequest(int requestCode, Object obj, Url url, ServerResponse resultData) {
        PenLog.logDebug("com.talriren.pen.ui.home.e0", PLog.LogCategory.COMMON, "updateList()");
        // Returns false when there is no child; otherwise the response is handed on and this
        // returns true.
        if (listFragment == null) {
            PenLog.logDebug("com.talriren.pen.ui.home.e0", PLog.LogCategory.COMMON, "mListFragment is null");
            return false;
        }
        listFragment.onResponse2(requestCode, obj, url, resultData);
        return true;
    }
}

/*
 * Home screen that shows a card's full artwork list in a child HomeArtworkAllListFragment.
 * requestList reads the card type and link URL from the arguments, builds an ArtworkListController
 * for that URL, and makes the child use it and load. Server responses reach handleRequest and are
 * passed to the child. An artist-block observer stays registered while the view exists, and
 * activity results are forwarded to the child.
 */
package com.talriren.pen.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ObserverHub;

import app.task.ServerResponse;
import app.prefs.PenLog;

import androidx.fragment.app.Fragment;

public class HomeArtworkFragment extends HomeListFragment {

    public HomeArtworkAllListFragment artworkFragment;
    public ArtworkListController listController;
    public ArtistBlockObserver blockObserver;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is created once and reused each time the view is recreated.
        if (this.blockObserver == null) {
            this.blockObserver = new HomeArtworkAllFragment$1(this);
        }
        ObserverHub.getInstance().registry.register(this.blockObserver);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in onViewCreated, so each view lifetime adds one registration and
        // removes one.
        ObserverHub.getInstance().registry.unregister(this.blockObserver);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only when the child is known.
        if (this.artworkFragment != null) {
            this.artworkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final Fragment findResultFragment() {
        // After recreation the field is null while the child fragment manager may still hold the
        // old child; the first HomeArtworkAllListFragment found is reused.
        if (this.artworkFragment == null) {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof HomeArtworkAllListFragment) {
                    this.artworkFragment = (HomeArtworkAllListFragment) f;
                    break;
                }
            }
        }
        return this.artworkFragment;
    }

    @Override
    public final Fragment createResultFragment() {
        // Only creates a child when none is known, and starts it with no controller.
        if (this.artworkFragment == null) {
            this.artworkFragment = new HomeArtworkAllListFragment();
            this.artworkFragment.setRequestController(null);
        }
        return this.artworkFragment;
    }

    @Override
    public final void requestList() {
        super.requestList();
        // requestList relies on artworkFragment being set by findResultFragment or
        // createResultFragment beforehand.
        if (getArguments() != null) {
            String headerLabel = getArguments().getString("home_card_type");
            if (this.artworkFragment.artworkAdapter != null) {
                // The card type argument becomes the adapter's headerLabel, if the adapter exists
                // yet.
                this.artworkFragment.artworkAdapter.headerLabel = headerLabel;
            }
            String uri = getArguments().getString("home_card_link_url");
            // A link URL replaces listController with a new controller for that URL, tagged
            // "artworkList", with a final flag of true.
            if (uri != null) {
                this.listController = new ArtworkListController(getContext(), null,
                        new Url(uri), "artworkList", true);
            }
        }
        // Responses go to reloadAction, and the child scrolls to the top before it switches
        // controller and loads.
        this.listController.setRequestListener(this.reloadAction);
        this.artworkFragment.scrollToTop();
        this.artworkFragment.setRequestController(this.listController);
        this.artworkFragment.loadData();
        this.artworkFragment.pageSize = 30;
    }

    @Override
    public final boolean handleRequest(int requestType, Object obj, Url url, ServerResponse bundle) {
        PenLog.logDebug("com.talriren.pen.ui.home.i", PLog.LogCategory.COMMON, "updateList()");
        // Returns false when there is no child to take the response; otherwise the child handles
        // it and this returns true.
        if (this.artworkFragment == null) {
            PenLog.logDebug("com.talriren.pen.ui.home.i", PLog.LogCategory.COMMON, "mListFragment is null");
            return false;
        }
        this.artworkFragment.onResponse2(requestType, obj, url, bundle);
        return true;
    }
}

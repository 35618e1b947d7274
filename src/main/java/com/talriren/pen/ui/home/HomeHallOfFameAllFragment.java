/*
 * Shows a staggered grid of hall-of-fame entries loaded from the card's link URL. onCreate builds
 * the request controller from the arguments. onViewCreated wires a new adapter and that controller
 * into the list and registers for artist block changes. onDestroyView detaches the adapter and
 * unregisters, so the registration lasts only as long as the view. A block change empties the
 * adapter and requests the list again.
 */
package com.talriren.pen.ui.home;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.drawing.layers.ArtworkListAdapter;
import app.drawing.layers.StaggeredListFragment;

import androidx.recyclerview.widget.RecyclerView;

public class HomeHallOfFameAllFragment extends StaggeredListFragment {
    public HallOfFameAdapter hallOfFameAdapter;
    public String cardType;
    /**
     * Clearing before the request removes blocked entries right away instead of leaving them until
     * the reload; nothing happens before the adapter exists or when no controller was built.
     */
    public final ArtistBlockObserver artistBlockObserver = new ArtistBlockObserver() {
        @Override
        public void onArtistUpdated(ArtistItem artistUpdated, boolean isBlocked) {
            ArtworkListAdapter adapter = HomeHallOfFameAllFragment.this.hallOfFameAdapter;
            if (adapter != null && HomeHallOfFameAllFragment.this.requestController != null) {
                adapter.clearItems();
                HomeHallOfFameAllFragment.this.hallOfFameAdapter.notifyDataSetChanged();
                HomeHallOfFameAllFragment.this.requestController.request();
            }
        }
    };

    @Override
    public final int getSpanCount() {
        // Column count grows with width in dp: 935 or more gives 5, 523 to 934 gives 3, below that
        // 2; e.g. 600 dp gives 3.
        int screenWidth = ViewUtils.getScreenWidthDp(getActivity());
        if (screenWidth >= 935) {
            return 5;
        }
        return screenWidth >= 523 ? 3 : 2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.cardType = getArguments().getString("home_card_type");
            String linkUrl = getArguments().getString("home_card_link_url");
            // Without a link URL no controller is created here, so this fragment starts no request
            // of its own.
            if (linkUrl != null) {
                this.requestController = new TypedItemController(getActivity(), new Url(linkUrl), "hofList", true, 8);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The adapter is detached from the destroyed view; onViewCreated makes a new one for
            // the next view.
            recyclerView.setAdapter(null);
        }
        ObserverHub.getInstance().registry.unregister(this.artistBlockObserver);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.hallOfFameAdapter = new HallOfFameAdapter(getActivity(), this);
        this.hallOfFameAdapter.layoutManager = this.layoutManager;
        this.hallOfFameAdapter.referrer = this.cardType;
        // The same adapter goes into both the subclass field and the base class field adapter.
        this.adapter = this.hallOfFameAdapter;
        this.recyclerView.setAdapter(this.hallOfFameAdapter);
        setEmptyMessage(R.string.no_artists);
        // The controller is null here when no link URL was given.
        setRequestController(this.requestController);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once.
        ObserverHub.getInstance().registry.register(this.artistBlockObserver);
    }
}

/*
 * Shows the artworks of one hall of fame entry in a staggered list. The entry arrives as the
 * HALL_OF_FAME_ITEM argument in onCreate. onCreateView builds an ArtworkListController for the
 * entry's artwork URL, and onViewCreated binds a CounterHeaderAdapter that loads through that
 * controller. controller, adapter, recyclerView, artistId and hasDescendants are state inherited
 * from ArtworkFeedFragment.
 */
package com.talriren.pen.ui.halloffame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.AnalyticsTracker;

import androidx.fragment.app.FragmentActivity;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.model.HallOfFameItem;
import com.talriren.pen.model.content.artist.HallOfFame;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.artwork.CounterHeaderAdapter;

import compat.ColorUtils;

public class HallOfFameFragment extends ArtworkFeedFragment {

    public HallOfFameItem hallOfFameItem;
    public CounterHeaderAdapter artworkAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hallOfFameItem = getArguments().getParcelable("HALL_OF_FAME_ITEM");
            if (hallOfFameItem != null) {
                // Sets the inherited artistId from the entry's artist.
                artistId = hallOfFameItem.getArtist().getId();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The controller is built only once, so a recreated view keeps the loaded list. The item
        // must already be set here, since its id is read without a null check.
        if (controller == null) {
            FragmentActivity activity = getActivity();
            String hofId = hallOfFameItem.getId();
            // The entry id is both the controller's id and the id appended to
            // HallOfFame.ARTWORK_URL.
            BaseListController listController = new ArtworkListController(activity, hofId, Url.withAppendedId(HallOfFame.ARTWORK_URL, hofId), "artworkList");
            listController.setIsRefresh(false);
            controller = listController;
        }
        return inflater.inflate(R.layout.layout_staggered_recycler_view, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // HallOfFameActivity also calls this from its own onDestroy.
        if (controller != null) {
            controller.setRequestListener(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen name sent is this class's name, with the artist's name as detail.
        if (hallOfFameItem != null) {
            AnalyticsTracker.sendScreenNameWithDetail(getActivity(),
                    this.getClass().getName().trim(),
                    hallOfFameItem.getArtist().getName());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter survives view recreation along with the controller; both are rebound to the
        // new RecyclerView below.
        if (artworkAdapter == null) {
            artworkAdapter = new CounterHeaderAdapter(getActivity(), this);
        }

        recyclerView.setBackgroundColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.light_theme_color));

        artworkAdapter.hasDescendants = hasDescendants;
        artworkAdapter.referrer = ClickCountController.Referrer.HALL_OF_FAME.toString();
        recyclerView.setAdapter(artworkAdapter);
        adapter = artworkAdapter;
        // The adapter and setRequestController share the one controller built in onCreateView.
        artworkAdapter.loader = (BaseListController) controller;
        setRequestController((BaseListController) controller);
        artworkAdapter.notifyDataSetChanged();
    }
}

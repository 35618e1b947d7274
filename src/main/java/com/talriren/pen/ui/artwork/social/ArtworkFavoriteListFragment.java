/*
 * Shows a recycler list loaded from the artwork's favorite URL, nested inside the detail_favorite
 * frame. The base class builds controller in onCreate. onViewCreated then uses its id to create
 * the request controller and attach an ArtworkSocialAdapter in its non-repost mode.
 * onActivityCreated registers an artwork observer that onDestroy unregisters.
 */
package com.talriren.pen.ui.artwork.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;

import app.databinding.FrameContainerBinding;
import app.holder.FavoriteViewHolder;

import androidx.databinding.DataBindingUtil;

public class ArtworkFavoriteListFragment extends ArtworkSocialListFragment<FavoriteViewHolder> {
    public ArtworkSocialAdapter adapter;
    public ArtworkDataObserver artworkObserver;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observer is created and registered once per fragment instance. onDestroy removes
        // the one stored in artworkObserver.
        if (artworkObserver == null) {
            artworkObserver = new ArtworkFavoriteListRecyclerFragment$1(this);
            ObserverHub.getInstance().registry.register(artworkObserver);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The list layout is inflated on its own and added into containerFrame, so the returned
        // root is the binding's outer view with the list nested inside it.
        FrameContainerBinding binding = (FrameContainerBinding) DataBindingUtil.inflate(inflater, R.layout.detail_favorite, container, false);
        final View contentView = inflater.inflate(R.layout.layout_list_recycler_view, container, false);
        binding.containerFrame.addView(contentView);
        return binding.c;
    }

    @Override
    public final void onDestroy() {
        if (artworkObserver != null) {
            ObserverHub.getInstance().registry.unregister(artworkObserver);
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting scrollListener lets the layout manager report scrolling to this fragment; a list
        // without a layout manager simply skips this step.
        ExListLayoutManager layoutManager = (ExListLayoutManager)recyclerView.getLayoutManager();
        if(layoutManager != null) {
            layoutManager.scrollListener = this;
        }
        // Because this class is not an ArtworkRepostListFragment, the BaseSocialFragment
        // constructor overload is chosen, which gives adapter mode 1. An adapter that already
        // exists is reused when the view is created again.
        if(adapter == null) {
            adapter = new ArtworkSocialAdapter(getContext(), this);
        }
        // This relies on controller having been set by the base onCreate. The URL is
        // Artwork.FAVORITE_URL with the artwork id appended.
        setRequestController(new TypedItemController(controller.getContext(), Url.withAppendedId(Artwork.FAVORITE_URL, controller.getId()),
                "artistList", 6, 0));
        recyclerView.setAdapter(adapter);
        // Copies the adapter into the base class field so that base class code works on the same
        // instance.
        super.adapter = adapter;
        adapter.notifyDataSetChanged();
        setEmptyMessage(R.string.empty_favorite_title);
    }
}

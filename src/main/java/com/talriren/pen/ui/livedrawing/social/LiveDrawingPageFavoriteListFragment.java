/*
 * Lists the artists who favorited a live-drawing page. onCreateView nests a recycler list layout
 * inside the favorite frame. onViewCreated sets up the list and creates the ArtworkSocialAdapter
 * once. If the inherited liveDrawingController is present, it also installs a TypedItemController
 * that reads the "artistList" field from the page's favorite URL; without that controller, no
 * request controller is set here.
 */
package com.talriren.pen.ui.livedrawing.social;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.model.content.livedrawing.LiveDrawing;
import com.talriren.pen.ui.artwork.social.ArtworkSocialAdapter;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;

import app.databinding.FrameContainerBinding;
import app.holder.CommentListViewHolder;

import androidx.databinding.DataBindingUtil;

public class LiveDrawingPageFavoriteListFragment extends BaseLiveDrawingPageFragment<CommentListViewHolder> {
	public Context context;
	public ArtworkSocialAdapter favoriteAdapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Captured once here and used later to build the adapter in onViewCreated.
        context = getContext();
        // Opts this fragment into options menu callbacks.
        setHasOptionsMenu(true);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.detail_favorite, container, false);

		View favoriteListView = inflater.inflate(R.layout.layout_list_recycler_view, container, false);
        binding.containerFrame.addView(favoriteListView);

		return binding.c;
	}

	@Override
	public final void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
        initList();
        listInitialized = true;
        ExListLayoutManager layoutManager = (ExListLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollListener = this;
        }

        // The adapter survives view recreation, and each new list view receives the same instance.
        if (favoriteAdapter == null)
        	favoriteAdapter = new ArtworkSocialAdapter(context, this);

        BaseRequestController controller = this.liveDrawingController;
        if (controller != null) {
            TypedItemController request = new TypedItemController(controller.getContext(),
                    Url.withAppendedId(LiveDrawing.PAGE_FAVORITE_URL, controller.getId()),
                    "artistList", 6, 0);
            setRequestController(request);
        }
        recyclerView.setAdapter(favoriteAdapter);
        adapter = favoriteAdapter;
        // Notifying after attaching makes items already held by a reused adapter appear in the new
        // list.
        favoriteAdapter.notifyDataSetChanged();
        setEmptyMessage(R.string.empty_favorite_title);
	}
}

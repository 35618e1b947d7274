/*
 * Lists the users who favorited a coloring page. The fragment inflates a frame container holding a
 * recycler list. In onViewCreated it points the list request at the page's favorite URL, using the
 * page id of the commentController built in the base onCreate, and reuses one ArtworkSocialAdapter
 * across view recreations.
 */
package com.talriren.pen.ui.coloring.social;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.model.content.coloring.Coloring;
import com.talriren.pen.ui.artwork.social.ArtworkSocialAdapter;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;

import app.databinding.FrameContainerBinding;
import app.holder.CommentListViewHolder;

import androidx.databinding.DataBindingUtil;

public class ColoringPageFavoriteListFragment extends ColoringPageBaseFragment<CommentListViewHolder> {
    public ArtworkSocialAdapter favoriteAdapter;
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured in onCreate and is used later when the adapter is first created.
        context = getContext();
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameContainerBinding containerBinding =
                (FrameContainerBinding) DataBindingUtil.inflate(inflater, R.layout.detail_favorite, container, false);

        View listView = inflater.inflate(R.layout.layout_list_recycler_view, container, false);
        containerBinding.containerFrame.addView(listView);

        return containerBinding.c;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupList();

        listReady = true;

        ExListLayoutManager layoutManager = (ExListLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollListener = this;
        }
        // The adapter is kept when the view is recreated, so items already loaded are not lost.
        if (favoriteAdapter == null) {
            favoriteAdapter = new ArtworkSocialAdapter(context, this);
        }

        // The favorite URL gets the page id appended; commentController must already exist, so
        // this relies on the base onCreate having found a page.
        setRequestController(new TypedItemController(commentController.getContext(),
                Url.withAppendedId(Coloring.PAGE_FAVORITE_URL, commentController.getId()), "artistList", 6, 0));
        recyclerView.setAdapter(favoriteAdapter);
        adapter = favoriteAdapter;
        // Needed when a reused adapter already holds items, so that the new recycler draws them at
        // once.
        adapter.notifyDataSetChanged();

        setEmptyMessage(R.string.empty_favorite_title);
    }
}

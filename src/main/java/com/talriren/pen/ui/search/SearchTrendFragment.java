/*
 * Shows the first trending search tag with a grid of its artwork thumbnails. A
 * SearchTrendController exists from onViewCreated to onDestroyView and reports results to a
 * SearchTrendCallback. Layout updates, configuration changes, artwork deletions and artist updates
 * all reload trends through that controller. bindTrendItems fills the title, the tag click target
 * and the thumbnails, or hides the trend header when the list is empty.
 */
package com.talriren.pen.ui.search;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.controller.SearchTrendController;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.SearchTrendItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.home.HomeClickListener;
import com.talriren.pen.ui.widget.RoundedCornersImageView;

import java.util.ArrayList;

import app.databinding.ArtworkThumbnailBinding;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

public class SearchTrendFragment extends Fragment {

	public static final int DEFAULT_INDEX = 0;
	public SearchTrendController requestController;
	public ArtworkThumbnailBinding binding;
	/**
	 * When set, its owner's trendContainer is shown or hidden by bindTrendItems; when null, no
	 * header visibility is changed.
	 */
	public HistoryVisibilityToggle trendHeader;

	/**
	 * Reloads trends after an artwork is deleted, but only while a controller exists, that is
	 * between onViewCreated and onDestroyView.
	 */
	public final ArtworkDataObserver artworkDeleteObserver = new ArtworkDataObserver() {
		@Override
		public void onArtworkDelete(ArtworkItem artworkItem) {
			if (requestController != null) {
				requestController.loadTrends();
			}
		}
	};

	/**
	 * Same reload for artist updates, with the same controller check.
	 */
	public final ArtistBlockObserver artistBlockObserver = new ArtistBlockObserver() {
		@Override
		public void onArtistUpdated(ArtistItem artistItem, boolean isRequestServer) {
			if (requestController != null) {
				requestController.loadTrends();
			}
		}
	};

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes thumbnail width and column count for the new screen size, which also reloads
		// trends.
		updateLayout();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.search_trend_fragment, container, false);
		return binding.getRoot();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		// Both observers are registered in onViewCreated, so they are unregistered here to match
		// the view lifetime.
		ObserverHub.getInstance().registry.unregister(artworkDeleteObserver);
		ObserverHub.getInstance().registry.unregister(artistBlockObserver);
		if (requestController != null) {
			// Detaching the listener and clearing tasks stops pending results from reaching the
			// destroyed view. Nulling the controller makes the observers and updateLayout skip
			// loading.
			requestController.setRequestListener(null);
			requestController.clearRequestTask();
			requestController = null;
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		requestController = new SearchTrendController(getContext());
		requestController.setRequestListener(new SearchTrendCallback(this));
		// Runs after the controller is created, so this call also issues the first loadTrends.
		updateLayout();

		ObserverHub.getInstance().registry.register(artworkDeleteObserver);
		ObserverHub.getInstance().registry.register(artistBlockObserver);
	}

	public final void updateLayout() {
		// Wide tablets use a fixed width. Otherwise the screen width, minus two horizontal
		// paddings and two gaps, is split into 3. For example, 1080 px with padding 48 and space
		// 12 gives (1080 - 96 - 24) / 3 = 320.
		int thumbnailWidth = DrawingViewUtils.isWideTablet(getContext()) ? getResources().getDimensionPixelSize(R.dimen.search_trend_thumbnail_size_width) : (DrawingViewUtils.getScreenWidthPx(getContext()) - getResources().getDimensionPixelSize(R.dimen.search_trend_thumbnail_padding_horizontal) * 2 - getResources().getDimensionPixelSize(R.dimen.search_trend_thumbnail_space) * 2) / 3;
		binding.thumbnailList.setItemWidth(thumbnailWidth);

		// 8 columns on wide tablets, else 3, matching the width split above.
		int numColumns = DrawingViewUtils.isWideTablet(getContext()) ? 8 : 3;
		binding.thumbnailList.setNumColumns(numColumns);

		if (requestController != null) {
			requestController.loadTrends();
		}
	}

	// Shows the first trending tag with its artworks, or hides the header when there is none
	public static void bindTrendItems(final SearchTrendFragment fragment, final ArrayList<SearchTrendItem> trendItems) {
		if (trendItems == null || trendItems.size() == 0) {
			if (fragment.trendHeader != null) {
				fragment.trendHeader.owner.trendContainer.setVisibility(View.GONE);
			}
			return;
		}

		if (fragment.trendHeader != null) {
			fragment.trendHeader.owner.trendContainer.setVisibility(View.VISIBLE);
		}

		// Only the first trend item is shown; any others are ignored.
		String tag = trendItems.get(DEFAULT_INDEX).getTrendTag();
		// The tag click target is set before the activity check, so it is attached even when the
		// fragment is detached.
		fragment.binding.imageView.setOnClickListener(new HomeClickListener(6, fragment, tag));
		// Without an activity the strings cannot be resolved, so the title and thumbnails are left
		// as they were.
		if (fragment.getActivity() == null) {
			return;
		}

		fragment.binding.titleText.setText(fragment.getActivity().getString(R.string.search_trending_tag_label, tag));
		for (int i = 0; i < trendItems.get(DEFAULT_INDEX).getArtworkList().size(); i++) {
			ArtworkItem artworkItem = (ArtworkItem) trendItems.get(DEFAULT_INDEX).getArtworkList().get(i);
			String urlImage = raltatia.jvm.internal.m_2.g0(artworkItem.getFileUrl());
			fragment.binding.thumbnailList.loadThumbnail(i, urlImage, 0, ImageView.ScaleType.CENTER_CROP);

			RoundedCornersImageView[] thumbnails = fragment.binding.thumbnailList.thumbnailViews;
			// When there are fewer thumbnail views than artworks, the extra artworks still get a
			// load call but no description or click listener.
			RoundedCornersImageView thumbnail = thumbnails != null && i < thumbnails.length ? thumbnails[i] : null;
			if (thumbnail != null) {
				thumbnail.setContentDescription(fragment.getActivity().getString(R.string.artwork_by_artist_name, artworkItem.getUserName()));
				thumbnail.setOnClickListener(new HomeClickListener(7, fragment, artworkItem));
			}
		}
	}
}

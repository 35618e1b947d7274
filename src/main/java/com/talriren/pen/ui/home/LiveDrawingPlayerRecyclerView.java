/*
 * Plays DASH replays of live drawings inside the card of a horizontal list, sharing one ExoPlayer
 * and one PlayerView. playVideo finds the card at a given adapter position, stores that card's
 * views in fields, and loads the item's DASH stream through a caching data source at four times
 * normal speed. attachPlayerView then moves the PlayerView into that card and hides the thumbnail.
 * hidePlayer detaches the view but keeps the player, while releasePlayer frees the player and its
 * listeners. videoSurfaceView and itemList must be set before playVideo can play anything, and
 * playingPosition, playerAttached and the saved card views are shared by all of these steps.
 */
package com.talriren.pen.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import app.databinding.CardImageBaseBinding;
import app.prefs.PenLog;
import image.ImageUtils;

import java.util.ArrayList;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import vellalor.recyclerview.widget.KindScrollListener;
import vellalor.viewpager2.widget.PlayerDetachListener;

public class LiveDrawingPlayerRecyclerView extends RecyclerView {

	public RoundedCornerImageLayout thumbnailLayout;
	public TextView durationView;
	public View playingItemView;
	public CardView cardContainer;
	public PlayerView videoSurfaceView;
	public ExoPlayer player;
	public DefaultTrackSelector trackSelector;
	/**
	 * This is true after attachPlayerView and is cleared only when removeVideoSurfaceView actually
	 * takes the view out of a parent.
	 */
	public boolean playerAttached;
	/**
	 * Indexed by adapter position in playVideo, so it must match the adapter's item order.
	 */
	public ArrayList itemList = new ArrayList<>();
	/**
	 * -1 means no item is playing; hidePlayer and releasePlayer reset it to this value so the same
	 * item can be started again.
	 */
	public int playingPosition = -1;
	public final KindScrollListener scrollListener = new KindScrollListener(this, 7);
	public final PlayerDetachListener childAttachListener = new PlayerDetachListener(this, 1);
	public LiveDrawingPlaybackListener playerListener = new LiveDrawingPlaybackListener(this);
	public int itemSize;

	public LiveDrawingPlayerRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// itemSize is computed once here and is not updated if the screen width changes later.
		itemSize = computeItemWidth();
		// The player initPlayer builds picks its tracks with this selector.
		trackSelector = new DefaultTrackSelector(context, new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory());
	}

	/**
	 * Works only after playVideo has set cardContainer, and playVideo has already removed the
	 * PlayerView from its old parent, which addView needs because a view can have only one parent.
	 */
	public static void attachPlayerView(LiveDrawingPlayerRecyclerView view) {
		PlayerView playerView = view.videoSurfaceView;
		if (playerView != null) {
			view.cardContainer.addView(playerView);
			view.playerAttached = true;
			view.videoSurfaceView.requestFocus();
			view.videoSurfaceView.setVisibility(VISIBLE);
			view.videoSurfaceView.setAlpha(1f);
			view.setThumbnailVisibility(GONE);
		}
	}

	public static void showThumbnail(LiveDrawingPlayerRecyclerView view) {
		view.setThumbnailVisibility(VISIBLE);
	}

	/**
	 * For GONE or INVISIBLE, both views simply take the state. For VISIBLE, the duration view is
	 * left unchanged when nothing is playing or the duration is not positive, so it stays hidden
	 * if it was hidden before.
	 */
	private void setThumbnailVisibility(int state) {
		if (thumbnailLayout != null) {
			thumbnailLayout.setVisibility(state);
		}

		if (durationView != null) {
			// When showing, the duration text appears only for items with a positive duration
			if (state != VISIBLE) {
				durationView.setVisibility(state);
			} else if (playingPosition >= 0
					&& itemList.get(playingPosition) instanceof LiveDrawingPageItem) {
				LiveDrawingPageItem item = (LiveDrawingPageItem) itemList.get(playingPosition);
				if (item.getDuration() > 0) {
					durationView.setVisibility(VISIBLE);
				}
			}
		}
	}


	public final int computeItemWidth() {
		Context context = getContext();
		int widthHeight;
		int screenWidthDp = ViewUtils.getScreenWidthDp(context);
		// Breakpoints in dp: above 900 uses the tablet size, 524 to 900 uses the fold size, and
		// 523 or less uses the phone size. For example, a width of 600dp falls in the fold band.
		if (screenWidthDp > 900) {
			widthHeight = context.getResources().
				getDimensionPixelSize(R.dimen.home_coloring_page_width_height_tablet);
		} else if (screenWidthDp > 523) {
			widthHeight = context.getResources().
				getDimensionPixelSize(R.dimen.home_coloring_page_width_height_fold);
		} else {
			widthHeight = context.getResources().
				getDimensionPixelSize(R.dimen.home_coloring_page_width_height_phone);
		}

		// The horizontal spacing is added to the card size, so the result is the card's size plus
		// one gap.
		int marginHorizontal = context.getResources().getDimensionPixelSize(
			R.dimen.home_horizontal_space);

		return widthHeight + marginHorizontal;
	}

	/**
	 * The player is built lazily with the application context. After releasePlayer has nulled
	 * playerListener, a player rebuilt here has no listener attached.
	 */
	public final void initPlayer() {
		if (player == null) {
			player = new ExoPlayer.Builder(PenUpApp.instance.getApplicationContext())
				.setTrackSelector(trackSelector)
				.build();

			if (playerListener != null) {
				player.addListener(playerListener);
			}
		}
	}

	public final void playVideo(int targetPosition) {
		initPlayer();

		PenLog.logDebug("com.talriren.pen.ui.home.LiveDrawingPlayerRecyclerView", PLog.LogCategory.COMMON,
			"[playVideo] target position: " + targetPosition);

		// The thumbnail is shown before anything else, so the previously playing card falls back
		// to its still image.
		setThumbnailVisibility(VISIBLE);

		if (targetPosition == playingPosition) {
			PenLog.logDebug("com.talriren.pen.ui.home.LiveDrawingPlayerRecyclerView", PLog.LogCategory.COMMON,
				"[playVideo] return --> targetPosition is the same with playingPosition");
			return;
		}

		// The new position is recorded before the PlayerView check, so that check can return with
		// the position already updated.
		playingPosition = targetPosition;

		if (videoSurfaceView == null) {
			PenLog.logDebug("com.talriren.pen.ui.home.LiveDrawingPlayerRecyclerView", PLog.LogCategory.COMMON,
				"[playVideo] return --> videoSurfaceView is null");
			return;
		}

		videoSurfaceView.setVisibility(INVISIBLE);
		// Detaching the view from the old card lets attachPlayerView add it to the new card
		// without a parent conflict.
		removeVideoSurfaceView(videoSurfaceView);

		// Convert the adapter position to an index among the visible children
		int currentPosition =
			targetPosition - ((LinearLayoutManager) getLayoutManager()).
				findFirstVisibleItemPosition();

		// getChildAt takes an index among the attached children. For example, target 5 with first
		// visible position 3 gives child index 2.
		View child = getChildAt(currentPosition);
		if (child == null) {
			PenLog.logDebug("com.talriren.pen.ui.home.LiveDrawingPlayerRecyclerView", PLog.LogCategory.COMMON,
				"[playVideo] return --> child is null, currentPosition - " + currentPosition);
			return;
		}

		LiveDrawingViewHolder holder = (LiveDrawingViewHolder) child.getTag();
		if (holder == null) {
			PenLog.logDebug("com.talriren.pen.ui.home.LiveDrawingPlayerRecyclerView", PLog.LogCategory.COMMON,
				"[playVideo] return --> holder is null");
			// Only a missing holder resets the position, so a later call for this same item is not
			// rejected as already playing.
			playingPosition = -1;
			return;
		}

		// These card views are what attachPlayerView and setThumbnailVisibility act on later.
		CardImageBaseBinding binding = holder.binding;
		thumbnailLayout = binding.thumbnailLayout;
		durationView = binding.durationText;
		playingItemView = holder.itemView;
		cardContainer = binding.card;

		videoSurfaceView.setPlayer(player);
		// The HTTP source sends a user agent built from the app name, and DefaultDataSource wraps
		// it so that the same chain can also read non-HTTP URIs.
		DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
			.setUserAgent(Util.getUserAgent(
				PenUpApp.instance.getApplicationContext(),
				getContext().getResources().getString(com.qq.e.R.string.app_name)));
		DefaultDataSource.Factory defaultDataSourceFactory =
			new DefaultDataSource.Factory(
				PenUpApp.instance.getApplicationContext(), dataSourceFactory);

		// Items that are not LiveDrawingPageItem, or that have a null DASH URL, leave the player
		// loaded with whatever it had before.
		if (itemList.get(targetPosition) instanceof LiveDrawingPageItem) {
			String url = ((LiveDrawingPageItem) itemList.get(targetPosition)).getDashUrl();
			if (url != null) {
				// The cache comes first in the chain, so segments already stored in the shared
				// cache are read from it and only missing ones are fetched from the network.
				SimpleCache simpleCache = ImageUtils.getCache();
				CacheDataSource.Factory cacheDataSourceFactory =
					new CacheDataSource.Factory()
						.setCache(simpleCache)
						.setUpstreamDataSourceFactory(defaultDataSourceFactory);
				DefaultDashChunkSource.Factory factory =
					new DefaultDashChunkSource.Factory(cacheDataSourceFactory);
				DashMediaSource mediaSource = new DashMediaSource
					.Factory(factory, cacheDataSourceFactory)
					.createMediaSource(MediaItem.fromUri(url));

				// Replay the drawing at four times the normal speed
				PlaybackParameters param = new PlaybackParameters(4f, 1f);
				// The second parameter keeps the pitch unchanged while the speed is raised.
				player.setPlaybackParameters(param);

				player.setMediaSource(mediaSource);
				player.prepare();
				// Playback starts as soon as the player is prepared; this method does not attach
				// the PlayerView to the card itself.
				player.setPlayWhenReady(true);
			}
		}
	}

	/**
	 * Shows the thumbnail again, detaches and forgets the PlayerView if it was attached, releases
	 * the player, and removes the scroll and child-attach listeners. After this call, a new
	 * PlayerView has to be assigned before videos can be played again.
	 */
	public final void releasePlayer() {
		setThumbnailVisibility(VISIBLE);
		if (playerAttached && videoSurfaceView != null) {
			videoSurfaceView.setPlayer(null);
			removeVideoSurfaceView(videoSurfaceView);
			videoSurfaceView.setVisibility(INVISIBLE);
			videoSurfaceView = null;
		}

		if (player != null) {
			if (playerListener != null) {
				player.removeListener(playerListener);
			}
			player.release();
			player = null;
			// Because the listener is dropped here, a later initPlayer builds a player with no
			// listener.
			playerListener = null;
		}
		playingItemView = null;
		removeOnScrollListener(scrollListener);
		removeOnChildAttachStateChangeListener(childAttachListener);
		playingPosition = -1;
	}

	public final void removeVideoSurfaceView(PlayerView videoSurfaceView) {
		if (videoSurfaceView == null) {
			return;
		}

		// A view that is not in any parent is left as it is, and playerAttached keeps its current
		// value.
		ViewGroup parent = (ViewGroup) videoSurfaceView.getParent();
		if (parent == null) {
			return;
		}
		int index = parent.indexOfChild(videoSurfaceView);
		if (index >= 0) {
			parent.removeViewAt(index);
			playerAttached = false;
		}
	}

	/**
	 * Unlike releasePlayer, this keeps the player and the PlayerView reference so playback can
	 * resume on another card. It does nothing unless the view is currently attached.
	 */
	public final void hidePlayer() {
		if (playerAttached) {
			if (videoSurfaceView != null) {
				removeVideoSurfaceView(videoSurfaceView);
				videoSurfaceView.setVisibility(INVISIBLE);
			}

			setThumbnailVisibility(VISIBLE);

			playingPosition = -1;
		}
	}

	/**
	 * The list reference is replaced as is and playingPosition is not adjusted, so a stored
	 * position may point at a different item in the new list.
	 */
	public void setLiveDrawingItemList(ArrayList<BaseItem> itemList) {
		this.itemList = itemList;
	}
}

/*
 * Hosts the detail screen of one live drawing page: a video player for the drawing and, unless
 * isLiveDrawingEnabled is set, a tabbed pager of related feeds. onCreate reads the page item and
 * tab position from the arguments, onCreateView inflates the layout and builds a fresh
 * LiveDrawingVideoPlayer, and onViewCreated wires the pager, tabs and observers. onActivityCreated
 * restores the playback that onSaveInstanceState saved. The player is paused in onStop and
 * released in onDestroy, which also unregisters the observer and the page callback. Results for
 * codes 3006 and 3007 restart the video, and results are passed on to the fragment at tabPosition.
 */
package com.talriren.pen.ui.livedrawing;

import com.google.android.material.tabs.TabLayoutSesl;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import app.clicks.ClickDispatcher;

import com.privivik.pen.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.artist.OffsetChangedHandler;
import com.talriren.pen.ui.artist.ProfileLayoutListener;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.fragment.PageDetailPagerAdapter;
import com.talriren.pen.ui.common.fragment.PageDetailPagerFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.databinding.AbstractPlayerTabBinding;

import app.prefs.PenLog;

import androidx.databinding.DataBindingUtil;

public class LiveDrawingPageDetailPagerFragment extends PageDetailPagerFragment {

    public static final int DEFAULT_TAB_INDEX = 0;
    public LiveDrawingPageItem liveDrawingPageItem;
    public AbstractPlayerTabBinding binding;
    public LiveDrawingVideoPlayer playerController;
    public PageDetailPagerAdapter pagerAdapter;
    public ArtworkDataObserver dataObserver;
    /**
     * Tab index taken from the arguments; it picks the tab that is selected and the pager fragment
     * that receives activity results.
     */
    public int tabPosition;
    /**
     * Tab views keyed by tab ordinal; onViewCreated looks up the POPULAR entry here to style it as
     * selected.
     */
    public final SparseArray<View> tabViews = new SparseArray<>();
    /**
     * Registered on the pager in onViewCreated outside live drawing mode, and unregistered in
     * onDestroy.
     */
    public final vellalor.viewpager2.adapter.PageSelectedCallback pageChangeCallback = new vellalor.viewpager2.adapter.PageSelectedCallback(this, 10);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseItem item = liveDrawingPageItem;
        // A missing item only logs a warning and skips the restore, while an item with an empty id
        // is rejected with an exception.
        if (item == null) {
            PenLog.warn("com.talriren.pen.ui.livedrawing.d", PLog.LogCategory.UI,
                    "LiveDrawingPageItem is Null. This case might be from other Application.");
            return;
        }
        if (TextUtils.isEmpty(item.getId())) {
            throw new IllegalArgumentException("LiveDrawingPageItem id must not be null");
        }
        // playerController already exists here because onCreateView runs before this callback; the
        // position, speed grade and play state come from the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            LiveDrawingVideoPlayer videoPlayer = playerController;
            // The saved position is stored on the controller and also sought in the player, so
            // both agree.
            long position = videoPlayer.playbackPosition = savedInstanceState.getLong("key_current_position");
            videoPlayer.player.seekTo(position);
            playerController.setPlaybackSpeed(savedInstanceState.getInt("key_current_play_speed_grade"));
            // Playback resumes only if it was playing when saved; otherwise it waits at the
            // restored position.
            if (savedInstanceState.getBoolean("key_is_playing", false)) {
                playerController.resumePlayback();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null controller returns early, so in that case the result is not forwarded to the tab
        // fragment below either.
        if (requestCode == 3006 || requestCode == 3007) {
            LiveDrawingVideoPlayer videoPlayer = playerController;
            if (videoPlayer == null) {
                PenLog.error("com.talriren.pen.ui.livedrawing.d", PLog.LogCategory.UI, "PenupExoPlayer is null...");
                return;
            }
            if (videoPlayer.player == null) {
                PenLog.error("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "ExoPlayer is null...");
            } else {
                // Restart playback from the beginning at normal speed
                videoPlayer.setPlaybackSpeed(1.0F);
                videoPlayer.playbackPosition = 0L;
                videoPlayer.player.seekTo(0L);
                videoPlayer.resumePlayback();
            }
        }
        PageDetailPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            // The result goes to the fragment that the pager adapter returns for tabPosition;
            // pagerAdapter is null in live drawing mode, so nothing is forwarded then.
            adapter.createFragment(tabPosition).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments() is read without a null check, so the fragment must be created with
        // arguments holding liveDrawingPage and extra_tab_layout_position.
        liveDrawingPageItem = (LiveDrawingPageItem) arguments.getParcelable("liveDrawingPage");
        tabPosition = arguments.getInt("extra_tab_layout_position");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_drawing_page_detail, container, false);
        // A player left from an earlier view is detached and released before a new one is made, so
        // the fragment holds only one player at a time.
        LiveDrawingVideoPlayer oldPlayer = playerController;
        if (oldPlayer != null && oldPlayer.player != null) {
            oldPlayer.player.removeListener(oldPlayer.playerListener);
            oldPlayer.player.release();
            oldPlayer.player = null;
        }
        LiveDrawingVideoPlayer videoPlayer = new LiveDrawingVideoPlayer(getActivity(), binding.playerView, liveDrawingPageItem);
        playerController = videoPlayer;

        ImageButton speedButton = (ImageButton) binding.playerView.findViewById(R.id.button_play_speed);
        if (speedButton == null) {
            PenLog.error("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI,
                    "[setPlaySpeedButton] speedButton is null...");
        } else {
            // The tag 0 and the description for speed 1 mark the starting speed; the click
            // listener belongs to the video player. If the button is missing, this is only logged.
            videoPlayer.mPlaySpeedButton = speedButton;
            speedButton.setTag(Integer.valueOf(0));
            videoPlayer.mPlaySpeedButton.setOnClickListener(videoPlayer.playSpeedClickListener);
            videoPlayer.mPlaySpeedButton.setContentDescription(PenUpApp.instance.getApplicationContext().getResources()
                    .getQuantityString(R.plurals.playback_speed, 1, Integer.valueOf(1)));
        }

        ImageButton videoPlay = binding.playerView.findViewById(R.id.exo_play);
        ImageButton videoPause = binding.playerView.findViewById(R.id.exo_pause);
        DrawingViewUtils.setTooltipCompat(videoPlay, getString(R.string.play_live_drawing));
        DrawingViewUtils.setTooltipCompat(videoPause, getString(R.string.pause_live_drawing));

        DefaultTimeBar progressBar = binding.cardView.findViewById(R.id.exo_progress);
        ViewTreeObserver vto = progressBar.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ProfileLayoutListener(this, progressBar));

        binding.collapsingToolbar.setTitleEnabled(false);
        binding.appBar.addOnOffsetChangedListener(new OffsetChangedHandler(this, 4));
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 7));

        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // If the controller is null, the method returns here, before the observer and page
        // callback are unregistered.
        LiveDrawingVideoPlayer videoPlayer = playerController;
        if (videoPlayer == null) {
            PenLog.error("com.talriren.pen.ui.livedrawing.d", PLog.LogCategory.UI, "PenupExoPlayer is null...");
            return;
        }
        Player player = videoPlayer.player;
        if (player == null) {
            PenLog.error("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "ExoPlayer is null...");
        } else {
            player.removeListener(videoPlayer.playerListener);
            videoPlayer.player.release();
            // Clearing the player, media source and position leaves the controller empty, so the
            // null checks elsewhere see a released player.
            videoPlayer.player = null;
            videoPlayer.dashMediaSource = null;
            videoPlayer.playbackPosition = 0L;
        }
        ObserverHub.getInstance().registry.unregister(dataObserver);
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AbstractPlayerTabBinding currentBinding = binding;
        // The pager is hidden while paused unless this fragment is the current page of the main
        // pager; onResume shows it again.
        if (currentBinding != null && !isCurrentOnMainViewpager) {
            currentBinding.pager.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AbstractPlayerTabBinding currentBinding = binding;
        if (currentBinding != null) {
            currentBinding.pager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // playerController is used directly here, which relies on onCreateView having created it.
        Player player = playerController.player;
        long position;
        if (player == null) {
            PenLog.error("com.talriren.pen.ui.livedrawing.n", PLog.LogCategory.UI, "ExoPlayer is null...");
            position = 0L;
        } else {
            position = player.getCurrentPosition();
        }
        outState.putLong("key_current_position", position);
        LiveDrawingVideoPlayer videoPlayer = playerController;
        Player currentPlayer = videoPlayer.player;
        boolean isPlaying;
        // Playing means neither ended (4) nor idle (1) and set to play when ready
        if (currentPlayer != null && currentPlayer.getPlaybackState() != 4) {
            int playbackState = videoPlayer.player.getPlaybackState();
            isPlaying = true;
            if (playbackState == 1 || !videoPlayer.player.getPlayWhenReady()) {
                isPlaying = false;
            }
        } else {
            isPlaying = false;
        }
        outState.putBoolean("key_is_playing", isPlaying);
        // The int playbackSpeed grade is saved, and onActivityCreated passes it back to
        // setPlaybackSpeed.
        outState.putInt("key_current_play_speed_grade", playerController.playbackSpeed);
    }

    @Override
    public final void onStop() {
        super.onStop();
        LiveDrawingVideoPlayer videoPlayer = playerController;
        if (videoPlayer == null) {
            PenLog.error("com.talriren.pen.ui.livedrawing.d", PLog.LogCategory.UI, "PenupExoPlayer is null...");
            return;
        }
        // Stopping only pauses the player; it is released in onDestroy.
        videoPlayer.pausePlayback();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // In live drawing mode, clearing the scroll flags keeps the toolbar from collapsing with
        // scroll, and the pager container is hidden, so no adapter or page callback is set up.
        if (isLiveDrawingEnabled) {
            ((AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams()).setScrollFlags(0);
            binding.container.setVisibility(View.GONE);
        } else {
            binding.container.setVisibility(View.VISIBLE);
            // Each new pager gets a new adapter, since an adapter cannot be attached to a second
            // pager, and the page-change callback.
            if (getActivity() != null) {
                // With no activity, pagerAdapter is left as it was and that value is passed to
                // setAdapter.
                pagerAdapter = new PageDetailPagerAdapter(this, getActivity(), liveDrawingPageItem.getPageId(), PageDetailPagerFragment.FEED_TYPE.LIVE_DRAWING);
            }
            binding.pager.setAdapter(pagerAdapter);
            binding.pager.registerOnPageChangeCallback(pageChangeCallback);
        }

        // tabLayout is taken in both modes; only the visibility of the tab bar differs.
        tabLayout = binding.tabLayout.getTabLayout();
        if (isLiveDrawingEnabled) {
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            // TabLayoutMediator.attach requires the pager to already have an adapter, which is why
            // this comes after the pager setup above.
            new TabLayoutMediator(tabLayout, binding.pager, new SocialActionDispatcher(this, 29)).attach();
            TabLayoutSesl.seslSetSubTabStyle(tabLayout);
            binding.tabLayout.setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));
            tabLayout.setTabMode(1);
            int padding = DrawingViewUtils.getHorizontalMargin(getActivity());
            binding.tabLayout.setTabLayoutMargins(padding, padding);
            // The POPULAR tab's text gets the selected appearance if its view has been stored.
            View popularTab = tabViews.get(PageDetailPagerFragment.TAB.POPULAR.ordinal());
            if (popularTab != null) {
                ((TextView) popularTab.findViewById(R.id.custom_text))
                        .setTextAppearance(R.style.TextAppearance_TabText_Selected);
            }
            // Selects the tab given in the arguments.
            binding.tabLayout.setTabLayoutPosition(tabPosition);
        }

        // Reserve enough width for the position text so the time bar does not shift
        TextView positionView = binding.cardView.findViewById(R.id.exo_position);
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        Paint paint = new Paint();
        paint.setTextSize(positionView.getTextSize());
        paint.setTypeface(positionView.getTypeface());
        // This measures five zeros in the view's own font and size and rounds up; for example,
        // 57.3 px becomes a width of 58.
        layoutParams.width = (int) Math.ceil(paint.measureText("00000"));
        positionView.setLayoutParams(layoutParams);

        if (!isLiveDrawingEnabled) {
            // The old observer is unregistered before a new one is made, so recreating the view
            // does not leave two registered.
            ObserverHub.getInstance().registry.unregister(dataObserver);
            dataObserver = new LiveDrawingPageDetailPagerFragment$3(this);
            ObserverHub.getInstance().registry.register(dataObserver);
        }
        if (getAppBarLayout() != null) {
            // Index 0 lets pointer scrolls expand or collapse the app bar; index 1, on the pager,
            // only expands it when the popular feed is at its top.
            getAppBarLayout().setOnGenericMotionListener(new ScrollMotionListener(this, 0));
        }
        if (!isLiveDrawingEnabled) {
            binding.pager.setOnGenericMotionListener(new ScrollMotionListener(this, 1));
        }
        // The app bar starts expanded each time the view is created.
        binding.appBar.setExpanded(true);
    }

    @Override
    public final AppBarLayout getAppBarLayout() {
        AbstractPlayerTabBinding currentBinding = binding;
        // Returns null before onCreateView has run; callers such as ScrollMotionListener check for
        // that.
        return currentBinding != null ? currentBinding.appBar : null;
    }
}

/*
 * Shows the home feed in a RecyclerView loaded by a HomeController in pages of 10, with a shortcut
 * bar above it that animates between expanded and collapsed layouts. Live drawing cards auto-play:
 * playVisibleLiveDrawing picks the first visible card that qualifies, playingPosition records it,
 * and the stop methods hide players and reset it to -1. Auto-play follows the settings preference
 * but is off whenever touch exploration is on, and onPause stops players. Observers and the
 * accessibility listener are registered in onViewCreated and released in onDestroyView.
 */
package com.talriren.pen.ui.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.PathInterpolator;

import com.privivik.android.sdk.pen.setting.common.ShortcutAnimatorUpdateListener;
import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.HomeController;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ColoringPageDataObserver;
import com.talriren.pen.internal.observer.LiveDrawingPageDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.HomeItem;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.AccessibilityStateListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.AnimatorStateListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.account.SsoAccountManager;
import app.databinding.ColorSketchBindingBase;
import tabs.FeedRefreshListener;
import tabs.FeedVisibilityListener;
import app.drawing.layers.ArtworkListFragment;
import app.task.ServerResponse;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public class HomeRecyclerFragment extends ArtworkListFragment implements FeedRefreshListener, FeedVisibilityListener {
    public static final int DEFAULT_POSITION = 0;
    public AccessibilityManager accessibilityManager;
    public final AccessibilityStateListener accessibilityListener = new AccessibilityStateListener(this, 2);
    public HomeAdapter homeAdapter;
    public boolean initialized = false;
    public ArtistBlockObserver artistBlockObserver;
    public ArtistDataObserver artistObserver;
    public ArtworkDataObserver viewHolderObserver;
    /**
     * Whether live drawing cards start on their own; computed in onViewCreated and recomputed in
     * onActivityResult.
     */
    public boolean autoPlayLiveDrawing;
    public ColorSketchBindingBase binding;
    public ColoringPageDataObserver coloringPageObserver;
    /**
     * Top of the first visible row's view in pixels, captured at the end of onViewCreated together
     * with firstVisiblePosition.
     */
    public int firstVisibleOffset = 0;
    public int firstVisiblePosition = 0;
    public boolean hasShortcuts;
    public LiveDrawingPageDataObserver liveDrawingObserver;
    public ExListLayoutManager layoutManager;
    /**
     * True between onPause and onResume; while set, playVisibleLiveDrawing starts nothing.
     */
    public boolean paused = false;
    /**
     * Adapter position of the card whose player is showing, or -1 when none.
     */
    public int playingPosition = -1;
    public final vellalor.recyclerview.widget.KindScrollListener scrollListener = new vellalor.recyclerview.widget.KindScrollListener(this, 6);
    /**
     * Chooses in updateShortcutLayout whether the bar animates to its expanded height or
     * collapses.
     */
    public boolean shortcutsCollapsed = false;

    // True when the name or the avatar thumbnail differs between the two items.
    public static boolean artistItemsChanged(HomeRecyclerFragment homeRecyclerFragment, ArtistSimpleItem originalArtistItem, ArtistSimpleItem updatedArtistItem) {
        homeRecyclerFragment.getClass();
        // Two null names, or two null thumbnails, count as equal; null against a non-null value
        // counts as a change.
        return !((originalArtistItem.getName() == null && updatedArtistItem.getName() == null) || (originalArtistItem.getName() != null && updatedArtistItem.getName() != null && originalArtistItem.getName().equals(updatedArtistItem.getName()))) || !((originalArtistItem.getAvatarThumbnailUrl() == null && updatedArtistItem.getAvatarThumbnailUrl() == null) || (originalArtistItem.getAvatarThumbnailUrl() != null && updatedArtistItem.getAvatarThumbnailUrl() != null && originalArtistItem.getAvatarThumbnailUrl().equals(updatedArtistItem.getAvatarThumbnailUrl())));
    }

    /**
     * Makes the shortcut group visible, hides the divider, share, star and count views when
     * hasShortcuts is set, then applies the expanded or collapsed layout. It reads binding, so it
     * needs onCreateView to have run.
     */
    public final void updateShortcutLayout() {
        getActivity();
        this.initialized = false;
        boolean hideShortcuts = false;
        if (hideShortcuts) {
            this.binding.selectionGroup.setVisibility(View.GONE);
            return;
        }
        this.binding.selectionGroup.setVisibility(View.VISIBLE);
        if (this.hasShortcuts) {
            hideShortcutViews();
        }
        if (!this.shortcutsCollapsed) {
            // Expanding uses translation 0, the expanded height, close-icon visibility 0
            // (View.VISIBLE), and alpha from 0 to 1, over 1 ms.
            animateShortcuts(0.0f, getResources().getDimensionPixelSize(R.dimen.home_shortcut_height_expand), 0, 0.0f, 1.0f, 1);
        } else {
            collapseShortcuts(1);
        }
    }

    /**
     * Walks the visible rows top to bottom and stops at the first LVD card that counts as visible.
     * If that card is not already playing, the old player is hidden and the new card's start is
     * posted 800 ms later. If no card qualifies, the current player is stopped and the position
     * cleared. It needs layoutManager from onViewCreated.
     */
    public final void playVisibleLiveDrawing() {
        boolean positionChanged = false;
        if (!this.paused && this.autoPlayLiveDrawing && this.loadedItems != null) {
            int firstPosition = this.layoutManager.findFirstVisibleItemPosition();
            int lastPosition = this.layoutManager.findLastVisibleItemPosition();
            // Both visible positions must index into loadedItems. A -1 from an empty layout, or a
            // stale position, skips the scan and leaves any current player running.
            if (firstPosition >= 0 && firstPosition < this.loadedItems.size() && lastPosition >= 0 && lastPosition < this.loadedItems.size()) {
                int top = this.recyclerView.getTop();
                int bottom = this.recyclerView.getBottom();
                int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.home_card_title_layout_height);
                while (firstPosition <= lastPosition) {
                    if ((this.loadedItems.get(firstPosition) instanceof HomeItem) && ((HomeItem) this.loadedItems.get(firstPosition)).getElementType() != null && ((HomeItem) this.loadedItems.get(firstPosition)).getElementType().equals(HomeItem.HomeElementType.LVD.toString())) {
                        View itemView = this.layoutManager.findViewByPosition(firstPosition);
                        int visibleHeight = Math.min(itemView.getBottom(), bottom) - Math.max(itemView.getTop(), top);
                        // A card qualifies when it lies fully within the list, or when its top is
                        // scrolled off but the shown part exceeds its height minus the card title
                        // height. With height 600, title 80, top -50, bottom 550 and a list
                        // spanning 0 to 1000, the visible part is 550, which is more than 520, so
                        // it qualifies.
                        if ((itemView.getTop() >= 0 && itemView.getBottom() <= bottom) || (itemView.getTop() < 0 && visibleHeight > itemView.getHeight() - dimensionPixelOffset)) {
                            if (this.playingPosition != firstPosition) {
                                positionChanged = true;
                            }
                            // A card already playing at this position falls through to the return
                            // without being restarted.
                            if (positionChanged) {
                                stopLiveDrawingAt(this.playingPosition);
                                // Playback is scheduled only for view type 2 whose bound holder is
                                // a NonRecyclableHomeCardViewHolder; other rows still end the scan
                                // at the return below.
                                if (!this.paused && this.loadedItems != null && this.homeAdapter != null && this.recyclerView != null && this.homeAdapter.getItemViewType(firstPosition) == 2) {
                                    RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(firstPosition);
                                    if (viewHolder instanceof NonRecyclableHomeCardViewHolder) {
                                        NonRecyclableHomeCardViewHolder cardViewHolder = (NonRecyclableHomeCardViewHolder) viewHolder;
                                        new Handler().postDelayed(new com.google.android.exoplayer2.drm.DelayedRunnable(this, cardViewHolder, firstPosition, 5), 800L);
                                    }
                                }
                            }
                            // Returning here means lower cards are never considered once one
                            // qualifies.
                            return;
                        }
                    }
                    firstPosition++;
                }
                // Reached only when no visible card qualified; the explicit reset covers the case
                // where stopLiveDrawingAt found no holder and left the position set.
                stopLiveDrawingAt(this.playingPosition);
                this.playingPosition = -1;
            }
        }
    }

    /**
     * Collapsing slides the shortcut items up by the translation dimension, shrinks the bar to its
     * collapsed height, passes close-icon visibility 8 (View.GONE), and fades alpha from 1 to 0
     * over duration ms.
     */
    public final void collapseShortcuts(int duration) {
        animateShortcuts(-1 * getResources().getDimensionPixelSize(R.dimen.home_shortcut_translation_value), getResources().getDimensionPixelSize(R.dimen.home_shortcut_height_collapsed), 8, 1.0f, 0.0f, duration);
    }

    public final void hideShortcutViews() {
        this.binding.dividerThree.setVisibility(View.GONE);
        this.binding.shareIcon.setVisibility(View.GONE);
        this.binding.starIcon.setVisibility(View.GONE);
        this.binding.countText.setVisibility(View.GONE);
    }

    /**
     * Hides the player in each bound view-type-2 card among the loadedItems positions; rows
     * without a bound holder are skipped, since findViewHolderForAdapterPosition returns null for
     * them. playingPosition is cleared even when the list or adapter is missing.
     */
    public final void stopAllLiveDrawings() {
        RecyclerView.ViewHolder viewHolder;
        if (this.loadedItems != null && this.homeAdapter != null && this.recyclerView != null) {
            for (int position = 0; position < this.loadedItems.size(); position++) {
                if (this.homeAdapter.getItemViewType(position) == 2 && (viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position)) != null && (viewHolder instanceof NonRecyclableHomeCardViewHolder)) {
                    ((NonRecyclableHomeCardViewHolder) viewHolder).binding.liveDrawingList.hidePlayer();
                }
            }
        }
        this.playingPosition = -1;
    }

    /**
     * Checks playingPosition but looks up the holder by the argument. When playingPosition is -1
     * or no holder is bound at that position, nothing is hidden and playingPosition keeps its
     * value.
     */
    public final void stopLiveDrawingAt(int position) {
        RecyclerView.ViewHolder viewHolder;
        if (this.recyclerView != null && this.playingPosition != -1 && (viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position)) != null && (viewHolder instanceof NonRecyclableHomeCardViewHolder)) {
            ((NonRecyclableHomeCardViewHolder) viewHolder).binding.liveDrawingList.hidePlayer();
            this.playingPosition = -1;
        }
    }

    /**
     * Runs one AnimatorSet: the bottom bar height goes from its current value to shortcutHeight,
     * four icons slide on Y to translationValue (from their current translation, since one value
     * is given), and eight views fade between the two alpha values. All share one interpolator and
     * duration, and the listeners built with this fragment apply the height updates and
     * closeIconVisibility.
     */
    public final void animateShortcuts(float translationValue, int shortcutHeight, int closeIconVisibility, float alphaFromZero, float alphaToOne, int duration) {
        ValueAnimator heightAnimator = ValueAnimator.ofInt(this.binding.bottomBar.getHeight(), shortcutHeight);
        heightAnimator.addUpdateListener(new ShortcutAnimatorUpdateListener(this, 6));
        heightAnimator.addListener(new AnimatorStateListener(this, closeIconVisibility, 2));
        ObjectAnimator thumbnailAnimator = ObjectAnimator.ofFloat(this.binding.thumbnailImage, "translationY", translationValue);
        ObjectAnimator moreAnimator = ObjectAnimator.ofFloat(this.binding.moreIcon, "translationY", translationValue);
        ObjectAnimator starAnimator = ObjectAnimator.ofFloat(this.binding.starIcon, "translationY", translationValue);
        ObjectAnimator editAnimator = ObjectAnimator.ofFloat(this.binding.editIcon, "translationY", translationValue);
        ObjectAnimator closeAlphaAnimator = ObjectAnimator.ofFloat(this.binding.closeIcon, View.ALPHA, alphaFromZero, alphaToOne);
        ObjectAnimator backAlphaAnimator = ObjectAnimator.ofFloat(this.binding.backIcon, View.ALPHA, alphaFromZero, alphaToOne);
        ObjectAnimator shareAlphaAnimator = ObjectAnimator.ofFloat(this.binding.shareIcon, View.ALPHA, alphaFromZero, alphaToOne);
        ObjectAnimator deleteAlphaAnimator = ObjectAnimator.ofFloat(this.binding.deleteIcon, View.ALPHA, alphaFromZero, alphaToOne);
        ObjectAnimator subtitleAlphaAnimator = ObjectAnimator.ofFloat(this.binding.subtitleText, View.ALPHA, alphaFromZero, alphaToOne);
        ObjectAnimator dateAlphaAnimator = ObjectAnimator.ofFloat(this.binding.dateText, View.ALPHA, alphaFromZero, alphaToOne);
        ObjectAnimator countAlphaAnimator = ObjectAnimator.ofFloat(this.binding.countText, View.ALPHA, alphaFromZero, alphaToOne);
        ObjectAnimator titleAlphaAnimator = ObjectAnimator.ofFloat(this.binding.titleText, View.ALPHA, alphaFromZero, alphaToOne);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, thumbnailAnimator, moreAnimator, starAnimator, editAnimator, subtitleAlphaAnimator, dateAlphaAnimator, countAlphaAnimator, titleAlphaAnimator, closeAlphaAnimator, backAlphaAnimator, shareAlphaAnimator, deleteAlphaAnimator);
        animatorSet.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    @Override
    public final void setFeedVisible(boolean visible) {
        // Ignored until onCreateView has set the binding; otherwise the content layout is shown,
        // or set to 8 (View.GONE).
        if (this.binding == null) {
            return;
        }
        this.binding.contentLayout.setVisibility(visible ? 0 : 8);
    }

    @Override
    public final void onResponse2(int requestId, Object cookie, Url url, ServerResponse response) {
        super.onResponse2(requestId, cookie, url, response);
        // After the base class handles the response, card selection is rerun 500 ms later through
        // DelayedRefreshRunnable.
        new Handler().postDelayed(new DelayedRefreshRunnable(this, 1), 500L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        PLog.LogCategory pLog$LogCategory = PLog.LogCategory.COMMON;
        PenLog.logDebug("com.talriren.pen.ui.home.n0", pLog$LogCategory, "[onActivityResult] requestCode: " + requestCode);
        // For request code 1004 the auto-play flag is recomputed as in onViewCreated. Players are
        // stopped only when it goes from on to off; turning it on starts nothing here, and
        // onResume, which the framework calls after this callback, picks a card.
        if (requestCode == 1004) {
            boolean newAutoPlay = true;
            AccessibilityManager accessibilityManager = this.accessibilityManager;
            if (accessibilityManager != null && accessibilityManager.isEnabled() && this.accessibilityManager.isTouchExplorationEnabled()) {
                newAutoPlay = false;
            } else {
                newAutoPlay = PreferenceStores.settingPreferences.getBoolean("key_auto_play_live_drawing", true);
            }
            PenLog.logDebug("com.talriren.pen.ui.home.n0", pLog$LogCategory, "mIsAutoPlayLiveDrawing: " + this.autoPlayLiveDrawing + ", newIsAutoPlayLiveDrawing: " + newAutoPlay);
            if (this.recyclerView != null && this.autoPlayLiveDrawing && !newAutoPlay) {
                stopAllLiveDrawings();
            }
            this.autoPlayLiveDrawing = newAutoPlay;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reapplies the shortcut layout for the new configuration, then rebinds every row. The
        // playing position is forgotten rather than stopped, and a card is picked again after 500
        // ms.
        updateShortcutLayout();
        if (this.homeAdapter != null) {
            this.homeAdapter.notifyDataSetChanged();
            this.playingPosition = -1;
            new Handler().postDelayed(new DelayedRefreshRunnable(this, 0), 500L);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ColorSketchBindingBase colorSketchBindingBase = (ColorSketchBindingBase) vellalor.databinding.DataBindingUtil.d(layoutInflater, R.layout.home_recycler_fragment_layout, viewGroup, false);
        this.binding = colorSketchBindingBase;
        return colorSketchBindingBase.c;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView.clearOnScrollListeners();
        }
        if (this.homeAdapter != null) {
            this.homeAdapter.clearItems();
            this.homeAdapter = null;
        }
        ObserverHub.getInstance().registry.unregister(this.viewHolderObserver);
        ObserverHub.getInstance().registry.unregister(this.artistObserver);
        ObserverHub.getInstance().registry.unregister(this.artistBlockObserver);
        ObserverHub.getInstance().registry.unregister(this.coloringPageObserver);
        ObserverHub.getInstance().registry.unregister(this.liveDrawingObserver);
        this.accessibilityManager.removeAccessibilityStateChangeListener(this.accessibilityListener);
        this.accessibilityManager = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        // Players are stopped only when auto-play is on, because only then were they started
        // automatically.
        if (this.autoPlayLiveDrawing) {
            stopAllLiveDrawings();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        // Clears paused before selecting, since playVisibleLiveDrawing starts nothing while it is
        // set.
        playVisibleLiveDrawing();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each observer is created once per fragment and reused across view recreations, but
        // registered on every onViewCreated; onDestroyView's unregistering keeps the registrations
        // paired.
        if (this.viewHolderObserver == null) {
            this.viewHolderObserver = new HomeRecyclerFragment$3(this);
        }
        if (this.artistObserver == null) {
            this.artistObserver = new HomeRecyclerFragment$4(this);
        }
        if (this.artistBlockObserver == null) {
            this.artistBlockObserver = new HomeRecyclerFragment$5(this);
        }
        if (this.coloringPageObserver == null) {
            this.coloringPageObserver = new HomeRecyclerFragment$6(this);
        }
        if (this.liveDrawingObserver == null) {
            this.liveDrawingObserver = new HomeRecyclerFragment$7(this);
        }
        ObserverHub.getInstance().registry.register(this.viewHolderObserver);
        ObserverHub.getInstance().registry.register(this.artistObserver);
        ObserverHub.getInstance().registry.register(this.artistBlockObserver);
        ObserverHub.getInstance().registry.register(this.coloringPageObserver);
        ObserverHub.getInstance().registry.register(this.liveDrawingObserver);
        SsoAccountManager ssoAccountManager = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext());
        // hasShortcuts follows the account's child mode and must be set before
        // updateShortcutLayout below.
        this.hasShortcuts = ssoAccountManager.isChildMode();
        HomeRecyclerFragment homeRecyclerFragment = HomeRecyclerFragment.this;
        this.recyclerView = homeRecyclerFragment.binding.itemList;
        homeRecyclerFragment.getActivity();
        ExListLayoutManager exListLayoutManager = new ExListLayoutManager();
        this.layoutManager = exListLayoutManager;
        // The layout manager's scrollListener refers back to this fragment.
        exListLayoutManager.scrollListener = this;
        this.recyclerView.setLayoutManager(exListLayoutManager);
        if (this.homeAdapter == null) {
            FragmentActivity activity = getActivity();
            this.homeAdapter = new HomeAdapter(activity, this);
        }
        this.recyclerView.setAdapter(this.homeAdapter);
        this.adapter = this.homeAdapter;
        this.recyclerView.addOnScrollListener(this.scrollListener);
        // The page size is set before the controller is created, because the controller receives
        // it; the controller is created only once per fragment.
        this.pageSize = 10;
        if (this.requestController == null) {
            setRequestController(this.requestController = HomeController.createHomeController(getActivity(), this.pageSize, true));
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) PenUpApp.instance.getApplicationContext().getSystemService("accessibility");
        this.accessibilityManager = accessibilityManager;
        accessibilityManager.addAccessibilityStateChangeListener(this.accessibilityListener);
        // Off whenever the accessibility manager is enabled with touch exploration; otherwise it
        // reads key_auto_play_live_drawing, which defaults to true.
        this.autoPlayLiveDrawing = !(this.accessibilityManager != null && this.accessibilityManager.isEnabled() && this.accessibilityManager.isTouchExplorationEnabled()) ? PreferenceStores.settingPreferences.getBoolean("key_auto_play_live_drawing", true) : false;
        updateShortcutLayout();
        FragmentActivity activity2 = getActivity();
        // The four divider views each get a menu click listener with index 0 to 3, and then an
        // accessibility label.
        this.binding.dividerOne.setOnClickListener(new HomeMenuClickListener(this, activity2, 0));
        this.binding.dividerTwo.setOnClickListener(new HomeMenuClickListener(this, activity2, 1));
        this.binding.dividerThree.setOnClickListener(new HomeMenuClickListener(this, activity2, 2));
        this.binding.dividerFour.setOnClickListener(new HomeMenuClickListener(this, activity2, 3));
        DrawingViewUtils.setAccessibilityLabel(this.binding.dividerOne, getResources().getString(R.string.drawing));
        DrawingViewUtils.setAccessibilityLabel(this.binding.dividerTwo, getResources().getString(R.string.winset_fab_photo_drawing));
        DrawingViewUtils.setAccessibilityLabel(this.binding.dividerThree, getResources().getString(R.string.post_images));
        DrawingViewUtils.setAccessibilityLabel(this.binding.dividerFour, getResources().getString(R.string.winset_fab_drafts));
        Context context = getContext();
        DrawingViewUtils.styleHighlightButton(context, this.binding.subtitleText);
        DrawingViewUtils.styleHighlightButton(context, this.binding.dateText);
        DrawingViewUtils.styleHighlightButton(context, this.binding.countText);
        DrawingViewUtils.styleHighlightButton(context, this.binding.titleText);
        // Records where the list starts. When no view exists for that position, for example -1
        // before any layout, the method returns and firstVisibleOffset keeps its value.
        ExListLayoutManager exListLayoutManager2 = this.layoutManager;
        if (exListLayoutManager2 != null) {
            this.firstVisiblePosition = exListLayoutManager2.findFirstVisibleItemPosition();
            if (this.layoutManager.findViewByPosition(this.firstVisiblePosition) == null) {
                return;
            }
            this.firstVisibleOffset = this.layoutManager.findViewByPosition(this.firstVisiblePosition).getTop();
        }
    }
}

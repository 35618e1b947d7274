/*
 * Builds a live-drawing screen on top of the base painting activity: it binds the live drawing
 * layout, sizes and mirrors the play button, progress area and speed button in the sub menu, and
 * runs a two-entry layer list for the user's artwork layer and the original sketch image. The
 * playback entry points feed into showPauseState and showPlayState, which swap the controls and
 * turn the keep-screen-on flag on or off. Subclasses supply the replay controller and say whether
 * playback is supported. The visibility flags and opacity percentages are shared by the layer
 * list, the per-layer setting dialogs and the saved instance state, so they survive recreation. A
 * delayed tip runnable is posted on a Handler and removed again in onDestroy.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.spen.libwrapper.MotionEventWrapper;
import com.privivik.pen.R;
import com.google.android.material.snackbar.Snackbar;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.dialog.LiveDrawingLayerSettingDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.canvas.FixedScaleCanvasView;
import app.databinding.DrawingCanvasBaseBinding;
import app.util.Utils2;
import app.prefs.PreferenceStores;
import compat.ColorUtils;

import java.io.File;

import androidx.fragment.app.FragmentManager;

public abstract class SpenBasicPaintingBaseLiveDrawingActivity extends SpenBasicPaintingBaseLayoutInitializeActivity {
	/**
	 * Fallback value for both the last played frame and the replay state when they are read back
	 * in onCreate.
	 */
	public static final int DEFAULT_STATE = 0;

	/**
	 * Only read from and written to the instance-state Bundle in this class, under
	 * "state_last_played_frame".
	 */
	public int lastPlayedFrame = 0;
	/**
	 * Loaded in onCreate from application resources; hideLayerList plays hideAnimation only when
	 * it is non-null.
	 */
	public Animation showAnimation, hideAnimation;
	/**
	 * Both visibility flags start true and are restored with the same default; updateSketchPreview
	 * overwrites isMyArtworkVisible from the document's layer visibility.
	 */
	public boolean isMyArtworkVisible = true;
	public boolean isOriginalVisible = true;
	/**
	 * Opacities are percentages (0 to 100); updateSketchPreview turns originalOpacity into an
	 * alpha by multiplying by 2.55, and updateOriginalVisibility passes it straight to
	 * loadSketchImage.
	 */
	public int myArtworkOpacity = 100;
	public int originalOpacity = 50;
	/**
	 * Speed multiplier; updateSpeedButton has icons for 2, 4 and 8, shows the normal icon for any
	 * other value, and still hands the raw value to the replay controller.
	 */
	public int playSpeed = 1;
	/**
	 * Only cleared here, in onDestroy, when both the handler and the runnable are set.
	 */
	public Handler replayHandler;
	public LiveDrawingTipRunnable replayRunnable;
	/**
	 * Copied from the replay controller in onPause, then saved and restored with the instance
	 * state.
	 */
	public int replayState = DEFAULT_STATE;
	/**
	 * fileName drives which live-drawing files releasePageFolders resolves; a null name makes that
	 * method do nothing.
	 */
	public String fileName, savedPath;
	public boolean isReplayRunning;
	public int pendingRequest;

	/**
	 * Registered on the document in registerListeners and removed in unregisterListeners, so the
	 * same instance must be used for both calls.
	 */
	public final LayerEventListener layerEventListener = new LayerEventListener(this);
	public DrawingCanvasBaseBinding binding;
	public final LayerOpacityListener layerSettingListener = new LayerOpacityListener(this);
	/**
	 * The two toggle listeners share one class and differ only by the second constructor argument;
	 * bindToolbarButtons attaches originalToggleListener to the layer button and its container.
	 */
	public final LiveDrawingClickListener myArtworkToggleListener = new LiveDrawingClickListener(this,0);
	public final LiveDrawingClickListener originalToggleListener = new LiveDrawingClickListener(this,1);
	/**
	 * Replaced by a fresh Handler on each scheduleDrawAlongTip call after the previous pending
	 * runnable is removed, so these fields hold at most one pending tip post.
	 */
	public Handler tipHandler;
	public LiveDrawingTipRunnable tipRunnable;

	/**
	 * Each holds the latest dialog made by showLayerSettingDialog for its layer type; isAdded() on
	 * them decides what is saved, re-shown or dismissed.
	 */
	public LiveDrawingLayerSettingDialogFragment originalDialog;
	public LiveDrawingLayerSettingDialogFragment myArtworkDialog;
	/**
	 * Filled from the saved Bundle in onRestoreInstanceState and read by resumePendingDialogs to
	 * reopen the list and dialogs.
	 */
	public boolean wasLayerListShowing;
	public boolean wasMyArtworkDialogShowing;
	public boolean wasOriginalDialogShowing;
	public final ReplaySeekBarListener layerTouchListener = new ReplaySeekBarListener(this);

	@Override
	public final void setupLayout() {
		// Later methods read views through binding with no null check, so this assignment has to
		// happen before any layout update or listener binding.
		binding = (DrawingCanvasBaseBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_live_drawing,this);
		activityMode = 3;
	}

	@Override
	public final void registerListeners() {
		super.registerListeners();
		// paintingDoc can be null here, in which case no layer listener is registered.
		if (paintingDoc != null) {
			paintingDoc.registerLayerEventListener(layerEventListener);
		}
	}

	@Override
	public final void unregisterListeners() {
		super.unregisterListeners();
		if (paintingDoc != null) {
			// Failures while deregistering are caught and printed so the rest of teardown
			// continues.
			try {
				paintingDoc.deregisterLayerEventListener(layerEventListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final boolean isBrushSettingShown() {
		// A visible layer list counts as an open brush setting, so any base logic that checks this
		// also treats the layer list as an open panel.
		return super.isBrushSettingShown() || binding.layerListLayout.getVisibility() == View.VISIBLE;
	}

	@Override
	public final void handleIntent(Intent intent) {
		super.handleIntent(intent);
	}

	/**
	 * Only switches the controls to the play-state look; no replay call is made here.
	 */
	public void pausePlayback() {
		showPlayState();
	}

	/**
	 * Restart and start do the same work: schedule the draw-along tip, then switch to the
	 * pause-state look that keeps the screen on.
	 */
	public void restartPlayback() {
		scheduleDrawAlongTip();
		showPauseState();
	}

	public void startPlayback() {
		scheduleDrawAlongTip();
		showPauseState();
	}

	@Override
	public final void updateLayout() {
		// Runs after the base layout pass so the play controls and layer list are sized against
		// the sub menu the base class has just laid out.
		super.updateLayout();
		updatePlayButtonLayout();
		updateLayerListLayout();
	}

	public final void updatePlayButtonLayout() {
		// Skipped until penSettingView exists, because getPlayButtonStartMargin can read the pen
		// view height.
		if (penSettingView == null) return;
		// Set play buttons background
		if (DrawingViewUtils.isLightBarsEnabled()) {
			binding.subMenu.playButtonArea.setBackgroundResource(R.drawable.live_drawing_play_button_bg_dark);
			binding.subMenu.playButton.setBackgroundResource(R.drawable.live_drawing_play_button_bg_dark);
			binding.subMenu.currentTimeText.setTextColor(ColorUtils.getColor(this, R.color.live_drawing_controller_timer_text_dark));
			binding.subMenu.durationTimeText.setTextColor(ColorUtils.getColor(this, R.color.live_drawing_controller_timer_text_dark));
			binding.subMenu.speedButton.setBackgroundResource(R.drawable.live_drawing_speed_btn_bg_dark);
			binding.subMenu.speedIcon.setColorFilter(ColorUtils.getColor(this, R.color.drawing_toolbar_live_drawing_speed_btn_bg_color_dark), PorterDuff.Mode.SRC_IN);
		} else {
			binding.subMenu.playButtonArea.setBackgroundResource(R.drawable.live_drawing_play_button_bg);
			binding.subMenu.playButton.setBackgroundResource(R.drawable.live_drawing_play_button_bg);
			binding.subMenu.currentTimeText.setTextColor(ColorUtils.getColor(this, R.color.live_drawing_controller_timer_text));
			binding.subMenu.durationTimeText.setTextColor(ColorUtils.getColor(this, R.color.live_drawing_controller_timer_text));
			binding.subMenu.speedButton.setBackgroundResource(R.drawable.live_drawing_speed_btn_bg);
			binding.subMenu.speedIcon.setColorFilter(ColorUtils.getColor(this, R.color.drawing_toolbar_live_drawing_speed_btn_bg_color), PorterDuff.Mode.SRC_IN);
		}
		// Set play button layout
		RelativeLayout.LayoutParams playBtnAreaLayoutParams = (RelativeLayout.LayoutParams) binding.subMenu.playButtonArea.getLayoutParams();
		RelativeLayout.LayoutParams playBtnLayoutParams = (RelativeLayout.LayoutParams) binding.subMenu.playButton.getLayoutParams();
		FrameLayout.LayoutParams playBtnIconLayoutParams = (FrameLayout.LayoutParams) binding.subMenu.playButtonIcon.getLayoutParams();
		// The play area and the play button share one square size; the icon inside gets its own,
		// separate size.
		playBtnAreaLayoutParams.height = playBtnAreaLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.live_drawing_play_button_size);
		playBtnLayoutParams.height = playBtnLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.live_drawing_play_button_size);
		playBtnIconLayoutParams.width = playBtnIconLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.live_drawing_play_button_icon_size);
		// The start margin goes on the left in left-to-right locales and on the right in RTL ones;
		// the other side is set to 0 so a margin left over from the other direction does not
		// remain.
		int playButtonStartMargin = getPlayButtonStartMargin();
		playBtnLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? 0 : playButtonStartMargin);
		playBtnAreaLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? 0 : playButtonStartMargin);
		playBtnLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? playButtonStartMargin : 0);
		playBtnAreaLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? playButtonStartMargin : 0);
		playBtnAreaLayoutParams.topMargin = playBtnLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_play_button_margin_top);
		binding.subMenu.playButtonArea.setLayoutParams(playBtnAreaLayoutParams);
		binding.subMenu.playButton.setLayoutParams(playBtnLayoutParams);

		// Set play progress layout
		RelativeLayout.LayoutParams playToolProgressLayoutParams = (RelativeLayout.LayoutParams) binding.subMenu.progressLayout.getLayoutParams();
		// Room for the progress area is the container width (module width, or screen width minus
		// the horizontal margin) minus the play button's start margin and size. Example: screen
		// 1080, horizontal margin 40, start margin 40, button 120 gives 1080 - 40 - 40 - 120 =
		// 880.
		int progressMaxWidth = (isModuleTypeLayout() ? getSubMenuModuleWidth() : DrawingViewUtils.getScreenWidthPx(this) - getSubMenuHorizontalMargin()) - getPlayButtonStartMargin() - getResources().getDimensionPixelSize(R.dimen.live_drawing_play_button_size);
		// From that room the width removes a side margin on each side, the speed button size and,
		// in module layout, the speed button end margin. Example: 880 - 2 * 24 - 96 = 736 outside
		// module layout.
		playToolProgressLayoutParams.width = progressMaxWidth - ((isModuleTypeLayout() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_progress_layout_side_margin_expanded_type) : getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_progress_layout_side_margin)) * 2) - getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_speed_button_size) - (isModuleTypeLayout() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_speed_button_margin_end_expanded_type) : 0);
		// The progress area starts just past the play button plus one side margin, e.g. 40 + 120 +
		// 24 = 184, mirrored to the right margin in RTL.
		int progressBarEnd = getPlayButtonStartMargin() + getResources().getDimensionPixelSize(R.dimen.live_drawing_play_button_size);
		progressBarEnd += (isModuleTypeLayout() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_progress_layout_side_margin_expanded_type) : getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_progress_layout_side_margin));
		int progressStartMargin = progressBarEnd;
		playToolProgressLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? 0 : progressStartMargin);
		playToolProgressLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? progressStartMargin : 0);
		binding.subMenu.progressLayout.setLayoutParams(playToolProgressLayoutParams);

		LinearLayout.LayoutParams playToolProgressCurTextLayoutParams = (LinearLayout.LayoutParams) binding.subMenu.currentTimeText.getLayoutParams();
		LinearLayout.LayoutParams playToolProgressDurationTextLayoutParams = (LinearLayout.LayoutParams) binding.subMenu.durationTimeText.getLayoutParams();
		playToolProgressCurTextLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_time_text_view_margin_top);
		playToolProgressDurationTextLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_time_text_view_margin_top);
		// The current-time width is fixed to the measured width of five digits in the view's
		// typeface, rounded up, so the text changing while it plays does not shift the layout.
		Paint paint = new Paint();
		paint.setTextSize(binding.subMenu.currentTimeText.getTextSize());
		paint.setTypeface(binding.subMenu.currentTimeText.getTypeface());
		playToolProgressCurTextLayoutParams.width = (int) Math.ceil(paint.measureText("00000"));
		// COMPLEX_UNIT_PX is needed because getDimensionPixelSize already returns pixels; the
		// default unit would scale the size a second time.
		binding.subMenu.currentTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_progress_time_text_size));
		binding.subMenu.durationTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_progress_time_text_size));
		binding.subMenu.currentTimeText.setLayoutParams(playToolProgressCurTextLayoutParams);
		binding.subMenu.durationTimeText.setLayoutParams(playToolProgressDurationTextLayoutParams);

		// Set speed button layout
		FrameLayout.LayoutParams playSpeedBadgeLayoutParams = (FrameLayout.LayoutParams) binding.subMenu.speedIcon.getLayoutParams();
		playSpeedBadgeLayoutParams.width = playSpeedBadgeLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_speed_button_icon_size);
		binding.subMenu.speedIcon.setLayoutParams(playSpeedBadgeLayoutParams);
		RelativeLayout.LayoutParams playSpeedButtonLayoutParams = (RelativeLayout.LayoutParams) binding.subMenu.speedButton.getLayoutParams();
		playSpeedButtonLayoutParams.width = playSpeedButtonLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_speed_button_size);
		// The speed button's end margin exists only in module layout; it goes on the right in
		// left-to-right locales and on the left in RTL.
		int speedButtonMargin = (isModuleTypeLayout() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_speed_button_margin_end_expanded_type) : 0);
		playSpeedButtonLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? speedButtonMargin : 0);
		playSpeedButtonLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? 0 : speedButtonMargin);
		playSpeedButtonLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_play_tool_speed_button_margin_top);
		binding.subMenu.speedButton.setLayoutParams(playSpeedButtonLayoutParams);
	}

	@Override
	public final void updateToolButtonsLayout() {
		super.updateToolButtonsLayout();
		// The layer button icon uses the tool icon size while its container uses the larger tool
		// background size, matching the other toolbar buttons.
		FrameLayout.LayoutParams layerButtonLayoutParams = (FrameLayout.LayoutParams) binding.subMenu.layerButton.getLayoutParams();
		layerButtonLayoutParams.width = layerButtonLayoutParams.height = getToolButtonIconSize();
		LinearLayout.LayoutParams mode3DButtonLayoutParams = (LinearLayout.LayoutParams) binding.subMenu.layerButtonLayout.getLayoutParams();
		mode3DButtonLayoutParams.width = mode3DButtonLayoutParams.height = getToolButtonBackgroundSize();
		int toolButtonMargin = getToolButtonMargin();
		// The tool button margin goes on the end side, mirrored for RTL like the rest of the
		// toolbar.
		mode3DButtonLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? toolButtonMargin : 0);
		mode3DButtonLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? 0 : toolButtonMargin);
		binding.subMenu.layerButton.setImageResource(DrawingViewUtils.isLightBarsEnabled() ? R.drawable.drawing_toolbar_layer_btn_dark : R.drawable.drawing_toolbar_layer_btn);
		binding.subMenu.layerButton.setBackgroundResource(DrawingViewUtils.isLightBarsEnabled() ? R.drawable.drawing_toolbar_button_ripple_dark : R.drawable.drawing_toolbar_button_ripple);
		binding.subMenu.layerButton.setLayoutParams(layerButtonLayoutParams);
	}

	@Override
	public final void dismissPopups() {
		// After the base popups are closed, any layer setting dialog that is still added is
		// rebuilt through showLayerSettingDialog with the current visibility and opacity.
		super.dismissPopups();
		if (myArtworkDialog != null && myArtworkDialog.isAdded()) {
			showLayerSettingDialog(LiveDrawingLayerSettingDialogFragment.LayerType.MY_ARTWORK);
		}
		if (originalDialog != null && originalDialog.isAdded()) {
			showLayerSettingDialog(LiveDrawingLayerSettingDialogFragment.LayerType.ORIGINAL);
		}
	}

	@Override
	public final int getSubMenuContentMargin() {
		// Module layout and phone layout read different margin resources; the same split appears
		// in getSubMenuSideMargin.
		if (isModuleTypeLayout()) {
			return getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_end_margin_module_type);
		} else {
			return getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_more_btn_end_margin_phone);
		}
	}

	@Override
	public final int getSubMenuSideMargin() {
		if (isModuleTypeLayout()) {
			return getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_start_margin_module_type);
		} else {
			return getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_eraser_btn_start_margin_phone);
		}
	}

	@Override
	public final int getSubMenuWidth() {
		// Width left for the sub menu to the end side of the play button: screen width minus the
		// play button's start margin and size and minus the horizontal margin.
		return DrawingViewUtils.getScreenWidthPx(this) - getPlayButtonStartMargin() - getResources().getDimensionPixelSize(R.dimen.live_drawing_play_button_size) - getSubMenuHorizontalMargin();
	}

	@Override
	public final int getPenSideWidth() {
		// Width and length both come from the STANDARD canvas preset, whatever the document's own
		// size is.
		return Enums.CanvasSizePresets.STANDARD.getWidth();
	}

	@Override
	public final int getPenSideLength() {
		return Enums.CanvasSizePresets.STANDARD.getHeight();
	}

	/**
	 * Module layout uses one fixed dimension. Otherwise the margin starts at the horizontal
	 * margin, gains an extra dimension when playback is not supported, and gains the pen view
	 * height when the pen settings overlap the sub menu. Example: 40, plus 16 without playback
	 * gives 56, plus a 200 px pen view gives 256.
	 */
	public final int getPlayButtonStartMargin() {
		if (isModuleTypeLayout())
			return getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_play_button_start_margin_expanded_type);
		else {
			int playBtnStartMargin = getSubMenuHorizontalMargin();
			if (!isPlaybackSupported()) {
				playBtnStartMargin += getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_play_button_start_margin);
			}
			if (isOverlappingSubMenu(getSubMenuHeight(), 2)) {
				playBtnStartMargin += penSettingView.getPenViewHeight();
			}
			return playBtnStartMargin;
		}
	}

	@Override
	public final int getSubMenuSideOffset() {
		// Equals the horizontal space the play button takes up, start margin plus button size,
		// which the base class uses to offset the sub menu.
		return getPlayButtonStartMargin() + getResources().getDimensionPixelSize(R.dimen.live_drawing_play_button_size);
	}

	/**
	 * Read by getPlayButtonStartMargin to decide whether the extra start margin is added.
	 */
	public abstract boolean isPlaybackSupported();

	@Override
	public final void bindToolbarButtons() {
		super.bindToolbarButtons();
		// The container and the icon both get originalToggleListener, so a tap on either does the
		// same thing; only the icon gets the long-click listener.
		binding.subMenu.layerButtonLayout.setOnClickListener(originalToggleListener);
		binding.subMenu.layerButtonLayout.setOnTouchListener(buttonTouchListener);
		binding.subMenu.layerButton.setOnClickListener(originalToggleListener);
		binding.subMenu.layerButton.setOnLongClickListener(buttonLongClickListener);
		binding.subMenu.layerButton.setOnTouchListener(buttonTouchListener);
	}

	@Override
	public final void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
		super.handleConfigurationChange(oldConfig, newConfig);
		// Configuration.diff returns a bit mask of the changed fields; a null oldConfig leaves the
		// mask at 0, so neither branch below runs.
		int diff = (oldConfig == null ? 0 : newConfig.diff(oldConfig));
		if ((diff & ActivityInfo.CONFIG_ORIENTATION) != 0) {
			updatePlayButtonLayout();
		}
		// On a density change the play or pause drawable is set again so it is resolved for the
		// new density; replay state 1 shows the pause icon and any other state shows the play
		// icon.
		if ((diff & ActivityInfo.CONFIG_DENSITY) != 0 && getReplayController() != null && !isDestroyed()) {
			if (getReplayController().getReplayState() == 1) {
				binding.subMenu.playButtonIcon.setBackgroundResource(R.drawable.penup_artwork_drawing_ic_pause);
				binding.subMenu.playButtonIcon.setContentDescription(getString(R.string.pause));
			} else {
				binding.subMenu.playButtonIcon.setBackgroundResource(R.drawable.penup_artwork_drawing_ic_play);
				binding.subMenu.playButtonIcon.setContentDescription(getString(R.string.play));
			}
		}
	}

	public abstract FixedScaleCanvasView getReplayController();

	@Override
	public final void onPenUp(MotionEvent event) {
		super.onPenUp(event);
		// Only a finger ACTION_UP or the wrapper's pen-up action closes the layer list; any other
		// action passed here leaves it open.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEventWrapper.ACTION_PEN_UP) {
			hideLayerList();
		}
	}

	public final void hideLayerList() {
		// Does nothing unless the list is visible. A running list animation is cancelled first so
		// the hide animation starts from a clean state.
		if (binding.layerListLayout.getVisibility() == View.VISIBLE) {
			binding.subMenu.layerButton.setSelected(false);
			Animation layerListAnim = binding.layerListLayout.getAnimation();
			if (layerListAnim != null) {
				layerListAnim.cancel();
			}
			if (hideAnimation != null) {
				binding.layerListLayout.startAnimation(hideAnimation);
			}
			// INVISIBLE rather than GONE keeps the list's space in the layout, so showing it again
			// needs no new layout pass.
			binding.layerListLayout.setVisibility(View.INVISIBLE);
			binding.canvasLayout.zoomIndicator.setVisibility((isDexZoomVisible() ? View.VISIBLE : View.INVISIBLE));
			binding.subMenu.subMenuButtonsLayout.setVisibility(View.VISIBLE);
			penSettingView.setVisibility(View.VISIBLE);
			// When the current tool action is 7, the draw tool button is selected again along with
			// its highlight background.
			if (paintingView != null && paintingView.getCurrentToolTypeAction() == 7) {
				binding.subMenu.drawToolButton.setSelected(true);
				binding.subMenu.drawToolButtonBackground.setBackgroundResource(DrawingViewUtils.isLightBarsEnabled() ? R.drawable.drawing_toolbar_selected_btn_bg_dark : R.drawable.drawing_toolbar_selected_btn_bg);
			}
			// Each time the list closes, a snackbar reports the resulting layer visibility.
			updateLayerSnackbar();
		}
	}

	public final void updateLayerSnackbar() {
		// The four conditions cover every combination of the two flags and exclude each other, so
		// exactly one snackbar is shown. Example: artwork visible and original hidden takes the
		// second branch and formats the hide message with the lowercased live drawing name.
		if (isMyArtworkVisible && isOriginalVisible) {
			Snackbar.make(binding.subMenu.layerButton, getString(R.string.live_drawing_show_all), Snackbar.LENGTH_SHORT).show();
		}

		if (isMyArtworkVisible && !isOriginalVisible) {
			Snackbar.make(binding.subMenu.layerButton, String.format(getString(R.string.live_drawing_hide_ps), getString(R.string.live_drawing).toLowerCase()), Snackbar.LENGTH_SHORT).show();
		}

		if (!isMyArtworkVisible && isOriginalVisible) {
			Snackbar.make(binding.subMenu.layerButton, String.format(getString(R.string.live_drawing_hide_ps), getString(R.string.photo_drawing_image_name_my_drawing).toLowerCase()), Snackbar.LENGTH_SHORT).show();
		}

		if (!isMyArtworkVisible && !isOriginalVisible) {
			Snackbar.make(binding.subMenu.layerButton, getString(R.string.all_layers_hidden), Snackbar.LENGTH_SHORT).show();
		}
	}

	public final void updateLayerListLayout() {
		if (penSettingView == null) return;
		// If either alignment equals 1 while the list is open, the list is hidden before it is
		// resized.
		if ((penSettingView.penAlign == 1 || penSettingView.colorAlign == 1) && binding.layerListLayout.getVisibility() == View.VISIBLE) {
			hideLayerList();
		}
		// Set layer list layout
		FrameLayout.LayoutParams layerListLayoutParams = (FrameLayout.LayoutParams) binding.layerListLayout.getLayoutParams();
		layerListLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_layout_width);
		// Height is the canvas container height minus the top and bottom margins, the sub menu
		// height, and the pen view height when both alignments equal 3. Example: 1600 - 32 - 32 -
		// 160 - 0 = 1376.
		layerListLayoutParams.height = binding.canvasLayout.canvasContainer.getHeight() - getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_layout_margin_top_bottom) - getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_layout_margin_top_bottom) - getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height) - (penSettingView.penAlign == 3 && penSettingView.colorAlign == 3 ? penSettingView.getPenViewHeight() : 0);
		// The result is then capped at the fixed list height; with a 900 px cap, 1376 becomes 900.
		layerListLayoutParams.height = Math.min(layerListLayoutParams.height, getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_layout_height));
		// The bottom margin lifts the list above the sub menu by the same margin used at the top.
		layerListLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_layout_margin_top_bottom) + getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height);
		// Light bars use a flat background with no elevation; otherwise the list gets an elevation
		// shadow. Both have RTL background variants.
		if (DrawingViewUtils.isLightBarsEnabled()) {
			binding.layerListLayout.setElevation(0.0f);
			binding.layerListLayout.setBackgroundResource(DrawingViewUtils.isRtlLocale() ? R.drawable.live_drawing_layer_list_bg_dark_rtl : R.drawable.live_drawing_layer_list_bg_dark);
		} else {
			binding.layerListLayout.setElevation(getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_layout_elevation));
			binding.layerListLayout.setBackgroundResource(DrawingViewUtils.isRtlLocale() ? R.drawable.live_drawing_layer_list_bg_rtl : R.drawable.live_drawing_layer_list_bg);
		}
		// Set my artwork text and image layout
		LinearLayout.LayoutParams myArtworkTextLayoutParams = (LinearLayout.LayoutParams) binding.myArtworkText.getLayoutParams();
		// Text, image and button margins all follow the same rule: start-side margin on the left
		// for left-to-right locales and on the right for RTL, with the other side set to 0.
		myArtworkTextLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? 0 : getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_component_start_margin));
		myArtworkTextLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_component_start_margin) : 0);
		binding.myArtworkText.setLayoutParams(myArtworkTextLayoutParams);
		binding.myArtworkText.setText(R.string.live_drawing_layer_my_artwork);
		LinearLayout.LayoutParams myArtworkLayoutParams = (LinearLayout.LayoutParams) binding.myArtworkImage.getLayoutParams();
		myArtworkLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_image_width);
		myArtworkLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_image_height);
		myArtworkLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? 0 : getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_component_start_margin));
		myArtworkLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_component_start_margin) : 0);
		myArtworkLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_image_margin_top);
		binding.myArtworkImage.setLayoutParams(myArtworkLayoutParams);
		// Set my artwork layer button layout
		RelativeLayout.LayoutParams myArtworkButtonLayoutParams = (RelativeLayout.LayoutParams) binding.myArtworkVisibilityButton.getLayoutParams();
		myArtworkButtonLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_size);
		myArtworkButtonLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_size);
		myArtworkButtonLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? 0 : getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_margin));
		myArtworkButtonLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_margin) : 0);
		myArtworkButtonLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_margin);
		binding.myArtworkVisibilityButton.setLayoutParams(myArtworkButtonLayoutParams);
		// The eye icon follows the current flag each time the layout is refreshed.
		binding.myArtworkVisibilityButton.setImageResource((isMyArtworkVisible ? R.drawable.live_drawing_show_layer : R.drawable.live_drawing_hide_layer));
		binding.myArtworkImage.getImageView().setBackgroundColor(ColorUtils.getColor(this, R.color.live_drawing_layer_list_item_bg_solid_color));
		binding.myArtworkItemLayout.setBackgroundResource(DrawingViewUtils.isLightBarsEnabled() ? R.drawable.live_drawing_layer_list_item_layout_bg_dark : R.drawable.live_drawing_layer_list_item_layout_bg);
		// Set original text and image
		LinearLayout.LayoutParams originalTextLayoutParams = (LinearLayout.LayoutParams) binding.originalText.getLayoutParams();
		originalTextLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? 0 : getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_component_start_margin));
		originalTextLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_component_start_margin) : 0);
		originalTextLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_original_text_view_margin_top);
		binding.originalText.setLayoutParams(originalTextLayoutParams);
		binding.originalText.setText(getText(R.string.live_drawing_layer_original));
		LinearLayout.LayoutParams originalLayoutParams = (LinearLayout.LayoutParams) binding.originalImage.getLayoutParams();
		originalLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_image_width);
		originalLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_image_height);
		originalLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? 0 : getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_component_start_margin));
		originalLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_component_start_margin) : 0);
		originalLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_image_margin_top);
		binding.originalImage.setLayoutParams(originalLayoutParams);
		// Set original layer button layout
		RelativeLayout.LayoutParams originalButtonLayoutParams = (RelativeLayout.LayoutParams) binding.originalVisibilityButton.getLayoutParams();
		originalButtonLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_size);
		originalButtonLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_size);
		originalButtonLayoutParams.leftMargin = (DrawingViewUtils.isRtlLocale() ? 0 : getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_margin));
		originalButtonLayoutParams.rightMargin = (DrawingViewUtils.isRtlLocale() ? getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_margin) : 0);
		originalButtonLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_list_item_layout_show_layer_and_lock_btn_margin);
		binding.originalVisibilityButton.setLayoutParams(originalButtonLayoutParams);
		binding.originalVisibilityButton.setImageResource((isOriginalVisible ? R.drawable.live_drawing_show_layer : R.drawable.live_drawing_hide_layer));
		binding.originalImage.getImageView().setBackgroundColor(ColorUtils.getColor(this, R.color.live_drawing_layer_list_item_bg_solid_color));
		binding.originalItemLayout.setBackgroundResource(DrawingViewUtils.isLightBarsEnabled() ? R.drawable.live_drawing_layer_list_item_layout_bg_dark : R.drawable.live_drawing_layer_list_item_layout_bg);
	}

	public final void updateLayerVisibilityToggle() {
		// The draw tool is enabled only while the artwork layer is visible and the current layer
		// is not blank. A hidden layer also clears the draw tool's selection, and background
		// resource 0 removes its highlight.
		boolean canToggle = isMyArtworkVisible && !isLayerBlank(paintingDoc.getCurrentLayerId());
		binding.subMenu.drawToolButton.setEnabled(canToggle);
		if (!isMyArtworkVisible && binding.subMenu.drawToolButton.isSelected()) {
			binding.subMenu.drawToolButton.setSelected(false);
			binding.subMenu.drawToolButtonBackground.setBackgroundResource(0);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getReplayController() != null) {
			// Copied while the replay controller still exists, so onSaveInstanceState can store
			// the state afterwards.
			replayState = getReplayController().getReplayState();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the pending runnables stops them from running against a destroyed activity.
		if (tipRunnable != null && tipHandler != null) {
			tipHandler.removeCallbacks(tipRunnable);
		}
		if (replayRunnable != null && replayHandler != null) {
			replayHandler.removeCallbacks(replayRunnable);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The panel animations are loaded with the application context, so they are separate from
		// this activity's views.
		showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.drawing_panel_animation_show);
		hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.drawing_panel_animation_hide);
		if (savedInstanceState != null) {
			// These three values are read in onCreate rather than onRestoreInstanceState. The
			// keys, including their spelling, must match the ones written in onSaveInstanceState,
			// or the defaults are used.
			lastPlayedFrame = savedInstanceState.getInt("state_last_played_frame", DEFAULT_STATE);
			playSpeed = savedInstanceState.getInt("state_play_spped", 1);
			replayState = savedInstanceState.getInt("state_replay_state", DEFAULT_STATE);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("state_last_played_frame", lastPlayedFrame);
		outState.putInt("state_play_spped", playSpeed);
		outState.putInt("state_replay_state", replayState);
		// Records whether the layer list and each dialog are showing so that
		// onRestoreInstanceState and resumePendingDialogs can reopen them.
		outState.putBoolean("WAS_LIVE_DRAWING_LAYER_LIST_SHOWING", binding.layerListLayout.getVisibility() == View.VISIBLE);
		outState.putBoolean("WAS_MY_ARTWORK_LAYER_SETTING_DIALOG_SHOWING", (myArtworkDialog != null && myArtworkDialog.isAdded()));
		outState.putBoolean("WAS_ORIGINAL_LAYER_SETTING_DIALOG_SHOWING", (originalDialog != null && originalDialog.isAdded()));
		outState.putBoolean("IS_MY_ARTWORK_VISIBLE", isMyArtworkVisible);
		outState.putBoolean("IS_ORIGINAL_VISIBLE", isOriginalVisible);
		outState.putInt("MY_ARTWORK_OPACITY", myArtworkOpacity);
		outState.putInt("ORIGINAL_OPACITY", originalOpacity);
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The booleans and opacities fall back to the field defaults (true, 100, 50) when a key is
		// missing; the dialogs and list are then reopened straight away.
		wasLayerListShowing = savedInstanceState.getBoolean("WAS_LIVE_DRAWING_LAYER_LIST_SHOWING", false);
		wasMyArtworkDialogShowing = savedInstanceState.getBoolean("WAS_MY_ARTWORK_LAYER_SETTING_DIALOG_SHOWING", false);
		wasOriginalDialogShowing = savedInstanceState.getBoolean("WAS_ORIGINAL_LAYER_SETTING_DIALOG_SHOWING", false);
		isMyArtworkVisible = savedInstanceState.getBoolean("IS_MY_ARTWORK_VISIBLE", true);
		isOriginalVisible = savedInstanceState.getBoolean("IS_ORIGINAL_VISIBLE", true);
		myArtworkOpacity = savedInstanceState.getInt("MY_ARTWORK_OPACITY", 100);
		originalOpacity = savedInstanceState.getInt("ORIGINAL_OPACITY", 50);
		resumePendingDialogs();
	}

	@Override
	public final void resumePendingDialogs() {
		super.resumePendingDialogs();
		// Reopening the list refreshes both previews first, then selects and highlights the layer
		// button and shows the list without animation.
		if (wasLayerListShowing) {
			updateSketchPreview();
			binding.subMenu.layerButton.setSelected(true);
			binding.subMenu.layerButton.setBackgroundResource(DrawingViewUtils.isLightBarsEnabled() ? R.drawable.drawing_toolbar_selected_btn_bg_dark : R.drawable.drawing_toolbar_selected_btn_bg);
			binding.layerListLayout.setVisibility(View.VISIBLE);
		}
		// Each dialog that was open is built again from the restored visibility and opacity
		// values.
		if (wasMyArtworkDialogShowing) {
			showLayerSettingDialog(LiveDrawingLayerSettingDialogFragment.LayerType.MY_ARTWORK);
		}
		if (wasOriginalDialogShowing) {
			showLayerSettingDialog(LiveDrawingLayerSettingDialogFragment.LayerType.ORIGINAL);
		}
	}

	@Override
	public final void releasePageFolders() {
		if (fileName != null) {
			// The auto save copy carries the "auto_save_" prefix in its name
			String autoSaveName = fileName.contains("auto_save_") ? fileName : "auto_save_" + fileName;
			// Both files are resolved under the account's "livedrawing" folder and then passed one
			// by one to the same call.
			File autoSaveFile = Utils2.ensureDirectory(accountId, "livedrawing", autoSaveName);
			File liveDrawingFile = Utils2.ensureDirectory(accountId, "livedrawing", fileName);
			raltatia.jvm.internal.m_2.E(autoSaveFile);
			raltatia.jvm.internal.m_2.E(liveDrawingFile);
		}
	}

	@Override
	public final void dismissDialogs() {
		super.dismissDialogs();
		if (myArtworkDialog != null && myArtworkDialog.isAdded()) {
			// dismissAllowingStateLoss lets the dismissal go through even after the activity state
			// has been saved.
			myArtworkDialog.dismissAllowingStateLoss();
		}
		if (originalDialog != null && originalDialog.isAdded()) {
			originalDialog.dismissAllowingStateLoss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Immersive window flags are set again on each resume, but only where isTabletWidth600 is
		// true.
		if (DrawingViewUtils.isTabletWidth600(this)) {
			DrawingViewUtils.setImmersiveFlags(getWindow());
		}
	}

	public final void showPlayState() {
		// The play-state look lets the screen sleep, shows the play icon and labels, hides the
		// seek bar, progress and speed button, and shows the paused layout.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		binding.subMenu.playButtonIcon.setBackgroundResource(R.drawable.penup_artwork_drawing_ic_play);
		binding.subMenu.playButtonIcon.setContentDescription(getString(R.string.play));
		binding.subMenu.playButtonArea.setContentDescription(getString(R.string.play));
		// The tooltip is refreshed after each content description change so it matches the new
		// label.
		DrawingViewUtils.setTooltipText(binding.subMenu.playButtonArea);
		binding.subMenu.replaySeekBar.setVisibility(View.INVISIBLE);
		binding.subMenu.progressLayout.setVisibility(View.INVISIBLE);
		binding.subMenu.speedButton.setVisibility(View.INVISIBLE);
		binding.subMenu.pausedLayout.setVisibility(View.VISIBLE);
		updatePlayButtonLayout();
	}

	public final void showPauseState() {
		// The pause-state look is the reverse and keeps the screen on; it also closes any pen
		// setting popup.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		binding.subMenu.playButtonIcon.setBackgroundResource(R.drawable.penup_artwork_drawing_ic_pause);
		binding.subMenu.playButtonIcon.setContentDescription(getString(R.string.pause));
		binding.subMenu.playButtonArea.setContentDescription(getString(R.string.pause));
		DrawingViewUtils.setTooltipText(binding.subMenu.playButtonArea);
		binding.subMenu.replaySeekBar.setVisibility(View.VISIBLE);
		binding.subMenu.progressLayout.setVisibility(View.VISIBLE);
		binding.subMenu.speedButton.setVisibility(View.VISIBLE);
		binding.subMenu.pausedLayout.setVisibility(View.INVISIBLE);
		updatePlayButtonLayout();
		penSettingView.hidePopup();
	}

	public final void updateOriginalVisibility() {
		// The sketch image stays loaded either way; hiding it reloads it at opacity 0 instead of
		// removing it.
		if (isOriginalVisible) {
			binding.originalVisibilityButton.setImageResource(R.drawable.live_drawing_show_layer);
			paintingView.loadSketchImage(paintingView.getSketchImage(), originalOpacity, true);
		} else {
			binding.originalVisibilityButton.setImageResource(R.drawable.live_drawing_hide_layer);
			paintingView.loadSketchImage(paintingView.getSketchImage(), 0, true);
		}
	}

	public final void updateSpeedButton() {
		// Speeds 2, 4 and 8 get their own icon; 1 and any other value use the normal icon.
		switch (playSpeed) {
			case 2:
				binding.subMenu.speedIcon.setImageResource(R.drawable.penup_drawing_ic_speed_x2);
				break;
			case 4:
				binding.subMenu.speedIcon.setImageResource(R.drawable.penup_drawing_ic_speed_x4);
				break;
			case 8:
				binding.subMenu.speedIcon.setImageResource(R.drawable.penup_drawing_ic_speed_x8);
				break;
			case 1:
			default:
				binding.subMenu.speedIcon.setImageResource(R.drawable.penup_drawing_ic_speed_normal);
				break;
		}
		// The plural form is chosen by playSpeed and filled in with it. The tag stores the speed
		// on the button, and the replay controller must be non-null here.
		binding.subMenu.speedButton.setContentDescription(getResources().getQuantityString(R.plurals.playback_speed, playSpeed, playSpeed));
		DrawingViewUtils.setTooltipText(binding.subMenu.speedButton);
		binding.subMenu.speedButton.setTag(playSpeed);
		getReplayController().setReplaySpeed(playSpeed);
	}

	public final void scheduleDrawAlongTip() {
		// The tip is wanted only when no palm-rejection popup is due and the preference has not
		// been cleared; the preference defaults to true.
		boolean shouldShowTip = !DrawingViewUtils.shouldShowPalmRejectionPopup(this, spenSupported) && PreferenceStores.settingPreferences.getBoolean("KEY_IS_DRAW_ALONG_TIP_NEEDED", true);
		if (shouldShowTip) {
			if (tipRunnable != null && tipHandler != null) {
				tipHandler.removeCallbacks(tipRunnable);
			}
			// The Handler binds to the calling thread's looper; the tip runnable fires after 8000
			// ms, that is 8 seconds.
			tipHandler = new Handler();
			tipRunnable = new LiveDrawingTipRunnable(this, 1);
			tipHandler.postDelayed(tipRunnable, 8000L);
		}
	}

	public final void updateSketchPreview() {
		Bitmap sketchLayerImage;
		// The capture scale is 1 over the sample size that fits the document into the thumbnail
		// size; if calculateInSampleSize returns 4, the layer is captured at 0.25 scale.
		sketchLayerImage = paintingView.captureLayer(1.0f / DrawingViewUtils.calculateInSampleSize(paintingDoc.getWidth(),
						paintingDoc.getHeight(), getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_image_width),
						getResources().getDimensionPixelSize(R.dimen.live_drawing_layer_image_height)),
				paintingDoc.getCurrentLayerId());
		binding.myArtworkImage.getImageView().scaleType = ImageView.ScaleType.FIT_CENTER;
		binding.myArtworkImage.getImageView().setImageBitmap(sketchLayerImage);
		// The visibility flag is read back from the document here, so the icon matches the layer's
		// real state.
		isMyArtworkVisible = paintingDoc.isLayerVisible(paintingDoc.getCurrentLayerId());
		updateMyArtworkVisibilityIcon();
		binding.originalImage.getImageView().scaleType = ImageView.ScaleType.FIT_CENTER;
		Resources res = getResources();
		Bitmap sketchImage = paintingView.getSketchImage();
		BitmapDrawable drawable = new BitmapDrawable(res, sketchImage);
		// Opacity is a percentage, alpha ranges up to 255
		drawable.setAlpha((int) (originalOpacity * 2.55F));
		binding.originalImage.getImageView().setImageDrawable(drawable);
	}

	public final void updateMyArtworkVisibilityIcon() {
		if (isMyArtworkVisible) {
			binding.myArtworkVisibilityButton.setImageResource(R.drawable.live_drawing_show_layer);
		} else {
			binding.myArtworkVisibilityButton.setImageResource(R.drawable.live_drawing_hide_layer);
		}
	}

	/**
	 * Both layer types look up the same fragment tag. A fragment found there that is still added
	 * goes through a transaction from the support fragment manager before a new dialog is made
	 * with the current values.
	 */
	public final void showLayerSettingDialog(LiveDrawingLayerSettingDialogFragment.LayerType layerType) {
		LiveDrawingLayerSettingDialogFragment dialog;
		if (layerType == LiveDrawingLayerSettingDialogFragment.LayerType.MY_ARTWORK) {
			myArtworkDialog = (LiveDrawingLayerSettingDialogFragment) getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.drawing.dialog.LiveDrawingLayerSettingDialogFragment");
			if (myArtworkDialog != null && myArtworkDialog.isAdded()) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
				transaction.e(myArtworkDialog);
				transaction.i();
			}
			// The locals are copies of the fields, so later changes to the fields do not update a
			// dialog that is already open.
			boolean isMyArtworkVisible = this.isMyArtworkVisible;
			int myArtworkOpacity = this.myArtworkOpacity;
			dialog = new LiveDrawingLayerSettingDialogFragment();
			dialog.adapter = layerSettingListener;
			dialog.layerType = layerType;
			dialog.layerVisible = isMyArtworkVisible;
			dialog.opacityPercent = myArtworkOpacity;
			myArtworkDialog = dialog;
		} else {
			originalDialog = (LiveDrawingLayerSettingDialogFragment) getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.drawing.dialog.LiveDrawingLayerSettingDialogFragment");
			if (originalDialog != null && originalDialog.isAdded()) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
				transaction.e(originalDialog);
				transaction.i();
			}
			boolean isOriginalVisible = this.isOriginalVisible;
			int originalOpacity = this.originalOpacity;
			dialog = new LiveDrawingLayerSettingDialogFragment();
			dialog.adapter = layerSettingListener;
			dialog.layerType = layerType;
			dialog.layerVisible = isOriginalVisible;
			dialog.opacityPercent = originalOpacity;
			originalDialog = dialog;
		}
		// The new dialog is stored in its field before it is shown, so the isAdded checks
		// elsewhere test this instance.
		WinsetDialogFragment.showFragment(this, dialog);
	}

	public final void showDrawAlongTipIfNeeded() {
		// Uses the same condition as scheduleDrawAlongTip. The preference is cleared after the tip
		// is shown, so it appears once and later scheduleDrawAlongTip calls post nothing.
		boolean shouldShowTip = !DrawingViewUtils.shouldShowPalmRejectionPopup(this, spenSupported) && PreferenceStores.settingPreferences.getBoolean("KEY_IS_DRAW_ALONG_TIP_NEEDED", true);
		if (shouldShowTip) {
			binding.drawAlongTip.setVisibility(View.VISIBLE);
			binding.canvasContainer.setDrawAlongTip(binding.drawAlongTip);
			PreferenceStores.settingPreferences.putBoolean("KEY_IS_DRAW_ALONG_TIP_NEEDED", false);
		}
	}

	/**
	 * Sets the current layer's visibility in the document and commits a history entry. Unless the
	 * tool action is 9 or 7, it switches the action to 2 when the layer is shown and to 0 when it
	 * is hidden.
	 */
	public final void applyMyArtworkVisibility() {
		if (isMyArtworkVisible) {
			paintingDoc.setLayerVisibility(paintingDoc.getCurrentLayerId(), true);
			paintingDoc.commitHistory(new SpenHistoryUpdateInfo());
			if (paintingView.getCurrentToolTypeAction() != 9 && paintingView.getCurrentToolTypeAction() != 7) {
				paintingView.setToolTypeAction(2);
			}
		} else {
			paintingDoc.setLayerVisibility(paintingDoc.getCurrentLayerId(), false);
			paintingDoc.commitHistory(new SpenHistoryUpdateInfo());
			if (paintingView.getCurrentToolTypeAction() != 9 && paintingView.getCurrentToolTypeAction() != 7) {
				paintingView.setToolTypeAction(0);
			}
		}
	}
}

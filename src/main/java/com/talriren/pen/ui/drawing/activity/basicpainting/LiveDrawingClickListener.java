/*
 * Handles clicks on the live drawing replay and layer controls, keeping their state in fields of
 * the live drawing activity. Playback clicks move the replay controller between start, pause and
 * restart, and manage the draw-along tip through two handler and runnable pairs. The layer list
 * toggle swaps the list, zoom bar, tool container and pen settings between shown and hidden with
 * animations. The visibility buttons flip a flag, relabel the button and push the new state to the
 * canvas. The speed button steps through a fixed cycle of rates.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.privivik.android.sdk.pen.setting.colorspoid.HoverListener;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.dialog.LiveDrawingLayerSettingDialogFragment;
import com.bralelio.draw.proxy.SupportProxy;

import app.drawing.pen.PenSettingView;

/**
 * Click handler for the live drawing controls, chosen by action: 0 play/pause, 1 the layer
 * list toggle, 2 and 3 layer visibility, 4 and 5 layer settings, and any other value the speed
 * button.
 */
public final class LiveDrawingClickListener implements View.OnClickListener {
    public final int action;
    public final SpenBasicPaintingBaseLiveDrawingActivity activity;

    public LiveDrawingClickListener(SpenBasicPaintingBaseLiveDrawingActivity spenBasicPaintingBaseLiveDrawingActivity, int i) {
        this.action = i;
        this.activity = spenBasicPaintingBaseLiveDrawingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SpenBasicPaintingBaseLiveDrawingActivity spenBasicPaintingBaseLiveDrawingActivity = this.activity;
        int i7 = this.action;
        // 4 is View.INVISIBLE, and it serves as the hidden visibility in the layer list branches
        // below.
        int i8 = 4;
        switch (i7) {
            case 0:
                // The layer list closes on every play/pause click, including when the replay
                // controller is null or the activity is destroyed.
                spenBasicPaintingBaseLiveDrawingActivity.hideLayerList();
                if (spenBasicPaintingBaseLiveDrawingActivity.getReplayController() != null && !spenBasicPaintingBaseLiveDrawingActivity.isDestroyed()) {
                    int replayState = spenBasicPaintingBaseLiveDrawingActivity.getReplayController().getReplayState();
                    // Replay states 0 and 3 restart from the beginning, 1 pauses, 2 resumes with
                    // startPlayback, and any other state is ignored.
                    if (replayState == 0 || replayState == 3) {
                        spenBasicPaintingBaseLiveDrawingActivity.restartPlayback();
                        return;
                    }
                    if (replayState == 1) {
                        spenBasicPaintingBaseLiveDrawingActivity.pausePlayback();
                        // On pause, any pending tip task is removed from tipHandler before the tip
                        // is shown, so a task queued earlier does not run after the tip appears
                        // again.
                        LiveDrawingTipRunnable liveDrawingRunnable2 = spenBasicPaintingBaseLiveDrawingActivity.tipRunnable;
                        if (liveDrawingRunnable2 != null) {
                            Handler handler = spenBasicPaintingBaseLiveDrawingActivity.tipHandler;
                            if (handler != null) {
                                handler.removeCallbacks(liveDrawingRunnable2);
                            }
                        }
                        spenBasicPaintingBaseLiveDrawingActivity.showDrawAlongTipIfNeeded();
                        // A fresh handler posts a code 2 LiveDrawingTipRunnable after 4000 ms,
                        // which sets the draw-along tip to GONE. For example, pausing shows the
                        // tip, and four seconds later it disappears.
                        spenBasicPaintingBaseLiveDrawingActivity.replayHandler = new Handler();
                        spenBasicPaintingBaseLiveDrawingActivity.replayRunnable = new LiveDrawingTipRunnable(spenBasicPaintingBaseLiveDrawingActivity, 2);
                        spenBasicPaintingBaseLiveDrawingActivity.replayHandler.postDelayed(spenBasicPaintingBaseLiveDrawingActivity.replayRunnable, 4000L);
                        return;
                    }
                    if (replayState != 2) {
                        return;
                    }
                    spenBasicPaintingBaseLiveDrawingActivity.startPlayback();
                    return;
                }
                return;
            case 1:
                View view2 = spenBasicPaintingBaseLiveDrawingActivity.binding.subMenu.layerButton;
                // The button's selected state records whether the list is open: it is flipped
                // first and then read to pick the branch.
                view2.setSelected(!view2.isSelected());
                if (spenBasicPaintingBaseLiveDrawingActivity.binding.subMenu.layerButton.isSelected()) {
                    spenBasicPaintingBaseLiveDrawingActivity.updateSketchPreview();
                    // Any running layer list animation is cancelled first, so the show animation
                    // starts from a clean state.
                    Animation animation = spenBasicPaintingBaseLiveDrawingActivity.binding.layerListLayout.getAnimation();
                    if (animation != null) {
                        animation.cancel();
                    }
                    spenBasicPaintingBaseLiveDrawingActivity.binding.layerListLayout.setVisibility(View.VISIBLE);
                    Animation animation2 = spenBasicPaintingBaseLiveDrawingActivity.showAnimation;
                    if (animation2 != null) {
                        spenBasicPaintingBaseLiveDrawingActivity.binding.layerListLayout.startAnimation(animation2);
                    }
                    spenBasicPaintingBaseLiveDrawingActivity.binding.layerListLayout.setOnHoverListener(new HoverListener(3));
                    // While the layer list shows, the zoom bar and tools are hidden. The pen settings are
                    // hidden too when the pen or color panel has align value 1, and otherwise stay
                    // VISIBLE.
                    spenBasicPaintingBaseLiveDrawingActivity.binding.canvasLayout.zoomIndicator.setVisibility(View.INVISIBLE);
                    spenBasicPaintingBaseLiveDrawingActivity.binding.subMenu.toolContainer.setVisibility(View.INVISIBLE);
                    PenSettingView penSettingView = spenBasicPaintingBaseLiveDrawingActivity.penSettingView;
                    if (penSettingView.penAlign != 1 && penSettingView.colorAlign != 1) {
                        i8 = 0;
                    }
                    penSettingView.setVisibility(i8);
                } else {
                    Animation animation3 = spenBasicPaintingBaseLiveDrawingActivity.binding.layerListLayout.getAnimation();
                    if (animation3 != null) {
                        animation3.cancel();
                    }
                    // The hide animation starts and the view is set INVISIBLE right after, so the
                    // list ends hidden whether or not hideAnimation is set.
                    Animation animation4 = spenBasicPaintingBaseLiveDrawingActivity.hideAnimation;
                    if (animation4 != null) {
                        spenBasicPaintingBaseLiveDrawingActivity.binding.layerListLayout.startAnimation(animation4);
                    }
                    spenBasicPaintingBaseLiveDrawingActivity.binding.layerListLayout.setVisibility(View.INVISIBLE);
                    spenBasicPaintingBaseLiveDrawingActivity.binding.layerListLayout.setOnHoverListener(new HoverListener(4));
                    View view3 = spenBasicPaintingBaseLiveDrawingActivity.binding.canvasLayout.zoomIndicator;
                    // Closing the layer list shows the zoom bar only when isDexZoomVisible is true.
                    // Otherwise it stays INVISIBLE.
                    view3.setVisibility(spenBasicPaintingBaseLiveDrawingActivity.isDexZoomVisible() ? View.VISIBLE : i8);
                    // Tools and pen settings always come back VISIBLE on close, whatever the pen
                    // or color align that may have hidden them.
                    spenBasicPaintingBaseLiveDrawingActivity.binding.subMenu.toolContainer.setVisibility(View.VISIBLE);
                    spenBasicPaintingBaseLiveDrawingActivity.penSettingView.setVisibility(View.VISIBLE);
                    spenBasicPaintingBaseLiveDrawingActivity.updateLayerSnackbar();
                }
                // Runs after either branch, so opening or closing the list also closes the setting
                // popup.
                spenBasicPaintingBaseLiveDrawingActivity.hideSettingPopup();
                return;
            case 2:
                // The flag is toggled first, then the button is labelled with what the next tap
                // does: hide while the layer is visible, show while it is hidden. Tooltip and
                // content description share the string, so the touch and spoken hints agree.
                spenBasicPaintingBaseLiveDrawingActivity.isMyArtworkVisible = !spenBasicPaintingBaseLiveDrawingActivity.isMyArtworkVisible;
                boolean z9 = spenBasicPaintingBaseLiveDrawingActivity.isMyArtworkVisible;
                SupportProxy.setTooltipText(spenBasicPaintingBaseLiveDrawingActivity.binding.myArtworkVisibilityButton, spenBasicPaintingBaseLiveDrawingActivity.getResources().getString(z9 ? R.string.layer_button_image_hide : R.string.layer_button_image_show));
                spenBasicPaintingBaseLiveDrawingActivity.binding.myArtworkVisibilityButton.setContentDescription(spenBasicPaintingBaseLiveDrawingActivity.getResources().getString(z9 ? R.string.layer_button_image_hide : R.string.layer_button_image_show));
                spenBasicPaintingBaseLiveDrawingActivity.updateMyArtworkVisibilityIcon();
                // The icon is refreshed from the new flag value, then the canvas visibility, then
                // the layer toggle.
                spenBasicPaintingBaseLiveDrawingActivity.applyMyArtworkVisibility();
                spenBasicPaintingBaseLiveDrawingActivity.updateLayerVisibilityToggle();
                return;
            case 3:
                // Same toggle for the original layer, but it only calls updateOriginalVisibility
                // and leaves the layer toggle alone.
                spenBasicPaintingBaseLiveDrawingActivity.isOriginalVisible = !spenBasicPaintingBaseLiveDrawingActivity.isOriginalVisible;
                boolean z10 = spenBasicPaintingBaseLiveDrawingActivity.isOriginalVisible;
                SupportProxy.setTooltipText(spenBasicPaintingBaseLiveDrawingActivity.binding.originalVisibilityButton, spenBasicPaintingBaseLiveDrawingActivity.getResources().getString(z10 ? R.string.layer_button_image_hide : R.string.layer_button_image_show));
                spenBasicPaintingBaseLiveDrawingActivity.binding.originalVisibilityButton.setContentDescription(spenBasicPaintingBaseLiveDrawingActivity.getResources().getString(z10 ? R.string.layer_button_image_hide : R.string.layer_button_image_show));
                spenBasicPaintingBaseLiveDrawingActivity.updateOriginalVisibility();
                return;
            case 4:
                spenBasicPaintingBaseLiveDrawingActivity.getClass();
                // Opens the layer settings dialog for the user's artwork layer; action 5 does the
                // same for the original layer.
                spenBasicPaintingBaseLiveDrawingActivity.showLayerSettingDialog(LiveDrawingLayerSettingDialogFragment.LayerType.MY_ARTWORK);
                return;
            case 5:
                spenBasicPaintingBaseLiveDrawingActivity.getClass();
                spenBasicPaintingBaseLiveDrawingActivity.showLayerSettingDialog(LiveDrawingLayerSettingDialogFragment.LayerType.ORIGINAL);
                return;
            default:
                int i12 = spenBasicPaintingBaseLiveDrawingActivity.playSpeed;
                // Speed steps 1 to 2 to 4 to 8 and back to 1, and any value outside 2, 4 and 8
                // resets to 2. For example, starting from 4, two clicks give 8 and then 1.
                if (i12 == 2) {
                    spenBasicPaintingBaseLiveDrawingActivity.playSpeed = 4;
                } else if (i12 == 4) {
                    spenBasicPaintingBaseLiveDrawingActivity.playSpeed = 8;
                } else if (i12 != 8) {
                    spenBasicPaintingBaseLiveDrawingActivity.playSpeed = 2;
                } else {
                    spenBasicPaintingBaseLiveDrawingActivity.playSpeed = 1;
                }
                spenBasicPaintingBaseLiveDrawingActivity.updateSpeedButton();
                return;
        }
    }
}

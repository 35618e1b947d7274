/*
 * Updates the zoom indicator for a new zoom level in two steps. Code 0 takes the presenter as
 * target and the view event as argument, then posts a new instance with code 1 to the history
 * model. There the default branch receives the document model, and the view event becomes the
 * target. The scale is captured at construction and passed on unchanged. The indicator keeps
 * zoomStart and zoomEnd between calls, and each call may show a reset label or the percent text,
 * restart their hide timers and enable or disable the zoom buttons against the canvas's scale
 * limits.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ZoomIndicator;

import java.util.function.Consumer;

public final class ZoomRangeConsumer implements Consumer {
    public final int action;
    public final Object target;
    public final float scale;

    public ZoomRangeConsumer(Object obj, float scale, int value) {
        this.action = value;
        this.target = obj;
        this.scale = scale;
    }

    @Override
    public final void accept(Object obj) {
        int strategy = this.action;
        float level = this.scale;
        switch (strategy) {
            case 0: {
                com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter drawingPresenter =
                        (com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter) this
                        .target;
                contract.ViewEvent viewEvent = (contract.ViewEvent) obj;
                drawingPresenter.getHistoryModel().ifPresent(new ZoomRangeConsumer(viewEvent, level, 1));
                return;
            }
            default: {
                contract.ViewEvent viewEvent = (contract.ViewEvent) this.target;
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model =
                        (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                // Both limits default to 1.0 when there is no session, painting view or
                // positioner. With both at 1.0 and zoomEnd at 1.0, both zoom buttons end up
                // disabled.
                float minRatio = 1.0f;
                float maxRatio = 1.0f;
                boolean disablePopupHandling = model.isSaving;
                if (model.session != null && model.session.paintingView != null && model
                        .session.paintingView.getPositioner() != null) {
                    minRatio = model.session.paintingView.getPositioner().getMinScale();
                }
                if (model.session != null && model.session.paintingView != null && model
                        .session.paintingView.getPositioner() != null) {
                    maxRatio = model.session.paintingView.getPositioner().getMaxScale();
                }
                boolean penOnlyMode = model.isPenOnlyMode();
                SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) viewEvent;
                ZoomIndicator zoomIndicator = spenProDrawingActivity.zoomViewDelegate;
                // Nothing is updated unless both the zoom indicator and the layer panel delegate
                // exist.
                if (zoomIndicator != null && spenProDrawingActivity.layerPanelDelegate != null) {
                    // The reset hint is forced unless the gesture option is on while pen-only mode is active.
                    boolean forceShowReset = disablePopupHandling
                            && (!(spenProDrawingActivity.layerPanelDelegate.gestureEnabled
                                    && app.prefs.PreferenceStores.settingPreferences.getBoolean("key_gesture", false))
                                    || !penOnlyMode);
                    // A zoomStart of 0.0 means not yet set, so the first level seen becomes the
                    // start. A later level of 0.0 would leave it looking unset.
                    if (zoomIndicator.zoomStart == 0.0f) {
                        zoomIndicator.zoomStart = level;
                    }
                    // The forced case needs model.isSaving. Otherwise the reset label appears only
                    // for a level that differs from both the last shown level and the start. For
                    // example, with start 1.0 and last 1.5, a new level of 2.0 shows it, while a
                    // return to 1.0 does not.
                    if (forceShowReset || level != zoomIndicator.zoomEnd && level != zoomIndicator.zoomStart) {
                        TextView resetText = zoomIndicator.zoomLabel;
                        if (resetText != null) {
                            resetText.setText(R.string.reset_canvas);
                        }
                        View view = zoomIndicator.zoomContainer;
                        if (view != null) {
                            view.clearAnimation();
                            zoomIndicator.zoomContainer.animate().cancel();
                            zoomIndicator.zoomContainer.setAlpha(1.0f);
                            zoomIndicator.zoomContainer.invalidate();
                            zoomIndicator.zoomContainer.bringToFront();
                            zoomIndicator.zoomContainer.setVisibility(View.VISIBLE);
                            // Removing the pending runnable before posting restarts the 1000 ms
                            // delay on each call instead of queuing several runnables.
                            zoomIndicator.zoomInHandler.removeCallbacks(zoomIndicator.zoomInRunnable);
                            zoomIndicator.zoomInHandler.postDelayed(zoomIndicator.zoomInRunnable, 1000L);
                        }
                    }
                    View view2 = zoomIndicator.percentText;
                    // The percent text changes only when the level differs from zoomEnd, and
                    // zoomEnd is updated before the text is formatted from it.
                    if (view2 != null && level != zoomIndicator.zoomEnd) {
                        zoomIndicator.zoomEnd = level;
                        view2.clearAnimation();
                        zoomIndicator.percentText.animate().cancel();
                        zoomIndicator.percentText.setAlpha(1.0f);
                        zoomIndicator.percentText.invalidate();
                        zoomIndicator.percentText.bringToFront();
                        zoomIndicator.percentText.setText(ZoomIndicator.formatPercent(zoomIndicator.zoomEnd));
                        zoomIndicator.percentText.setVisibility(View.VISIBLE);
                        zoomIndicator.zoomOutHandler.removeCallbacks(zoomIndicator.zoomOutRunnable);
                        zoomIndicator.zoomOutHandler.postDelayed(zoomIndicator.zoomOutRunnable, 1000L);
                    }
                    // Button states read zoomEnd, which keeps its old value when percentText is
                    // null, and each icon copies its button's state. For example, with min 0.5,
                    // max 4.0 and zoomEnd 4.0, zoom in is disabled and zoom out stays enabled.
                    zoomIndicator.zoomInButton.setEnabled(zoomIndicator.zoomEnd < maxRatio);
                    zoomIndicator.zoomInIcon.setEnabled(zoomIndicator.zoomInButton.isEnabled());
                    zoomIndicator.zoomOutButton.setEnabled(zoomIndicator.zoomEnd > minRatio);
                    zoomIndicator.zoomOutIcon.setEnabled(zoomIndicator.zoomOutButton.isEnabled());
                }
                return;
            }
        }
    }
}

/*
 * Runs one of several delayed UI tasks for the basic painting screen, chosen by the action code
 * given at construction. Codes 0 and 1 fade the zoom ratio label or the reset canvas container to
 * transparent. Each fade then posts a new instance with code 2 or 3 as its end action, which hides
 * the view and restores full alpha. Code 4 refreshes the zoom label and zoom buttons from the
 * activity's scale fields, code 5 applies a pending layout update, and the remaining codes run tap
 * gesture actions. All shared state lives on the activity.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.accessibility.AccessibilityManager;

import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.talriren.pen.common.tools.PenUpApp;

import java.util.Locale;

public final class ActivityTaskRunnable implements Runnable {
    public final int action;
    public final SpenBasicPaintingBaseLayoutInitializeActivity activity;

    public ActivityTaskRunnable(SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity, int i) {
        this.action = i;
        this.activity = spenBasicPaintingBaseLayoutInitializeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                View view = this.activity.zoomRatioText;
                if (view != null) {
                    // The code 2 follow-up runs only when the 500 ms fade ends, so the label is
                    // hidden after it has become fully transparent.
                    view.animate().alpha(0.0f).setDuration(500L).withEndAction(new ActivityTaskRunnable(this.activity, 2)).start();
                    return;
                }
                return;
            case 1:
                View view2 = this.activity.resetCanvasContainer;
                if (view2 != null) {
                    int accessibleTimeoutMillis = 0;
                    AccessibilityManager accessibilityManager = (AccessibilityManager) PenUpApp.instance.getApplicationContext().getSystemService("accessibility");
                    // Keep the reset button on screen longer while accessibility services are enabled
                    if (accessibilityManager != null && accessibilityManager.isEnabled()) {
                        accessibleTimeoutMillis = 3000;
                    }
                    ViewPropertyAnimator alpha = this.activity.resetCanvasContainer.animate().alpha(0.0f);
                    // Example: with accessibility enabled the fade lasts 3000 + 500 = 3500 ms
                    // before the code 3 task hides the container.
                    long j7 = accessibleTimeoutMillis + 500;
                    alpha.setDuration(j7).withEndAction(new ActivityTaskRunnable(this.activity, 3)).start();
                    return;
                }
                return;
            case 2:
                View view3 = this.activity.zoomRatioText;
                if (view3 != null) {
                    // Alpha goes back to 1 after hiding, so the next time the label is made
                    // visible it is opaque rather than left at the faded value.
                    view3.setVisibility(View.INVISIBLE);
                    this.activity.zoomRatioText.setAlpha(1.0f);
                    return;
                }
                return;
            case 3:
                View view4 = this.activity.resetCanvasContainer;
                if (view4 != null) {
                    view4.setVisibility(View.INVISIBLE);
                    this.activity.resetCanvasContainer.setAlpha(1.0f);
                    return;
                }
                return;
            case  4:
                SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity = this.activity;
                // The label is refreshed only when the scale differs from the last shown value
                // kept in fitScale and no layout update is pending.
                if (spenBasicPaintingBaseLayoutInitializeActivity.zoomRatioText != null && !spenBasicPaintingBaseLayoutInitializeActivity.needsLayoutUpdate && spenBasicPaintingBaseLayoutInitializeActivity.fitScale != spenBasicPaintingBaseLayoutInitializeActivity.zoomScale) {
                    // Shows the zoom as a rounded-up percentage in the default locale. For
                    // example, a zoomScale of 1.234 gives 123.4, ceil 124, and the text 124%.
                    spenBasicPaintingBaseLayoutInitializeActivity.zoomRatioText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf((int) Math.ceil(spenBasicPaintingBaseLayoutInitializeActivity.zoomScale * 100.0f))) + "%");
                    this.activity.zoomRatioText.setVisibility(View.VISIBLE);
                    // Removing before reposting restarts the 1000 ms delay on each zoom change, so
                    // subMenuShowTask runs once, one second after the last change.
                    this.activity.subMenuHandler.removeCallbacks(this.activity.subMenuShowTask);
                    this.activity.subMenuHandler.postDelayed(this.activity.subMenuShowTask, 1000L);
                    SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity2 = this.activity;
                    // Storing the shown scale keeps the label from being redisplayed until the
                    // scale changes again.
                    spenBasicPaintingBaseLayoutInitializeActivity2.fitScale = spenBasicPaintingBaseLayoutInitializeActivity2.zoomScale;
                }
                SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity3 = this.activity;
                SpenPaintingSurfaceView paintingView = spenBasicPaintingBaseLayoutInitializeActivity3.paintingView;
                if (paintingView != null && paintingView.getPositioner() != null) {
                    View zoomInView = spenBasicPaintingBaseLayoutInitializeActivity3.zoomInLayout;
                    if (zoomInView != null && spenBasicPaintingBaseLayoutInitializeActivity3.zoomOutLayout != null && spenBasicPaintingBaseLayoutInitializeActivity3.zoomInIcon != null && spenBasicPaintingBaseLayoutInitializeActivity3.zoomOutIcon != null) {
                        // Zoom in is enabled strictly below the positioner's maximum scale, and
                        // zoom out strictly above its minimum. Each icon copies the enabled state
                        // of its layout.
                        zoomInView.setEnabled(spenBasicPaintingBaseLayoutInitializeActivity3.zoomScale < spenBasicPaintingBaseLayoutInitializeActivity3.paintingView.getPositioner().getMaxScale());
                        spenBasicPaintingBaseLayoutInitializeActivity3.zoomInIcon.setEnabled(spenBasicPaintingBaseLayoutInitializeActivity3.zoomInLayout.isEnabled());
                        spenBasicPaintingBaseLayoutInitializeActivity3.zoomOutLayout.setEnabled(spenBasicPaintingBaseLayoutInitializeActivity3.zoomScale > spenBasicPaintingBaseLayoutInitializeActivity3.paintingView.getPositioner().getMinScale());
                        spenBasicPaintingBaseLayoutInitializeActivity3.zoomOutIcon.setEnabled(spenBasicPaintingBaseLayoutInitializeActivity3.zoomOutLayout.isEnabled());
                    }
                }
                // Runs on every code 4 pass, even when the label and buttons were left unchanged.
                this.activity.showResetCanvasTemporarily();
                return;
            case 5:
                this.activity.updateLayout();
                // The canvas scale is recomputed only while needsLayoutUpdate is set. Clearing the
                // flag afterward keeps later passes from rescaling, and also lets code 4 show the
                // zoom label again.
                if (this.activity.needsLayoutUpdate) {
                    this.activity.updateCanvasScale();
                    this.activity.needsLayoutUpdate = false;
                }
                return;
            case 6:
                SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity4 = this.activity;
                // The enabled flag is passed along with the configured two-finger action rather
                // than checked here.
                spenBasicPaintingBaseLayoutInitializeActivity4.performGestureAction(spenBasicPaintingBaseLayoutInitializeActivity4.twoFingerTapAction, spenBasicPaintingBaseLayoutInitializeActivity4.isTwoFingerTapEnabled);
                return;
            default:
                // Any code other than 0 to 6 lands here and runs the three-finger tap action.
                SpenBasicPaintingBaseLayoutInitializeActivity spenBasicPaintingBaseLayoutInitializeActivity5 = this.activity;
                spenBasicPaintingBaseLayoutInitializeActivity5.performGestureAction(spenBasicPaintingBaseLayoutInitializeActivity5.threeFingerTapAction, spenBasicPaintingBaseLayoutInitializeActivity5.isThreeFingerTapEnabled);
                return;
        }
    }
}

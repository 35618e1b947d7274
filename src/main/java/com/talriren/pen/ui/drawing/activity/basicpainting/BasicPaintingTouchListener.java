/*
 * Moves pen engine callbacks onto the activity's UI thread by wrapping each pen change, position
 * change or touch in a Runnable passed to runOnUiThread. For touches, type 2 routes the event to
 * onBrushTouch and never consumes it. Any other type routes it to onPenUp and may consume it while
 * pen settings are active.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.drawing.pen.ActivityRef;
import app.drawing.pen.ColorSpoidListener;
import com.privivik.android.sdk.pen.SpenSettingPenInfo;
import com.privivik.android.sdk.pen.engine.SpenPenChangeListener;
import com.privivik.android.sdk.pen.engine.SpenTouchListener;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;

public final class BasicPaintingTouchListener implements SpenPenChangeListener, SpenIPaintingPositioner.PositionChangedListener, SpenTouchListener, ActivityRef, ColorSpoidListener {
    public final int type;
    public final SpenBasicPaintingBaseActivity activity;

    public BasicPaintingTouchListener(SpenBasicPaintingBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // com.privivik.android.sdk.pen.engine.SpenPenChangeListener
    public final void onChanged(SpenSettingPenInfo spenSettingPenInfo) {
        int i = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
        Activity activity = this.activity;
        // runOnUiThread runs the action at once when already on the UI thread and posts it
        // otherwise; only the activity, the pen info and the constant 9 are handed over.
        activity.runOnUiThread(new com.google.android.exoplayer2.video.DeferredActionRunnable(9, activity, spenSettingPenInfo));
    }

    @Override // com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner.PositionChangedListener
    public final void onPositionChanged(float x, float y, float scale, float angle) {
        int i = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
        SpenBasicPaintingBaseActivity spenBasicPaintingBaseActivity = this.activity;
        // Only scale is forwarded; x, y and angle are dropped, so the activity learns of zoom
        // changes but not of panning or rotation.
        spenBasicPaintingBaseActivity.runOnUiThread(new PositionChangedRunnable(spenBasicPaintingBaseActivity, scale));
    }

    @Override // com.privivik.android.sdk.pen.engine.SpenTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        int i = this.type;
        SpenBasicPaintingBaseActivity spenBasicPaintingBaseActivity = this.activity;
        switch (i) {
            case 2:
                int i2 = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
                spenBasicPaintingBaseActivity.runOnUiThread(new MotionEventRunnable(spenBasicPaintingBaseActivity, event, 1));
                break;
            default:
                int i3 = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
                // On the UI thread, onPenUp runs immediately and so before the checks below; from
                // another thread it may run later.
                spenBasicPaintingBaseActivity.runOnUiThread(new MotionEventRunnable(spenBasicPaintingBaseActivity, event, 0));
                // Consumes the event only when a pen setting view exists and a setting change is
                // pending, the brush setting is shown, or handleTouchEvent returns true. The ||
                // short-circuits, so handleTouchEvent runs only when the first two are false.
                if (spenBasicPaintingBaseActivity.penSettingView != null && (spenBasicPaintingBaseActivity.penSettingChanged || spenBasicPaintingBaseActivity.isBrushSettingShown() || spenBasicPaintingBaseActivity.handleTouchEvent(event))) {
                    return true;
                }
        }
        return false;
    }
}

/*
 * Dispatches button clicks for a basic painting activity, with type picking the behaviour. Type 0
 * restores the eraser only while the eraser button exists and is enabled, and 1 restores it
 * unconditionally. Any other value reads an Integer tag from the clicked view to undo, redo, zoom
 * or toggle the tool panel, and handled tags then close the setting popup.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.view.View;

import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;

public final class BasicPaintingClickListener implements View.OnClickListener {
    public final int type;
    public final SpenBasicPaintingBaseActivity activity;

    public BasicPaintingClickListener(SpenBasicPaintingBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SpenBasicPaintingBaseActivity spenBasicPaintingBaseActivity = this.activity;
        switch (i) {
            case 0:
                // A null or disabled eraserButton turns the click into a no-op.
                if (spenBasicPaintingBaseActivity.eraserButton != null && spenBasicPaintingBaseActivity.eraserButton.isEnabled()) {
                    spenBasicPaintingBaseActivity.restoreEraser();
                    return;
                }
                return;
            case 1:
                int i2 = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
                spenBasicPaintingBaseActivity.restoreEraser();
                return;
            default:
                int i3 = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
                // Views with no tag, or with a tag that is not an Integer, are ignored.
                if (view.getTag() != null) {
                    Object tag = view.getTag();
                    if (tag instanceof Integer) {
                        // Tags: 1 undo, 2 redo, 4 zoom in, 5 zoom out, 6 toggle tools
                        switch ((Integer) tag) {
                            case 1:
                                spenBasicPaintingBaseActivity.undo();
                                break;
                            case 2:
                                spenBasicPaintingBaseActivity.redo();
                                break;
                            case 4:
                                SpenPaintingSurfaceView spenPaintingSurfaceView = spenBasicPaintingBaseActivity.paintingView;
                                if (spenPaintingSurfaceView != null && spenPaintingSurfaceView.getPositioner() != null) {
                                    // Dividing by 0.9 enlarges the scale by about 11%: 1.0 becomes
                                    // about 1.111, and one step of case 5 brings it back to about
                                    // 1.0. With no paintingView or positioner the scale is left
                                    // alone, but the break still reaches hideSettingPopup.
                                    spenPaintingSurfaceView.getPositioner().setScale(spenPaintingSurfaceView.getPositioner().getScale() / 0.9f, 0.0f, 0.0f);
                                    break;
                                }
                                break;
                            case 5:
                                SpenPaintingSurfaceView spenPaintingSurfaceView2 = spenBasicPaintingBaseActivity.paintingView;
                                if (spenPaintingSurfaceView2 != null && spenPaintingSurfaceView2.getPositioner() != null) {
                                    // Multiplying by 0.9 shrinks the scale by 10% per click, for
                                    // example 1.0 to 0.9 to 0.81.
                                    spenPaintingSurfaceView2.getPositioner().setScale(spenPaintingSurfaceView2.getPositioner().getScale() * 0.9f, 0.0f, 0.0f);
                                    break;
                                }
                                break;
                            case 6:
                                spenBasicPaintingBaseActivity.toolsShown = !spenBasicPaintingBaseActivity.toolsShown;
                                // onCanvasReady is called after the flip, so it sees the new
                                // toolsShown value.
                                spenBasicPaintingBaseActivity.onCanvasReady();
                                break;
                            // Any other Integer tag, such as 3, returns here and so skips
                            // hideSettingPopup.
                            default:
                                return;
                        }
                        // Every handled tag reaches this call through break, including zoom clicks
                        // that found no positioner.
                        spenBasicPaintingBaseActivity.hideSettingPopup();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

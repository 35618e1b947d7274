/*
 * Single callback type whose eventType, fixed at construction, selects how the activity reacts to
 * a result. It serves both as a brush-info callback through onStateChanged and as an RxJava
 * Consumer through accept. The expected event type depends on eventType: Boolean for 3, 4, 6 and
 * 9, String for 5, and Optional for 11 and every other value. Any other event type fails with a
 * ClassCastException.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;

import android.graphics.Bitmap;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingSettingsHelper;
import com.talriren.pen.ui.drawing.activity.propainting.common.PaintToolbarHelper;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import app.drawing.actions.TextValueConsumer;
import app.brush.db.BrushInfoCallback;
import io.reactivex.functions.Consumer;

import java.util.Optional;

public final class QuickSettingsCallback implements BrushInfoCallback, Consumer {
    public final int eventType;
    public final SpenProDrawingActivity activity;

    public final void onStateChanged() {
        // Zoom layout margins are recalculated only when the tool layout is visible and brush
        // options are enabled.
        if (activity.binding.toolLayout.getVisibility() == View.VISIBLE) {
            if (ViewUtils.isBrushOptionsEnabled()) {
                activity.updateZoomLayoutMargins();
            }
        }
    }

    @Override
    public void accept(Object event) {
        switch (eventType) {
            case 3: {
                Boolean result = (Boolean) event;
                int defaultValue = SpenProDrawingActivity.DEFAULT_VALUE5;
                // A false result opens the canvas selection dialog; true does nothing.
                if (!result) {
                    PaintToolbarHelper.getInstance(activity, activity.presenter).showCanvasSelectDialog(null, true);
                }
                return;
            }
            case 4: {
                Boolean result = (Boolean) event;
                int defaultValue = SpenProDrawingActivity.DEFAULT_VALUE5;
                // true goes on to checkToolPermission; false shows a no-content-to-save toast
                // instead.
                if (result) {
                    DrawingSettingsHelper.getInstance(activity, activity.presenter).checkToolPermission(10);
                } else {
                    ViewUtils.showToastFromResource(activity.getApplicationContext(), R.string.no_content_to_save, 1);
                }
                return;
            }
            case 5:
                // The string is forwarded only when the intent handler yields an activity;
                // otherwise it is dropped.
                activity.intentHandler.getActivity().ifPresent(new TextValueConsumer((String) event, 0));
                return;
            case 6: {
                Boolean result = (Boolean) event;
                int defaultValue = SpenProDrawingActivity.DEFAULT_VALUE5;
                // Only a true result reaches the history model, and only if the presenter has one.
                if (result) {
                    ProDrawingPresenter presenter = activity.presenter;
                    presenter.getHistoryModel().ifPresent(new DrawingEventConsumer(presenter, 21));
                }
                return;
            }
            case 9:
                SpenProDrawingActivity.handleBackPressResult(activity, (Boolean) event);
                return;
            case 11: {
                // The imported photo of photo drawing (empty when it could not be read) goes in
                // as a layer the way a photo picked on the canvas does (6103/6104).
                Optional optional = (Optional) event;
                // An empty Optional adds no layer, but the call after this line still runs.
                optional.ifPresent(bitmap -> activity.presenter.addLayerBitmap((Bitmap) bitmap,
                        activity.drawingIntentData.photoOpacity, activity.drawingIntentData.sketchModeOn));
                org.slf4j.helpers.c_2.U0(activity, false);
                return;
            }
            default: {
                // The same shape as case 11: the Optional's content, if any, goes to
                // DraftItemTask, and the call that follows runs whether or not content was
                // present.
                Optional optional = (Optional) event;
                int defaultValue = SpenProDrawingActivity.DEFAULT_VALUE5;
                optional.ifPresent(new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(activity, 18));
                org.slf4j.helpers.c_2.U0(activity, false);
                return;
            }
        }
    }

    public QuickSettingsCallback(SpenProDrawingActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }
}

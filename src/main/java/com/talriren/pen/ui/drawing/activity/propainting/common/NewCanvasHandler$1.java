/*
 * Listener for the canvas size dialog owned by a PaintToolbarHelper, carrying optional challenge
 * data. When a size is chosen and a presenter exists, it resets the current drawing through the
 * presenter and shows the tip after a delay. Without a presenter, it starts a new drawing activity
 * and drops the helper's dialog reference instead. On cancel it shows the tip for a user cancel,
 * otherwise it runs a FileDeleter when a presenter exists. It always clears the dialog reference
 * on cancel, and its parcel methods write nothing.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;
import app.drawing.storage.FileDeleter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import app.drawing.actions.DraftIntentHelper;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import java.util.WeakHashMap;

class NewCanvasHandler$1 implements CanvasSelectDialogFragment.CanvasSizeSelectListener {
    final PaintToolbarHelper this$0;
    final Bundle val$challengeData;

    public NewCanvasHandler$1(PaintToolbarHelper paintToolbarHelper, Bundle bundle) {
        this.this$0 = paintToolbarHelper;
        this.val$challengeData = bundle;
    }

    /**
     * Static bridge to the private tip method, so code outside this class can trigger it.
     */
    public static void callShowTip(NewCanvasHandler$1 handler) {
        handler._lambda$onCanvasSizeSelected$0();
    }

    private void _lambda$onCanvasSizeSelected$0() {
        this.this$0.showTipIfNeeded();
    }

    private void _lambda$onCanvasSizeSelected$1(Bundle bundle, Activity activity) {
        PaintToolbarHelper paintToolbarHelper = this.this$0;
        // With a presenter, the current activity's intent is rewritten to drawing mode 1 without a
        // draft, and the presenter then refreshes its state.
        if (paintToolbarHelper.presenter != null) {
            activity.getIntent().removeExtra("DRAFT_ITEM");
            activity.getIntent().putExtra("DRAWING_MODE", 1);
            ((ProDrawingPresenter) this.this$0.presenter).refreshDrawingState();
            // Posted 500 ms later on the current thread's looper, after the refresh; this must run
            // on a thread that has a looper.
            new Handler(Looper.myLooper()).postDelayed(new DelayedAction(this, 0), 500L);
        } else {
            boolean isMoreDrawing = paintToolbarHelper.isMoreDrawing;
            boolean fromOfflineDraftList = paintToolbarHelper.fromOfflineDraftList;
            int intentFlags = paintToolbarHelper.intentFlags;
            int flag = DraftIntentHelper.defaultFlags;
            // The new screen is the tips activity when first-run tips should show, otherwise the
            // drawing activity.
            Intent intent = new Intent(activity, DrawingViewUtils.shouldShowFirstRunTips() ? DrawingTipsActivity.class : SpenProDrawingActivity.class);
            if (isMoreDrawing) {
                intent.putExtra("more_drawing", 2005);
            }
            intent.putExtra("isFromOfflineDraftList", fromOfflineDraftList);
            // Challenge data sets the challenge action and copies all of its extras into the new
            // intent.
            if (bundle != null) {
                intent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
                intent.putExtras(bundle);
            }
            // A stored intentFlags of -1 means no flags were given, so the activity is started
            // through L1 instead of M1 with those flags.
            if (intentFlags != -1) {
                raltatia.jvm.internal.m_2.M1(activity, 1, intent, intentFlags);
            } else {
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP
                raltatia.jvm.internal.m_2.L1(activity, 1, intent, 67108864);
            }
            PaintToolbarHelper helper = this.this$0;
            if (helper.canvasSelectDialog != null) {
                helper.canvasSelectDialog = null;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment.CanvasSizeSelectListener
    public void onCancel(boolean isUserCancel) {
        // A user cancel only shows the tip. Any other cancel runs FileDeleter(20) on the activity,
        // but only when a presenter exists.
        if (isUserCancel) {
            this.this$0.showTipIfNeeded();
        } else {
            PaintToolbarHelper paintToolbarHelper = this.this$0;
            if (paintToolbarHelper.presenter != null) {
                paintToolbarHelper.findActivity().ifPresent(new FileDeleter(20));
            }
        }
        // Cleared in both cases, so the helper no longer refers to the closed dialog.
        this.this$0.canvasSelectDialog = null;
    }

    @Override // com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment.CanvasSizeSelectListener
    public void onCanvasSizeSelected() {
        PaintToolbarHelper paintToolbarHelper = this.this$0;
        WeakHashMap instances = PaintToolbarHelper.instances;
        NewCanvasHandler$1 handler = this;
        // Nothing happens when the helper has no activity; the captured challenge bundle is passed
        // through to the handler.
        paintToolbarHelper.findActivity().ifPresent(activity -> handler._lambda$onCanvasSizeSelected$1(val$challengeData, (Activity) activity));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

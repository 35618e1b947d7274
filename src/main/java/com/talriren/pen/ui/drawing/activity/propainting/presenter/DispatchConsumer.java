/*
 * Runs one of several small UI or model actions on the object passed to accept, chosen by the
 * opcode fixed at construction, which lets one class act as many different ifPresent callbacks.
 * Each case casts its argument to the type it needs, so every opcode must be paired with the
 * matching object or a ClassCastException follows. No state is kept beyond the opcode. Cases 7 and
 * 8 work on a ViewFadeState's view and bounds, and cases 10 to 15 hand work to the activity's UI
 * thread.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.core.app.CallbackDispatcher;

import com.privivik.android.spr.drawable.animation.interpolator.SineInOut90;
import com.talriren.pen.common.Enums.MessageType;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.FadeAnimatorListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.PanelManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.RecordButtonController;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewFadeState;
import com.talriren.pen.ui.setup.AgreementViewUpdater;

import app.databinding.DialogCheckBoxBinding;

import contract.ButtonEvent;
import contract.ViewEvent;

import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {
    /**
     * Cases cover 0 to 17. Any other value falls to the default branch, which expects an
     * AgreementViewUpdater.
     */
    public final int opcode;

    public DispatchConsumer(int opcode) {
        this.opcode = opcode;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.opcode) {
            case 0:
                ((DraftSaver) obj).openDraft(null);
                return;
            // Opcodes 1 and 2 do the same thing: both refresh the brush library selection.
            case 1:
                ((BrushLibraryController) obj).refreshSelection();
                return;
            case 2:
                ((BrushLibraryController) obj).refreshSelection();
                return;
            case 3:
                ToolbarDelegate toolbarDelegate = (ToolbarDelegate) ((ButtonEvent) obj);
                toolbarDelegate.setToolButtonVisibility(5, 0);
                toolbarDelegate.updateButtonMargins();
                return;
            case 4:
                ((SpenProDrawingActivity) ((ViewEvent) obj)).showMessage(MessageType.ADD_LAYER);
                return;
            case 5:
                ((ProPaintingDocumentModel) obj).release();
                return;
            case 6:
                WeakHashMap weakHashMap = PanelManager.instances;
                ((View) obj).setZ(0.0f);
                return;
            case 7:
                // Converts the view's global visible rect from window to screen coordinates in
                // place, by adding the difference between the view's on-screen and in-window
                // locations. For example, a view at (40, 300) on screen and (40, 50) in its window
                // gives an offset of (0, 250), so a rect top of 60 becomes 310. A null view leaves
                // the bounds untouched.
                ViewFadeState viewFadeState = (ViewFadeState) obj;
                View view = viewFadeState.view;
                if (view != null) {
                    Rect rect = viewFadeState.bounds;
                    view.getGlobalVisibleRect(rect);
                    int[] screenLocation = new int[2];
                    int[] windowLocation = new int[2];
                    view.getLocationOnScreen(screenLocation);
                    view.getLocationInWindow(windowLocation);
                    // Shift the visible rect by the window's offset on screen
                    int left = rect.left;
                    int offsetX = screenLocation[0] - windowLocation[0];
                    rect.left = left + offsetX;
                    rect.right += offsetX;
                    int top = rect.top;
                    int offsetY = screenLocation[1] - windowLocation[1];
                    rect.top = top + offsetY;
                    rect.bottom += offsetY;
                    return;
                }
                return;
            case 8:
                // Fades the view in. A view already at full alpha is left alone. Otherwise any
                // running animation is cancelled first so the new one starts from the current
                // alpha, and the view is made visible so the fade shows. Alpha then goes to 1 over
                // 200 ms on a SineInOut90 curve.
                ViewFadeState viewFadeState2 = (ViewFadeState) obj;
                View view2 = viewFadeState2.view;
                if (view2 == null || view2.getAlpha() == 1.0f) {
                    return;
                }
                view2.clearAnimation();
                view2.animate().cancel();
                view2.invalidate();
                view2.setVisibility(View.VISIBLE);
                view2.animate().alpha(1.0f).setDuration(200L).setInterpolator(new SineInOut90()).setListener(new FadeAnimatorListener(viewFadeState2, 1));
                return;
            case 9:
                ((RecordButtonController) obj).saveRecording();
                return;
            // Opcodes 10 to 15 each run a CallbackDispatcher with a different code on the
            // activity's UI thread. runOnUiThread runs it at once when already on that thread and
            // posts it otherwise.
            case 10:
                Activity activity = (Activity) obj;
                activity.runOnUiThread(new CallbackDispatcher(activity, 3));
                return;
            case 11:
                Activity activity2 = (Activity) obj;
                activity2.runOnUiThread(new CallbackDispatcher(activity2, 2));
                return;
            case 12:
                Activity activity3 = (Activity) obj;
                activity3.runOnUiThread(new CallbackDispatcher(activity3, 6));
                return;
            case 13:
                Activity activity4 = (Activity) obj;
                activity4.runOnUiThread(new CallbackDispatcher(activity4, 1));
                return;
            case 14:
                Activity activity5 = (Activity) obj;
                activity5.runOnUiThread(new CallbackDispatcher(activity5, 4));
                return;
            case 15:
                Activity activity6 = (Activity) obj;
                activity6.runOnUiThread(new CallbackDispatcher(activity6, 5));
                return;
            case 16:
                // Invalidates both text views so they redraw.
                DialogCheckBoxBinding dialogCheckBoxBinding = ((AgreementViewUpdater) obj).binding;
                dialogCheckBoxBinding.titleText.invalidate();
                dialogCheckBoxBinding.subtitleText.invalidate();
                return;
            case 17:
                AgreementViewUpdater agreementViewUpdater = (AgreementViewUpdater) obj;
                agreementViewUpdater.binding.checkBox.setChecked(false);
                return;
            default:
                AgreementViewUpdater agreementViewUpdater2 = (AgreementViewUpdater) obj;
                agreementViewUpdater2.binding.root.setVisibility(View.VISIBLE);
                return;
        }
    }
}

/*
 * Handles key events for several dialog fragments in one class; the type given at construction
 * picks how the target is cast and what the back key does. Returning true consumes the event and
 * skips the dialog's own key handling, while returning false lets that handling run. The target
 * must be the class that matches the type, or the cast throws ClassCastException.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.drawing.activity.propainting.common.TimelapseStarter;
import com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment;
import com.talriren.pen.ui.drawing.dialog.LiveDrawingLayerSettingDialogFragment;
import com.talriren.pen.ui.setup.BlockedAccountDialog;
import com.talriren.pen.ui.setup.SignInActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.canvassize.LayerActionDialog;
import app.canvassize.TimelapsePreviewDialog;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 0 rating, 1 offline info, 2 palm rejection, 3 storage permission, 4 update popup, 5 canvas
     * select, 6 layer action, 7 live drawing layer setting, 8 timelapse preview; any other value
     * means blocked account.
     */
    public final int type;
    public final WinsetDialogFragment target;

    public DialogKeyListener(WinsetDialogFragment target2, int type2) {
        this.type = type2;
        this.target = target2;
    }

    // Each type handles the back key (key code 4) for a different dialog.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (this.type) {
            case 0:
                RatePenupDialogFragment ratePenupDialogFragment = (RatePenupDialogFragment) this.target;
                int i = RatePenupDialogFragment.DEFAULT_CODE;
                // Back dismisses the dialog through the fragment and is consumed, while other keys
                // pass through; types 1, 6 and 7 follow the same pattern.
                if (keyCode == 4) {
                    ratePenupDialogFragment.dismissDialog();
                } else {
                    return false;
                }
                return true;
            case 1:
                OfflineModeInfoDialogFragment offlineModeInfoDialogFragment = (OfflineModeInfoDialogFragment) this.target;
                int i2 = OfflineModeInfoDialogFragment.DEFAULT_VALUE;
                if (keyCode == 4) {
                    offlineModeInfoDialogFragment.dismissDialog();
                } else {
                    return false;
                }
                return true;
            case 2:
                PalmRejectionDialogFragment palmRejectionDialogFragment = (PalmRejectionDialogFragment) this.target;
                if (keyCode == 4) {
                    // The listener receives a negative-button click (-2) before the dismissal, so
                    // back counts as declining.
                    DialogInterface.OnClickListener onClickListener = palmRejectionDialogFragment.listener;
                    if (onClickListener != null) {
                        onClickListener.onClick(dialog, -2);
                    }
                    palmRejectionDialogFragment.dismissDialog();
                } else {
                    int i3 = PalmRejectionDialogFragment.DEFAULT_CODE;
                    return false;
                }
                return true;
            case 3:
                StoragePermissionDialog storagePermissionDialog = (StoragePermissionDialog) this.target;
                int i4 = StoragePermissionDialog.DEFAULT_REQUEST_CODE;
                // Back is forwarded to the host activity only when it is the splash or sign-in
                // screen. In any other host, the key is not consumed and the dialog handles it
                // itself.
                if (keyCode == 4) {
                    if (storagePermissionDialog.getActivity() instanceof SplashActivity) {
                        storagePermissionDialog.getActivity().onBackPressed();
                    } else if (storagePermissionDialog.getActivity() instanceof SignInActivity) {
                        storagePermissionDialog.getActivity().onBackPressed();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
            case 4:
                UpdatePopupDialog updatePopupDialog = (UpdatePopupDialog) this.target;
                int i5 = UpdatePopupDialog.DEFAULT_CODE;
                // finishAffinity finishes the host activity and the activities below it in the
                // task that share its affinity, so back leaves those screens instead of dismissing
                // the popup. Without an activity, the key passes through.
                if (keyCode == 4) {
                    if (updatePopupDialog.getActivity() != null) {
                        updatePopupDialog.getActivity().finishAffinity();
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                return true;
            case 5:
                CanvasSelectDialogFragment canvasSelectDialogFragment = (CanvasSelectDialogFragment) this.target;
                int i6 = CanvasSelectDialogFragment.DEFAULT_INDEX;
                // Only the key-up action (1) is handled, so one press dismisses and notifies once.
                // The method still returns false, letting default handling see the event too.
                if (keyCode == 4 && event.getAction() == 1) {
                    dialog.dismiss();
                    CanvasSelectDialogFragment.CanvasSizeSelectListener canvasSizeSelectListener = canvasSelectDialogFragment.sizeSelectListener;
                    if (canvasSizeSelectListener != null) {
                        // The listener receives the fragment's isCancelable flag.
                        canvasSizeSelectListener.onCancel(canvasSelectDialogFragment.isCancelable);
                    }
                }
                return false;
            case 6:
                LayerActionDialog layerActionDialog = (LayerActionDialog) this.target;
                int i7 = LayerActionDialog.ZERO_VALUE;
                if (keyCode == 4) {
                    layerActionDialog.dismissDialog();
                } else {
                    return false;
                }
                return true;
            case 7:
                LiveDrawingLayerSettingDialogFragment liveDrawingLayerSettingDialogFragment = (LiveDrawingLayerSettingDialogFragment) this.target;
                int i8 = LiveDrawingLayerSettingDialogFragment.DEFAULT_INDEX;
                if (keyCode == 4) {
                    liveDrawingLayerSettingDialogFragment.dismissDialog();
                } else {
                    return false;
                }
                return true;
            case 8:
                TimelapsePreviewDialog timelapsePreviewDialog = (TimelapsePreviewDialog) this.target;
                int i9 = TimelapsePreviewDialog.INITIAL_VALUE;
                if (keyCode == 4) {
                    // Loading is cancelled first, and then any pending callback starts recording;
                    // the event is never consumed.
                    timelapsePreviewDialog.cancelLoading();
                    TimelapseStarter timelapseStarter = timelapsePreviewDialog.pendingCallback;
                    if (timelapseStarter != null) {
                        timelapseStarter.startRecording();
                    }
                }
                return false;
            default:
                BlockedAccountDialog blockedAccountDialog = (BlockedAccountDialog) this.target;
                int i10 = BlockedAccountDialog.DEFAULT_MODE;
                // Back goes to the host activity's onBackPressed, and the key is consumed only
                // when an activity is attached.
                if (blockedAccountDialog.getActivity() == null || keyCode != 4) {
                    return false;
                }
                blockedAccountDialog.getActivity().onBackPressed();
                return true;
        }
    }
}

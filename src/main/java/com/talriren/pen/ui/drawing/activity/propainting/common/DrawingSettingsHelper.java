/*
 * Keeps one settings helper per activity, stored in a WeakHashMap by getInstance, and runs the
 * prompt shown before a drawing is left or replaced. showOfflineOrDraftDialog shows a choice
 * dialog when forced or online and an offline draft dialog otherwise; the choice dialog's answer
 * comes back through ResultCallbackAdapter into handleResult. There, a confirm leads to
 * checkToolPermission, which maps the request to a permission request code, carries on with the
 * action once storage permission is held and sends three analytics events. A discard first acts on
 * the image model and then reopens canvas selection, opens the stored draft or finishes the
 * activity.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;

import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.dialog.ActionClickHandler;
import com.talriren.pen.ui.common.dialog.ChoiceDialog;
import com.talriren.pen.ui.common.dialog.OfflineModeInfoDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerActionConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.drawing.actions.TextValueConsumer;
import analytics.AnalyticsTracker;
import contract.LayerListPresenter;
import app.prefs.NetworkUtils;
import app.prefs.PreferenceStores;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

/**
 * Helper for managing drawing-related settings dialogs.
 */
public final class DrawingSettingsHelper {
    public static final WeakHashMap instances = new WeakHashMap();
    public WeakReference activityRef;
    public final LayerListPresenter presenter;
    /**
     * Draft opened when request 4 is discarded, so it must be set before that path runs.
     */
    public DraftItem draft;
    public OfflineModeInfoDialogFragment offlineDialog;
    public ChoiceDialog dialog;

    public DrawingSettingsHelper(Activity activity, LayerListPresenter layerListPresenter) {
        this.activityRef = new WeakReference(activity);
        this.presenter = layerListPresenter;
    }

    /**
     * As in DrawingDialogHelper, the presenter is used only when the first helper for an activity
     * is created.
     */
    public static DrawingSettingsHelper getInstance(Activity activity, LayerListPresenter layerListPresenter) {
        WeakHashMap weakHashMap = instances;
        synchronized (weakHashMap) {
            DrawingSettingsHelper drawingSettingsHelper =
                    (DrawingSettingsHelper) weakHashMap.get(activity);
            if (drawingSettingsHelper == null) {
                drawingSettingsHelper = new DrawingSettingsHelper(activity, layerListPresenter);
                weakHashMap.put(activity, drawingSettingsHelper);
            }
            return drawingSettingsHelper;
        }
    }

    /**
     * Returns null once the activity has been collected.
     */
    public final Activity getActivity() {
        WeakReference activityRef = this.activityRef;
        return (Activity) activityRef.get();
    }

    /** Handles a dialog button: -1 continues with the request, -2 discards. */
    public final void handleResult(int which, int request) {
        LayerListPresenter presenter = this.presenter;
        // With no presenter every button is ignored, the discard path included.
        if (presenter == null) {
            return;
        }
        // Any value other than -1 or -2 falls through with no effect.
        if (which != -2) {
            if (which == -1) {
                checkToolPermission(request);
            }
        } else {
            ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) presenter;
            // The image model is handled before the branch below, so this runs for every discard,
            // whatever the request.
            drawingPresenter.getImageModel().ifPresent(
                    new TextValueConsumer(null, 1));
            // Request 11 reopens canvas selection with fromNewCanvas set to true, request 4 opens
            // the stored draft, and every other request finishes the activity.
            if (request == 11) {
                PaintToolbarHelper.getInstance(
                        getActivity(),
                        presenter)
                        .showCanvasSelectDialog(null, true);
            } else if (request == 4) {
                drawingPresenter.openDraft(this.draft);
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Request 1 and request 2, which ConfirmResultCallback sends, both map to 5007. Requests with
     * no case, such as 6 or 9, map to -1 and still go through the permission gate.
     */
    public final void checkToolPermission(int request) {
        Activity activity = getActivity();

        int requestCode;
        switch (request) {
            case 1:
            case 2:
                requestCode = 5007;
                break;
            case 3:
                requestCode = 5008;
                break;
            case 4:
                requestCode = 5009;
                break;
            case 5:
                requestCode = 5010;
                break;
            case 7:
                requestCode = 5012;
                break;
            case 8:
                requestCode = 5014;
                break;
            case 10:
                requestCode = 5013;
                break;
            case 11:
                requestCode = 5015;
                break;
            default:
                requestCode = -1;
                break;
        }
        // This block runs only when permission was already held at call time, because a call that
        // triggers a permission request gets false back.
        if (BrushUtilsKt.ensureBrushPermission(requestCode, activity)) {
            // When this check fails, showNotEnoughSpaceDialog is called instead of the action.
            if (raltatia.jvm.internal.m_2.E0()) {
                org.slf4j.helpers.c_2.V0(
                        getActivity(),
                        true,
                        DrawingViewUtils.isTabletWidth600(getActivity()));
                ProDrawingPresenter drawingPresenter =
                        (ProDrawingPresenter) this.presenter;
                // The history model, when present, receives a LayerActionConsumer that carries the
                // original request number, not the mapped request code.
                drawingPresenter.getHistoryModel().ifPresent(
                        new LayerActionConsumer(drawingPresenter, request, 2));
            } else {
                raltatia.reflect.AppUtils.showNotEnoughSpaceDialog(1, 3, (AppCompatActivity) getActivity());
            }
        }
        int defaultZero = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
        // The three analytics events are sent on every call, whether or not permission was held,
        // and both preference flags count as on when they were never set.
        String rotateAction = PreferenceStores.settingPreferences
                .getBoolean("drawing_rotate_canvas", true)
                ? "ROTATE_CANVAS - ON"
                : "ROTATE_CANVAS - OFF";
        AnalyticsTracker.sendEvent("DrawingSettings", rotateAction, null);
        String autoFixAction = PreferenceStores.settingPreferences
                .getBoolean("drawing_auto_fix_shapes", true)
                ? "AUTO_FIX_SHAPES - ON"
                : "AUTO_FIX_SHAPES - OFF";
        AnalyticsTracker.sendEvent("DrawingSettings", autoFixAction, null);
        String rememberColorAction = DrawingViewUtils.isBrushRememberColor()
                ? "BRUSHES_REMEMBER_COLOR - ON"
                : "BRUSHES_REMEMBER_COLOR - OFF";
        AnalyticsTracker.sendEvent("DrawingSettings", rememberColorAction, null);
    }

    /**
     * forceChoice skips the network check. Either dialog is kept in a field after it is shown, and
     * getActivity must return a FragmentActivity at this point.
     */
    public final void showOfflineOrDraftDialog(int request, boolean forceChoice) {
        if (forceChoice || NetworkUtils.isNetworkConnected()) {
            ChoiceDialog choiceDialog = new ChoiceDialog();
            ResultCallbackAdapter callback = new ResultCallbackAdapter(this, request);
            choiceDialog.listener = callback;
            this.dialog = choiceDialog;
            WinsetDialogFragment.showFragment(
                    (FragmentActivity) getActivity(),
                    this.dialog);
        } else {
            OfflineModeInfoDialogFragment.MessageType messageType =
                    OfflineModeInfoDialogFragment.MessageType.OFFLINE_MODE_DISCARD_OR_SAVE_DRAFT;
            ActionClickHandler callback =
                    new ActionClickHandler(this, request, 2);
            OfflineModeInfoDialogFragment dialogFragment = new OfflineModeInfoDialogFragment();
            dialogFragment.messageType = messageType;
            dialogFragment.listener = callback;
            this.offlineDialog = dialogFragment;
            WinsetDialogFragment.showFragment(
                    (FragmentActivity) getActivity(),
                    this.offlineDialog);
        }
    }
}

/*
 * Manages per-activity toolbar hints and dialogs for the painting screen: a Spen settings tip
 * popup, a canvas selection dialog and a palm rejection dialog. getInstance keeps one helper per
 * activity in a WeakHashMap. Every UI step goes through findActivity, so nothing runs once the
 * activity is gone. The showing itself is split across ActivityAction kinds, and both dismissTip
 * and SnackbarDismissCallback lead back to the tip through DelayedAction or ActivityAction.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.privivik.android.widget.SemTipPopup;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.dialog.PalmRejectionDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment;
import com.pridelor.data.R;

import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.drawing.actions.ActivityActionConsumer;
import contract.LayerListPresenter;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import vellalor.core.app.ThemeHelper;

/**
 * Handles toolbar tips and dialogs.
 */
public final class PaintToolbarHelper {
    public static final WeakHashMap instances = new WeakHashMap();
    public final LayerListPresenter presenter;
    public WeakReference activityRef;
    public int intentFlags = -1;

    public CanvasSelectDialogFragment canvasSelectDialog;
    public PalmRejectionDialogFragment dialog;
    public boolean isMoreDrawing;
    public SemTipPopup tipPopup;
    public boolean fromOfflineDraftList;

    public PaintToolbarHelper(Activity activity, LayerListPresenter presenter) {
        this.activityRef = new WeakReference(activity);
        this.presenter = presenter;
    }

    /**
     * Places the tip at the toolbar's trailing edge: x is 0 in right-to-left locales and the
     * toolbar width otherwise. y is the toolbar's top on screen plus, on tablets only, its height,
     * so a tablet toolbar at screen y 80 with height 56 gives y 136.
     */
    public static void showSpenTip(PaintToolbarHelper helper, Activity activity) {
        View toolbar = activity.findViewById(R.id.toolbar);
        int[] location = new int[2];
        toolbar.getLocationOnScreen(location);
        boolean isRtl = DrawingViewUtils.isRtlLocale();
        int x = isRtl ? 0 : toolbar.getWidth();
        int y = location[1] + (DrawingViewUtils.isTablet(activity) ? toolbar.getHeight() : 0);
        try {
            helper.tipPopup = new SemTipPopup(activity.findViewById(com.privivik.pen.R.id.root_view));
            helper.tipPopup.setMessage(activity.getString(com.privivik.pen.R.string.guide_msg_for_finger_drawing_setting));
            helper.tipPopup.setBackgroundColor(ThemeHelper.b(activity));
            helper.tipPopup.setTargetPosition(x, y);
            helper.tipPopup.setExpanded(true);
            // Arrow direction is 3 on a right-to-left tablet, 2 on a left-to-right tablet, 1 on a
            // right-to-left phone and 0 on a left-to-right phone.
            int arrowDirection = DrawingViewUtils.isTablet(activity) ?
                    (isRtl ? 3 : 2) : (isRtl ? 1 : 0);
            helper.tipPopup.show(arrowDirection);
            // The need flag is cleared only after show returns, so a failure above leaves the tip
            // due for a later attempt.
            PreferenceStores.settingPreferences.putBoolean("IS_SPEN_SETTING_TIP_NEEDED", false);
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup and insertion share the map lock, and a later call returns the existing helper with
     * its original presenter.
     */
    public static PaintToolbarHelper getInstance(Activity activity, LayerListPresenter presenter) {
        PaintToolbarHelper helper;
        WeakHashMap map = instances;
        synchronized (map) {
            helper = (PaintToolbarHelper) map.get(activity);
            if (helper == null) {
                helper = new PaintToolbarHelper(activity, presenter);
                map.put(activity, helper);
            }
        }
        return helper;
    }

    public final void dismissTip() {
        LayerListPresenter presenter = this.presenter;
        boolean isRedoable = presenter != null && ((ProDrawingPresenter) presenter).canRedo();
        AtomicBoolean ab = new AtomicBoolean();
        findActivity().ifPresent(new ActivityActionConsumer(isRedoable, ab));
        ab.get();
        // A tip that is showing is dismissed, and 300 ms later DelayedAction kind 1 shows it again
        // through ActivityAction kind 3. new Handler() binds to the calling thread's looper, so
        // this must run on a looper thread such as the main thread.
        SemTipPopup tipPopup = this.tipPopup;
        if (tipPopup != null && tipPopup.isShowing()) {
            this.tipPopup.dismiss(false);
            new Handler().postDelayed(new DelayedAction(this, 1), 300L);
        }
    }

    /**
     * Empty when no reference was set or the activity has been collected.
     */
    public final Optional findActivity() {
        WeakReference weakReference = this.activityRef;
        if (weakReference == null) {
            return Optional.empty();
        }
        return Optional.ofNullable((Activity) weakReference.get());
    }

    public final void showCanvasSelectDialog(Bundle bundle, boolean fromNewCanvas) {
        // The dialog is built once per helper, and later calls reuse it and ignore their bundle
        // and fromNewCanvas arguments.
        if (this.canvasSelectDialog == null) {
            NewCanvasHandler$1 listener = new NewCanvasHandler$1(this, bundle);
            CanvasSelectDialogFragment fragment = new CanvasSelectDialogFragment();
            fragment.sizeSelectListener = listener;
            // fromNewCanvas becomes the dialog's cancelable flag.
            fragment.isCancelable = fromNewCanvas;
            this.canvasSelectDialog = fragment;
        }
        try {
            findActivity().ifPresent(new ActivityAction(this, 1));
        } catch (IllegalStateException e) {
            PenLog.logErrorTrace(
                    "com.talriren.pen.ui.drawing.activity.propainting.common.j",
                    PLog.LogCategory.UI,
                    e.getMessage(),
                    e);
        }
    }

    public final void showTipIfNeeded() {
        LayerListPresenter presenter = this.presenter;
        boolean isRedoable = presenter != null && ((ProDrawingPresenter) presenter).canRedo();
        AtomicBoolean ab = new AtomicBoolean();
        findActivity().ifPresent(new ActivityActionConsumer(isRedoable, ab));
        // When the first consumer sets the flag, the second consumer, kind 1, is skipped.
        if (ab.get()) {
            return;
        }
        Optional<Activity> optional = findActivity();
        optional.ifPresent(
                new ActivityActionConsumer(1, this, isRedoable));
    }
}

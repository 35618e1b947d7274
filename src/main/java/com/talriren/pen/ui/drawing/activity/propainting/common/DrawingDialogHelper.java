/*
 * Keeps one dialog helper per activity, created on demand by getInstance and stored in a
 * WeakHashMap keyed by that activity. Each helper reaches its activity only through a
 * WeakReference, so the map value does not keep its key alive and the entry can go once the
 * activity is collected. DialogResultConsumer and RequestResultCallback work on these helpers, and
 * getSettingsHelper returns the matching DrawingSettingsHelper with the same presenter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;

import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.DalmeViaChooserDialog;

import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.WeakHashMap;

import contract.LayerListPresenter;

/**
 * Helper for managing drawing-related dialogs.
 */
public final class DrawingDialogHelper {
    public static final WeakHashMap instances = new WeakHashMap();
    public WeakReference activityRef;
    /**
     * Kind 1 listener attached to the chooser dialogs that DialogResultConsumer kind 0 opens.
     */
    public final DialogClickListener listener =
            new DialogClickListener(this, 1);
    public final LayerListPresenter presenter;
    public DalmeViaChooserDialog dialog;

    public DrawingDialogHelper(BaseActivity baseActivity, LayerListPresenter layerListPresenter) {
        this.activityRef = new WeakReference<>(baseActivity);
        this.presenter = layerListPresenter;
    }

    /**
     * Lookup and insertion happen under the map lock, so two threads never create two helpers for
     * one activity. The presenter argument is used only when the helper is first created and is
     * ignored on later calls.
     */
    public static DrawingDialogHelper getInstance(BaseActivity baseActivity, LayerListPresenter layerListPresenter) {
        WeakHashMap weakHashMap = instances;
        synchronized (weakHashMap) {
            DrawingDialogHelper drawingDialogHelper =
                    (DrawingDialogHelper) weakHashMap.get(baseActivity);
            if (drawingDialogHelper == null) {
                drawingDialogHelper = new DrawingDialogHelper(baseActivity, layerListPresenter);
                weakHashMap.put(baseActivity, drawingDialogHelper);
            }
            return drawingDialogHelper;
        }
    }

    /**
     * Returns an empty Optional once the activity has been collected.
     */
    public final Optional getActivity() {
        WeakReference activityRef = this.activityRef;
        return Optional.ofNullable((BaseActivity) activityRef.get());
    }

    public final DrawingSettingsHelper getSettingsHelper(Activity activity) {
        return DrawingSettingsHelper.getInstance(activity, this.presenter);
    }
}

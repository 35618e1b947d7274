/*
 * Keeps one handler per activity for the selection-type settings dialog. getInstance looks up or
 * creates the handler in a static weak-keyed map. showSelectionTypeSettingDialog later resolves
 * the activity through a weak reference and hands a callback to a consumer that runs only if the
 * activity is still reachable at that moment.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;

import app.brush.manager.BrushSettingsManager;
import app.canvassize.SelectionTypeDialog;
import app.util.Utils2;
import contract.LayerListPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.WeakHashMap;

public final class SelectionTypeSettingHandler {
    public static final BrushSettingsManager defaultConfig = new BrushSettingsManager(26, 0);
    /**
     * Keys are held weakly, so an entry can be dropped once its activity is no longer strongly
     * reachable. Every lookup and insert synchronizes on the map itself.
     */
    public static final WeakHashMap<Activity, SelectionTypeSettingHandler> instances = new WeakHashMap<>();
    
    public final LayerListPresenter presenter;
    public final DrawingStateHolder helper = new DrawingStateHolder(this);
    public SelectionTypeDialog dialog;
    public WeakReference<Activity> activityRef;

    public SelectionTypeSettingHandler(Activity activity, ProDrawingPresenter presenter) {
        this.activityRef = new WeakReference<>(activity);
        this.presenter = presenter;
    }

    /**
     * The presenter only matters on the first call for a given activity; later calls return the
     * cached handler with its original presenter.
     */
    public static final SelectionTypeSettingHandler getInstance(Activity activity, ProDrawingPresenter presenter) {
        Utils2.checkNotNullParameter(activity, "activity");
        synchronized (SelectionTypeSettingHandler.instances) {
            SelectionTypeSettingHandler instance = SelectionTypeSettingHandler.instances.get(activity);
            if (instance == null) {
                instance = new SelectionTypeSettingHandler(activity, presenter);
                WeakHashMap<Activity, SelectionTypeSettingHandler> instances2 = SelectionTypeSettingHandler.instances;
                instances2.put(activity, instance);
            }
            return instance;
        }
    }

    public final void showSelectionTypeSettingDialog() {
        WeakReference<Activity> ref = this.activityRef;
        // A null reference and a collected activity both give an empty Optional, so the consumer
        // below is skipped instead of failing.
        Optional<Activity> activity = ref == null ? Optional.empty() : Optional.ofNullable(ref.get());
        Utils2.checkNotNull(activity);
        SelectionTypeSettingHandler$showSelectionTypeSettingDialog$1 callback = new SelectionTypeSettingHandler$showSelectionTypeSettingDialog$1(this);
        activity.ifPresent(new DialogResultConsumer(callback, 2));
    }
}

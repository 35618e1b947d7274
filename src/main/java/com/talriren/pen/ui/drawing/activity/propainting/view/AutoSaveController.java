/*
 * Holds the shared state of the auto-save flow: a weak reference to the activity, so the
 * controller never keeps it alive, the presenter, the latest draft, its dialog and the pending
 * emitter that ActionConsumer stores. startTimer starts a DraftCountDownTimer over timeoutSeconds.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.app.Activity;

import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.dialog.DraftSaveDialogFragment;
import com.talriren.pen.ui.drawing.activity.basicpainting.DraftCountDownTimer;

import contract.LayerListPresenter;
import io.reactivex.ObservableEmitter;

import java.lang.ref.WeakReference;

public final class AutoSaveController {

    /** The seconds between auto saves, as timeoutSeconds starts. */
    public static final int DEFAULT_DELAY = 60 * 5;

    public ObservableEmitter emitter;
    public DraftSaveDialogFragment dialog;
    public DraftItem draft;
    public final WeakReference<Activity> activityRef;
    public int timeoutSeconds = 60 * 5;
    public final LayerListPresenter presenter;
    public DraftCountDownTimer timer;

    /**
     * Returns null once the activity has been garbage collected, so callers must check.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public AutoSaveController(Activity activity, LayerListPresenter presenter) {
        this.activityRef = new WeakReference<>(activity);
        this.presenter = presenter;
    }

    /**
     * Seconds become milliseconds: the default 300 gives 300000 ms. Each call replaces timer, and
     * the previous one is not cancelled here.
     */
    public void startTimer() {
        (timer = new DraftCountDownTimer(this, timeoutSeconds * 1000L, 1)).start();
    }
}

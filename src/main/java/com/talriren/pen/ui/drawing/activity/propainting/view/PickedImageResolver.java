/*
 * Holds what the image picking flow needs (a weak reference to the activity, the presenter and the
 * launch params) and turns a picker result into an image path. resolveImagePath returns the
 * chooser's stored path for request codes 6107 and 6105 whatever the intent holds, converts the
 * returned URI for any other code, and returns null when there is no URI.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.app.Activity;
import android.content.Intent;

import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingLaunchParams;
import com.talriren.pen.ui.drawing.activity.propainting.common.ImageChooserManager;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import contract.LayerListPresenter;

import java.lang.ref.WeakReference;

public class PickedImageResolver {

    public final WeakReference<Activity> activityRef;
    public final LayerListPresenter presenter;
    public final DrawingLaunchParams draftState;

    public Activity getActivity() {
        return activityRef.get();
    }

    public PickedImageResolver(Activity activity, ProDrawingPresenter proDrawingPresenter, DrawingLaunchParams draftState) {
        activityRef = new WeakReference<>(activity);
        this.presenter = proDrawingPresenter;
        this.draftState = draftState;
    }

    public String resolveImagePath(int requestCode, Intent data) {
        // These request codes are answered with the chooser's fixed paths
        if (requestCode == 6107) {
            return ImageChooserManager.referenceText;
        } else if (requestCode == 6105) {
            return ImageChooserManager.importText;
        } else if (data != null && data.getData() != null) {
            // getActivity may be null here if the activity has been collected.
            return raltatia.jvm.internal.m_2.S(getActivity(), data.getData());
        }
        // Reached with no intent or no URI, so callers must handle null.
        return null;
    }
}

/*
 * Holds a listener list, a DispatchRunnable, a Handler and an enabled flag fixed at construction,
 * for use by other classes; it has no behavior of its own.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.os.Handler;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;

import java.util.ArrayList;

public final class EventDispatcher {
    public final ArrayList listeners = new ArrayList<>();
    public DispatchRunnable colorSettingsView;
    public final boolean enabled;
    public Handler handler;

    public EventDispatcher(boolean enabled) {
        this.enabled = enabled;
    }
}

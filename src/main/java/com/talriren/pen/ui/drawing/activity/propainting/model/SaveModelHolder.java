/*
 * Holds only state: a simple-name tag, one static ImageLoaderThread shared by all instances and a
 * per-instance counter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import app.drawing.export.ImageLoaderThread;

public final class SaveModelHolder {
    public static final String TAG = SaveModelHolder.class.getSimpleName();
    public static ImageLoaderThread sessionManager;
    public int stateCounter;
}

/*
 * Holds a ColorSettingsView together with a new ColorPaletteModel built from PenUpApp.instance's
 * application context and an empty CompositeDisposable for collecting subscriptions; defaultValue
 * is a constant 0. PenUpApp.instance must be set before construction, or getApplicationContext is
 * called on null.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;

import contract.ColorSettingsView;

import io.reactivex.disposables.CompositeDisposable;

public final class PaletteDisposableHolder {
    public static final int defaultValue;
    public final ColorSettingsView view;
    public final ColorPaletteModel model;
    public final CompositeDisposable disposables;

    static {
        defaultValue = 0;
    }

    public PaletteDisposableHolder(ColorSettingsView view) {
        this.view = view;
        this.model = new ColorPaletteModel(PenUpApp.instance.getApplicationContext());
        this.disposables = new CompositeDisposable();
    }
}

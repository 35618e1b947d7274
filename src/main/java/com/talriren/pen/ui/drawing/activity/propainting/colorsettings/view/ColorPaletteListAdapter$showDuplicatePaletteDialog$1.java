/*
 * A callback that asks the presenter's model for a unique name derived from a palette. It writes
 * that name into an AtomicReference shared with whoever created the callback. Because invoke
 * returns only Unit, the reference is how the name gets back to the caller, who reads it after the
 * presenter has run the callback.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import app.functions.Function1;
import contract.BasePresenter;
import app.util.Utils2;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Lambda;

final class ColorPaletteListAdapter$showDuplicatePaletteDialog$1 extends Lambda implements Function1 {
    final ColorPaletteItem colorPaletteItem;
    /**
     * Owned by the creator; each invocation overwrites whatever value it held.
     */
    final AtomicReference<String> newPaletteName;

    public ColorPaletteListAdapter$showDuplicatePaletteDialog$1(AtomicReference<String> atomicReference, ColorPaletteItem colorPaletteItem) {
        super(1);
        this.newPaletteName = atomicReference;
        this.colorPaletteItem = colorPaletteItem;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BasePresenter) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(BasePresenter presenter) {
        Utils2.checkNotNullParameter(presenter, "presenter");
        ColorPaletteItem item = this.colorPaletteItem;
        // A null palette throws here, so the reference is left unchanged.
        Utils2.checkNotNullParameter(item, "paletteItem");
        // The model derives the name from the given item; the result replaces the reference's
        // previous content.
        this.newPaletteName.set(((PaletteEditPresenter) presenter).model.generateUniqueName(item));
    }
}

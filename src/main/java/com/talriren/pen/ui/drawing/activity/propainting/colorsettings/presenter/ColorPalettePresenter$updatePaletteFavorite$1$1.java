/*
 * Completion callback for a favourite toggle: it passes the loaded palette data to the captured
 * fragment's onPaletteDataLoaded and nothing else.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteQueryResult;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;

import app.functions.Function1;

import contract.PaletteView;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ColorPalettePresenter$updatePaletteFavorite$1$1 extends Lambda implements Function1 {
    final PaletteView $view;

    public ColorPalettePresenter$updatePaletteFavorite$1$1(PaletteView PaletteView) {
        super(1);
        this.$view = PaletteView;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ColorPaletteQueryResult) obj);
        return Unit.INSTANCE;
    }

    /**
     * No null check or flag handling here, so a null result is passed on unchanged.
     */
    public final void invoke(ColorPaletteQueryResult colorPaletteQueryResult) {
        ((ColorPaletteFragment) this.$view).onPaletteDataLoaded(colorPaletteQueryResult);
    }
}

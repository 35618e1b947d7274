/*
 * A callback that deletes one palette. It keeps the palette id as a string and converts it to an
 * int when invoked with the palette-edit presenter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import app.functions.Function1;
import contract.BasePresenter;
import app.util.Utils2;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;

import kotlin.jvm.internal.Lambda;

final class ColorPaletteListAdapter$mDeletePaletteListener$1$onDelete$1 extends Lambda implements Function1 {
    /**
     * Must be a decimal int: parseInt turns "12" into 12, but throws NumberFormatException for
     * text such as "" or "abc", or for values beyond the int range.
     */
    final String id;

    public ColorPaletteListAdapter$mDeletePaletteListener$1$onDelete$1(String str) {
        super(1);
        this.id = str;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BasePresenter) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(BasePresenter presenter) {
        Utils2.checkNotNullParameter(presenter, "presenter");
        ((PaletteEditPresenter) presenter).deletePalette(Integer.parseInt(this.id));
    }
}

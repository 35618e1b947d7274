/*
 * A callback that captures a palette id and a new name. When invoked with the palette-edit
 * presenter, it forwards both to updatePaletteName.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import app.functions.Function1;
import contract.BasePresenter;
import app.util.Utils2;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;

import kotlin.jvm.internal.Lambda;

final class ColorPaletteListAdapter$mNameEditorAlertDialogListener$1$1 extends Lambda implements Function1 {
    final int paletteId;
    /**
     * Passed on as captured; this class neither checks nor trims it.
     */
    final String name;

    public ColorPaletteListAdapter$mNameEditorAlertDialogListener$1$1(int i, String str) {
        super(1);
        this.paletteId = i;
        this.name = str;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BasePresenter) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(BasePresenter presenter) {
        // A null presenter throws here, so no rename is attempted.
        Utils2.checkNotNullParameter(presenter, "presenter");
        ((PaletteEditPresenter) presenter).updatePaletteName(this.paletteId, this.name);
    }
}

/*
 * A callback that captures a palette and the name chosen for its copy. When it is invoked with the
 * palette-edit presenter, it checks the palette for null. It then hands the presenter, the action
 * code 4, the palette and the name to a DrawingActionConsumer applied to the presenter's optional
 * view. The name itself is not checked here.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import app.drawing.actions.DrawingActionConsumer;
import app.functions.Function1;
import contract.BasePresenter;
import app.util.Utils2;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;

import kotlin.jvm.internal.Lambda;

final class ColorPaletteListAdapter$mColorPaletteDuplicateListener$1$1 extends Lambda implements Function1 {
    final ColorPaletteItem palette;
    final String newName;

    public ColorPaletteListAdapter$mColorPaletteDuplicateListener$1$1(ColorPaletteItem colorPaletteItem, String str) {
        super(1);
        this.palette = colorPaletteItem;
        this.newName = str;
    }

    @Override
    public Object invoke(Object o) {
        // Bridge for the untyped call; a non-BasePresenter argument fails the cast, and the result
        // is always Unit.
        invoke((BasePresenter) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(BasePresenter presenter) {
        Utils2.checkNotNullParameter(presenter, "presenter");
        ColorPaletteItem item = this.palette;
        String name = this.newName;
        PaletteEditPresenter paletteEditPresenter = (PaletteEditPresenter) presenter;
        // Fails fast if the captured palette is null, before anything reaches the view.
        Utils2.checkNotNullParameter(item, "palette");
        // ifPresent runs the consumer only while the optional view holds a value, so with no view
        // attached the duplicate request is dropped silently.
        paletteEditPresenter.getOptionalView().ifPresent(new DrawingActionConsumer(paletteEditPresenter, 4, item, name));
    }
}

/*
 * A callback that toggles a palette's favourite flag. It looks the palette up by id in the
 * presenter's model. If the palette is found, it passes the inverted current flag, the presenter
 * and the id to a PaletteFavoriteConsumer applied to the presenter's optional view. An id with no
 * palette, or an absent view, leaves everything untouched.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import app.functions.Function1;
import contract.BasePresenter;
import app.util.Utils2;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteFavoriteConsumer;

import kotlin.jvm.internal.Lambda;

final class ColorPaletteListAdapter$setFavorite$1 extends Lambda implements Function1 {
    final int paletteId;

    public ColorPaletteListAdapter$setFavorite$1(int i) {
        super(1);
        this.paletteId = i;
    }

    @Override
    public Object invoke(Object o) {
        invoke((BasePresenter) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(BasePresenter presenter) {
        Utils2.checkNotNullParameter(presenter, "presenter");
        PaletteEditPresenter paletteEditPresenter = (PaletteEditPresenter) presenter;
        int i = this.paletteId;
        ColorPaletteItem item = paletteEditPresenter.model.findPaletteById(i);
        // findPaletteById returns null for an unknown id; that case simply does nothing.
        if (item != null) {
            // The flag passed is the opposite of the current one: a favourite palette (true)
            // yields false, and a plain one yields true.
            paletteEditPresenter.getOptionalView().ifPresent(new PaletteFavoriteConsumer(!item.isFavorite(), paletteEditPresenter, i));
        }
    }
}

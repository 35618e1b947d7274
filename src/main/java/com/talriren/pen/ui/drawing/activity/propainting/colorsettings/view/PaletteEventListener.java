/*
 * Routes palette events from a ColorPaletteListAdapter. accept takes a query result and passes any
 * non-null one to the adapter's palette fragment. onDuplicate and onNameEdited forward to the
 * adapter's optional PaletteEditPresenter through a LambdaConsumer, and do nothing when that
 * presenter is absent.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import app.brush.db.BrushInfoCallback;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteQueryResult;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;
import app.functions.Function1;
import app.util.Utils2;

import java.util.Optional;

public final class PaletteEventListener implements BrushInfoCallback {
    /**
     * Source of both the optional edit presenter and the palette fragment used below.
     */
    public final ColorPaletteListAdapter presenter;

    public PaletteEventListener(ColorPaletteListAdapter colorPaletteListAdapter) {
        this.presenter = colorPaletteListAdapter;
    }

    /**
     * Nothing happens when the adapter has no presenter. Otherwise the presenter duplicates the
     * palette for its view.
     */
    public final void onDuplicate(ColorPaletteItem colorPaletteItem, String str) {
        ColorPaletteListAdapter presenter = this.presenter;
        Utils2.checkNotNullParameter(presenter, "this$0");
        Optional optional = presenter.getOptionalPresenter();
        Function1 duplicateAction = obj -> {
            PaletteEditPresenter paletteEditPresenter = (PaletteEditPresenter) obj;
            // The presenter's own view is passed along with the item and the string.
            PaletteEditPresenter.onDuplicatePalette(paletteEditPresenter, colorPaletteItem, str, paletteEditPresenter.view);
            return null;
        };
        optional.ifPresent(new LambdaConsumer(2, duplicateAction));
    }

    @Override
    public final void accept(Object obj) {
        ColorPaletteQueryResult colorPaletteQueryResult = (ColorPaletteQueryResult) obj;
        ColorPaletteListAdapter presenter = this.presenter;
        Utils2.checkNotNullParameter(presenter, "this$0");
        // A null result is dropped without notifying the fragment.
        if (colorPaletteQueryResult != null) {
            presenter.getPaletteFragment().onPaletteDataLoaded(colorPaletteQueryResult);
        }
    }

    public final void onNameEdited(int i6, String str) {
        ColorPaletteListAdapter presenter = this.presenter;
        Utils2.checkNotNullParameter(presenter, "this$0");
        Optional optional = presenter.getOptionalPresenter();
        Function1 nameEditedAction = obj -> {
            ((PaletteEditPresenter) obj).updatePaletteName(i6, str);
            return null;
        };
        optional.ifPresent(new LambdaConsumer(0, nameEditedAction));
    }
}

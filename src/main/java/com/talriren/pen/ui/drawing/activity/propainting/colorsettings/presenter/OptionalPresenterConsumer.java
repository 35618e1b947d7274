/*
 * Consumer that receives a ColorPaletteModel and, when the holder's view is non-null, subscribes
 * that view to the model's palette data through ModelDisposeConsumer with the same type code. The
 * code decides the holder's class: 0 is a PaletteModelHolder, 1 a TypedHolder whose primary is
 * read as a ColorSelectionCallback, and any other a ColorChipModelHolder; a mismatched holder
 * throws ClassCastException.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;

import contract.ColorSelectionCallback;

import java.util.Optional;
import java.util.function.Consumer;

import app.sync.TypedHolder;

public final class OptionalPresenterConsumer implements Consumer {
    public final Object holder;
    public final int type;

    public OptionalPresenterConsumer(Object holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void accept(Object o) {
        int type = this.type;
        Object holder = this.holder;
        switch (type) {
            case 0:
                {
                    PaletteModelHolder modelHolder = (PaletteModelHolder) holder;
                    ColorPaletteModel model = (ColorPaletteModel) o;
                    // Optional.ofNullable turns a missing view into a no-op, so with a null view
                    // the model is never observed; the model used is the one passed in, not
                    // modelHolder.model.
                    Optional.ofNullable(modelHolder.view).ifPresent(new ModelDisposeConsumer(model, 0));
                    return;
                }
            case 1:
                {
                    TypedHolder typedHolder = (TypedHolder) holder;
                    ColorPaletteModel model = (ColorPaletteModel) o;
                    Optional.ofNullable((ColorSelectionCallback) typedHolder.primary).ifPresent(new ModelDisposeConsumer(model, 1));
                    return;
                }
            default:
                {
                    ColorChipModelHolder chipHolder = (ColorChipModelHolder) holder;
                    ColorPaletteModel model = (ColorPaletteModel) o;
                    int defaultValue = ColorChipModelHolder.defaultValue;
                    Optional.ofNullable(chipHolder.view).ifPresent(new ModelDisposeConsumer(model, 2));
                    return;
                }
        }
    }
}

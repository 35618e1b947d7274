/*
 * Consumer handed a view callback by Optional.ifPresent in OptionalPresenterConsumer, which
 * subscribes that callback to the palette data of a given ColorPaletteModel. The type code fixes
 * the cast, 0 for ColorPanelCallback, 1 for ColorSelectionCallback and any other for
 * ColorTabsHost, and the same number is passed to the CallbackDispatcher used as subscriber, so a
 * code that doesn't match the argument's type throws ClassCastException.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;

import contract.ColorPanelCallback;
import contract.ColorSelectionCallback;
import contract.ColorTabsHost;

import java.util.function.Consumer;

import reactive.TaskObservable;

public final class ModelDisposeConsumer implements Consumer {
    public final ColorPaletteModel model;
    public final int type;

    /**
     * The model comes from the caller rather than from a holder, so the subscription reads
     * whichever model OptionalPresenterConsumer received.
     */
    public ModelDisposeConsumer(ColorPaletteModel model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public final void accept(Object o) {
        int type = this.type;
        ColorPaletteModel model = this.model;
        switch (type) {
            case 0:
                {
                    ColorPanelCallback callback = (ColorPanelCallback) o;
                    TaskObservable observable = model.observePaletteData();
                    observable.subscribe(new androidx.core.app.CallbackDispatcher(callback, 0));
                    return;
                }
            case 1:
                {
                    ColorSelectionCallback callback = (ColorSelectionCallback) o;
                    TaskObservable observable = model.observePaletteData();
                    observable.subscribe(new androidx.core.app.CallbackDispatcher(callback, 1));
                    return;
                }
            default:
                {
                    ColorTabsHost tabsHost = (ColorTabsHost) o;
                    int defaultValue = ColorChipModelHolder.defaultValue;
                    model.observePaletteData().subscribe(new androidx.core.app.CallbackDispatcher(tabsHost, 2));
                    return;
                }
        }
    }
}

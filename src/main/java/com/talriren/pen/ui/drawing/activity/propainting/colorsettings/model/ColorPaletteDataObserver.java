/*
 * Callback taking one argument: it casts the argument to BrushSource and passes it to trySend on
 * the held channel, cast to ProducerCoroutine. The trySend result is dropped and the unit value is
 * returned.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import app.brush.db.BrushSource;
import app.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ColorPaletteDataObserver extends Lambda implements Function1 {
    final h2.SendChannel observer;

    @Override
    public Object invoke(Object o) {
        invoke((BrushSource) o);
        return raltatia.UnitValue.a;
    }

    public final void invoke(BrushSource settings) {
        ((k8.ProducerCoroutine)this.observer).trySend(settings);
    }

    public ColorPaletteDataObserver(h2.SendChannel observer) {
        super(1);
        this.observer = observer;
    }
}

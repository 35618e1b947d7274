/*
 * Shared reference to a palette's order property. get boxes getOrder into an Integer, and set
 * accepts any Number through intValue, so a Long 7 sets order 7 and a Double 2.9 sets 2.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import app.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class PaletteOrderProperty extends MutablePropertyReference1Impl implements Function1 {
    public static final PaletteOrderProperty INSTANCE = new PaletteOrderProperty();

    @Override
    public Object get(Object receiver) {
        return Integer.valueOf(((ColorPaletteItem)receiver).getOrder());
    }

    @Override
    public void set(Object receiver, Object obj) {
        ((ColorPaletteItem)receiver).setOrder(((Number)obj).intValue());
    }

    public PaletteOrderProperty() {
        super(ColorPaletteItem.class, "order", "getOrder()I", 0);
    }
}

/*
 * A singleton property reference to ColorPaletteItem's order, usable as a Function1. get boxes the
 * int from getOrder. set unboxes a Number into setOrder. The class holds no state beyond what the
 * superclass keeps, so the one INSTANCE can be shared.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;

import app.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

final class ColorPaletteFragment$duplicateSelectedList$1$1 extends MutablePropertyReference1Impl implements Function1 {
    public static final ColorPaletteFragment$duplicateSelectedList$1$1 INSTANCE = new ColorPaletteFragment$duplicateSelectedList$1$1();

    public ColorPaletteFragment$duplicateSelectedList$1$1() {
        // Passes the owner class, the property name, the JVM getter signature (returning int, as
        // "I" shows) and flags of 0.
        super(ColorPaletteItem.class, "order", "getOrder()I", 0);
    }

    public Object get(Object obj) {
        return Integer.valueOf(((ColorPaletteItem) obj).getOrder());
    }

    /**
     * obj2 must be a Number; anything else fails the cast with ClassCastException.
     */
    public void set(Object obj, Object obj2) {
        ((ColorPaletteItem) obj).setOrder(((Number) obj2).intValue());
    }
}

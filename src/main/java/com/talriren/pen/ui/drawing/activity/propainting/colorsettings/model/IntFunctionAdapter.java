/*
 * Adapts a Function1 to ToIntFunction by invoking it and unboxing the result as a Number; the type
 * chosen at construction does not change the returned value, since both branches call the function
 * the same way.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import java.util.function.ToIntFunction;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import app.functions.Function1;
import app.util.Utils2;

public final class IntFunctionAdapter implements ToIntFunction {
    public final int type;
    public final Function1 function;

    public IntFunctionAdapter(int type, Function1 function1) {
        this.type = type;
        this.function = function1;
    }

    @Override
    public final int applyAsInt(Object obj) {
        switch (this.type) {
            case 0:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                // Throws ClassCastException if the function returns something other than a Number.
                return ((Number) this.function.invoke(obj)).intValue();
            default:
                int initialValue = ColorPaletteFragment.DEFAULT_INT;
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                return ((Number) this.function.invoke(obj)).intValue();
        }
    }
}

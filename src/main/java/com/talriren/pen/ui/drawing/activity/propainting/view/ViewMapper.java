/*
 * java.util.function.Function adapter that forwards to a Function1 and casts the result by kind: 1
 * casts to FrameLayout, and 0 or any other value casts to View. The wrapped function is checked
 * for null on every call, and a result of the wrong type throws ClassCastException.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.View;
import android.widget.FrameLayout;

import app.util.Utils2;

import java.util.function.Function;

public final class ViewMapper implements Function {
    public final int kind;

    public final app.functions.Function1 function;

    public ViewMapper(int kind, app.functions.Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        // For example, kind 0 and kind 7 behave the same, since both end in a View cast.
        if (kind == 0) {
            app.functions.Function1 mapper = function;
            Utils2.checkNotNullParameter(mapper, "$tmp0");
            return (View) mapper.invoke(value);
        } else if (kind == 1) {
            app.functions.Function1 mapper = function;
            Utils2.checkNotNullParameter(mapper, "$tmp0");
            return (FrameLayout) mapper.invoke(value);
        } else {
            app.functions.Function1 mapper = function;
            Utils2.checkNotNullParameter(mapper, "$tmp0");
            return (View) mapper.invoke(value);
        }
    }
}

/*
 * Adapts a Function1 to java.util.function.Predicate so it can be passed to Collection.removeIf
 * and similar calls. The type from the constructor only picks a switch branch, and every branch
 * does the same thing: invoke the function on the element and unbox the result as a Boolean.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import java.util.function.Predicate;

import app.functions.Function1;
import app.util.Utils2;

public final class PredicateAdapter implements Predicate {
    public final int type;
    public final Function1 function;

    public PredicateAdapter(int type, Function1 function1) {
        this.type = type;
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        Function1 function = this.function;
        // The type value has no effect on the result, so any int works; the shown callers pass 0,
        // 1 and 4.
        switch (this.type) {
            case 0:
                Utils2.checkNotNullParameter(function, "$tmp0");
                // Throws ClassCastException if the function returns a non-Boolean and
                // NullPointerException if it returns null.
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 1:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 2:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 3:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 4:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 5:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 6:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 7:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 8:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 9:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 10:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 11:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            // Negative types and types of 12 and above land here, with the same result as the
            // numbered cases.
            default:
                Utils2.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
        }
    }
}

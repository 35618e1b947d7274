/*
 * Adapts a Function1 to java.util.function.Consumer so it can be passed to calls such as
 * Optional.ifPresent. accept hands the value to the function and drops whatever it returns.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import app.functions.Function1;
import app.util.Utils2;

import java.util.function.Consumer;

public final class LambdaConsumer implements Consumer {
    /**
     * Selects a branch, but cases 0 to 12 and default all run the same two steps, so any value
     * gives the same behavior.
     */
    public final int type;
    /**
     * Checked with Utils2.checkNotNullParameter on every call, before it is invoked.
     */
    public final Function1 function;

    public LambdaConsumer(int i6, Function1 function1) {
        this.type = i6;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // The argument is passed on as is, null included; no cast is made here.
        switch (this.type) {
            case 0:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                // The function's return value is discarded, which is why lambdas such as those in
                // PaletteEventListener return null.
                this.function.invoke(obj);
                return;
            case 1:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 2:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 3:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 4:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 5:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 6:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 7:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 8:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 9:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 10:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 11:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 12:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            default:
                Utils2.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
        }
    }
}

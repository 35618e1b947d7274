/*
 * Adapts a Function1 callback into the ResultConsumer that PaletteEditPresenter and
 * PaletteFavoriteConsumer give to subscribe, so each result reaching accept goes to that callback.
 * Because those observables observe on the main thread, the callback runs there and may touch the
 * view; the type code only records which operation built the consumer.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import app.functions.Function1;

import reactive.ResultConsumer;

public final class FunctionConsumer implements ResultConsumer {
    public final int type;
    public final Function1 function;

    /**
     * A null function is stored as is and only fails, with NullPointerException, when the first
     * result arrives.
     */
    public FunctionConsumer(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        int type = this.type;
        Function1 function = this.function;
        // Every code calls the callback directly with the result. The presenter here passes 4, 5,
        // 6 and 7.
        switch (type) {
            case 0:
                function.invoke(o);
                return;
            case 1:
                function.invoke(o);
                return;
            case 2:
                function.invoke(o);
                return;
            case 3:
                function.invoke(o);
                return;
            case 4:
                {
                    function.invoke(o);
                    return;
                }
            case 5:
                {
                    function.invoke(o);
                    return;
                }
            case 6:
                {
                    function.invoke(o);
                    return;
                }
            default:
                {
                    function.invoke(o);
                    return;
                }
        }
    }
}

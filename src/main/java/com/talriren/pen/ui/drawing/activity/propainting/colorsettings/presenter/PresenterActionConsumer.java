package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import app.functions.Function1;

import java.util.function.Consumer;

/**
 * Passed to Optional.ifPresent, so the action runs only when the view is non-null and receives
 * that view, and as an Rx consumer of a result. Every type code calls the action the same way.
 */
public final class PresenterActionConsumer implements Consumer, io.reactivex.functions.Consumer {
    public final Function1 action;
    public final int type;

    public PresenterActionConsumer(int type, Function1 action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        int type = this.type;
        Function1 action = this.action;
        switch (type) {
            case 0:
                {
                    action.invoke(o);
                    return;
                }
            case 1:
                {
                    action.invoke(o);
                    return;
                }
            case 2:
                {
                    action.invoke(o);
                    return;
                }
            case 3:
                {
                    action.invoke(o);
                    return;
                }
            case 4:
                {
                    action.invoke(o);
                    return;
                }
            default:
                {
                    action.invoke(o);
                    return;
                }
        }
    }
}

/*
 * Defers building a request body until toRequestValueForm is called, by invoking the stored
 * supplier.
 */
package com.talriren.pen.controller;

import network.RequestBody;
import network.RequestValueConvertible;

public final class FunctionRequestValue implements RequestValueConvertible {
    public final app.functions.Function0 supplier;
    public final int mode;

    public FunctionRequestValue(app.functions.Function0 supplier, int i) {
        mode = i;
        this.supplier = supplier;
    }

    @Override
    public final RequestBody toRequestValueForm() {
        switch (mode) {
            case 0:
                // The supplier runs anew on every call; a result that is not a RequestBody throws
                // ClassCastException.
                return (RequestBody) supplier.invoke();
            default:
                return (RequestBody) supplier.invoke();
        }
    }
}

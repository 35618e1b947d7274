/*
 * Request controller without an item id, built with a false base flag; DEFAULT_STATE is zero.
 */
package com.talriren.pen.controller;

import android.content.Context;

public final class TemplateController extends BaseRequestController {
    public static final int DEFAULT_STATE;

    public TemplateController(final Context context) {
        super(context, null, false);
    }

    static {
        DEFAULT_STATE = 0;
    }
}

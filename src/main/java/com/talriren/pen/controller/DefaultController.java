/*
 * Provides a plain BaseRequestController with no endpoint of its own, built either from an id with
 * a false flag or from a context alone.
 */
package com.talriren.pen.controller;

import android.content.Context;

public final class DefaultController extends BaseRequestController {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public DefaultController(Context context, String str) {
        super(context, str, false);
    }

    public DefaultController(Context context) {
        super(context);
    }
}

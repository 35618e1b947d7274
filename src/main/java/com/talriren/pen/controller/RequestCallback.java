/*
 * Reports a numbered request's outcome with its attached object: either an error with a message,
 * or the server response with its URL.
 */
package com.talriren.pen.controller;

import com.talriren.pen.common.server.Url;

import app.task.ServerResponse;

public interface RequestCallback {
    void onError2(final int n, final Object o, final BaseController.Error error, final String s_error);

    void onResponse2(final int n, final Object o, final Url url, final ServerResponse jsonResponse);
}

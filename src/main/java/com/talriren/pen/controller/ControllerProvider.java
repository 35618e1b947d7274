/*
 * Builds the TypedItemController that loads the client list for the drawing app type. The app key
 * from AppDataHelper is attached as the x-penup-app-key header when one exists.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.text.TextUtils;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.content.app.App;

import app.prefs.AppDataHelper;

public abstract class ControllerProvider extends BaseRequestController {
    public final static int DEFAULT_VALUE = 0;

    protected ControllerProvider() {
        super(null);
    }

    public static TypedItemController createClientController(Context context) {
        Url url = Url.appendParameters(App.APP_URL, new Url.Parameter("type", "drawing"));
        AppDataHelper.getInstance(PenUpApp.instance.getApplicationContext());
        String key = AppDataHelper.getOrCreateAppKey();
        // value unused; only the read is kept
        int unusedFlag = org.slf4j.helpers.c_2.s;
        // An empty or null key sends the request without the header rather than with an empty
        // value.
        if (!TextUtils.isEmpty(key)) {
            url.addExtraHeaders(new Url.Header("x-penup-app-key", key));
        }
        // The list is read from clientList, and 0 is passed as the controller's type argument.
        return new TypedItemController(context, url, "clientList", 0);
    }
}

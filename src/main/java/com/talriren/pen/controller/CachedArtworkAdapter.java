/*
 * Sends a collect request to DeepLink.COLLECT_URL, passing the signed-in account's id together
 * with a caller-supplied action, title and description as query parameters.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.content.artwork.DeepLink;

import app.account.SsoAccountManager;

public final class CachedArtworkAdapter extends BaseRequestController {
    public CachedArtworkAdapter(Context context) {
        super(context, null, false);
    }

    public final void requestCollect(String userAction, String title, String des) {
        BaseItem account = SsoAccountManager.getInstance(getContext()).account;
        // With no signed-in account, userId is null, and that null is passed as the ui value.
        String userId = account != null ? account.getId() : null;
        Url.Parameter[] parameterArr = new Url.Parameter[5];
        parameterArr[0] = new Url.Parameter("ci", "1");
        parameterArr[1] = new Url.Parameter("ui", userId);
        parameterArr[2] = new Url.Parameter("ua", userAction);
        parameterArr[3] = new Url.Parameter("ti", title);
        parameterArr[4] = new Url.Parameter("arg", des);
        // The ci parameter is always 1, and the request id given to startRequest is always 0.
        startRequest(0, Url.appendParameters(DeepLink.COLLECT_URL, parameterArr));
    }
}

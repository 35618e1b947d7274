package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.content.click.Click;

import app.account.SsoAccountManager;

public final class ClickCountController extends BaseRequestController {

    public final Url clickUrl;

    public ClickCountController(Context context, String artworkUuid, String sourceTypeStr, String sourceId) {
        this(context, artworkUuid, sourceTypeStr, sourceId, null);
    }

    /**
     * The request is sent without a progress indicator.
     */
    public ClickCountController(Context context, String artworkUuid, String sourceTypeStr, String sourceId, String keyword) {
        super(context, null, false);

        Url clickCountUrl = Url.withAppendedIds(Click.UPDATE_CLICK_COUNT_URL, artworkUuid, sourceTypeStr);
        this.clickUrl = Url.appendParameters(clickCountUrl, new Url.Parameter("referrer", sourceId), new Url.Parameter("keyword", keyword));
    }

    /**
     * Nothing is sent in child mode. No login check is made, and the request uses the tracked
     * handle, so clearRequestTask cancels it.
     */
    public final void request() {
        PenUpApp instance = PenUpApp.instance;
        Context applicationContext = instance.getApplicationContext();
        if(SsoAccountManager.getInstance(applicationContext).isChildMode()) {
            return;
        } else {
            startRequest(0, this.clickUrl);
        }

    }
}

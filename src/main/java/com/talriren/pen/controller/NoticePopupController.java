/*
 * Holds the current-popup URL, built once per instance from NoticePopup.CURRENT_URL with no
 * parameters, for a controller created without an id.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.content.noticepopup.NoticePopup;

public final class NoticePopupController extends BaseRequestController {
    public final Url currentUrl = Url.appendParameters(NoticePopup.CURRENT_URL);

    public NoticePopupController(Context context) {
        super(context, (String) null, false);
    }
}

/*
 * Offers a factory for the notice list. The language code becomes a query parameter, and entries
 * are read under "noticeList".
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.content.notice.Notice;

public final class NoticeListController extends BaseRequestController {
    public NoticeListController(Context context) {
        super(context);
    }

    public static TypedItemController createNoticeList(Context context, String languageCode) {
        // Item type 10 makes TypedItemController parse each entry as a NoticeItem. The trailing 0
        // only selects the five-argument constructor.
        return new TypedItemController(context, Url.appendParameters(Notice.Notice_URL, new Url.Parameter("languageCode", languageCode)), "noticeList", 10, 0);
    }
}

/*
 * Reports a click on an artwork to the server: the constructor builds the click-count URL once,
 * and request() sends it as a plain read with no progress display. Nothing is sent for accounts in
 * child mode. The two enums map their constants to short text codes through toString.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.model.HomeItem;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.content.click.Click;

import app.account.SsoAccountManager;

public final class ClickCountController extends BaseRequestController {

    public final Url clickUrl;

    public ClickCountController(Context context, String artworkUuid, String sourceTypeStr, String sourceId) {
        this(context, artworkUuid, sourceTypeStr, sourceId, null);
    }

    public ClickCountController(Context context, String artworkUuid, String sourceTypeStr, String sourceId, String keyword) {
        super(context, null, false);

        // Appends the artwork id and the source type to UPDATE_CLICK_COUNT_URL, then adds sourceId
        // as the referrer parameter and keyword as the keyword parameter; the four-argument
        // constructor passes a null keyword.
        Url clickCountUrl = Url.withAppendedIds(Click.UPDATE_CLICK_COUNT_URL, artworkUuid, sourceTypeStr);
        this.clickUrl = Url.appendParameters(clickCountUrl, new Url.Parameter("referrer", sourceId), new Url.Parameter("keyword", keyword));
    }

    public final void request() {
        PenUpApp instance = PenUpApp.instance;
        Context applicationContext = instance.getApplicationContext();
        // The child-mode check uses the application context, so it does not depend on the
        // controller's context; the request uses code 0, and this class sets no listener, so
        // results are dropped unless a caller sets one.
        if(SsoAccountManager.getInstance(applicationContext).isChildMode()) {
            return;
        } else {
            startRequest(0, this.clickUrl);
        }

    }

    /**
     * 클릭한 아이템 타입
     */
    public enum ClickItemType {
        ARTWORK(HomeItem.HomeElementType.AW.toString()),
        ARTIST(HomeItem.HomeElementType.AT.toString()),
        HALL_OF_FAME(HomeItem.HomeElementType.HOF.toString()),
        COLORING(HomeItem.HomeElementType.CLR.toString()),
        LIVEDRAWING(HomeItem.HomeElementType.LVD.toString()),
        BANNER(HomeItem.HomeElementType.BAN.toString());
    
        private final String mClickItemType;

        ClickItemType(String type) {
            mClickItemType = type;
        }

        /**
         * Returns the toString of the HomeElementType of the same kind, not the constant name.
         */
        @Override
        public String toString() {
            return mClickItemType;
        }
    }

    /**
     * 리스트 타입
     */
    public enum Referrer {
        DAILY_POPULAR_ARTWORK("DPAW"),
        WEEKLY_POPULAR_ARTWORK("WPAW"),
        POPULAR_REMIX("RMXP"),
        STAFF_PICK("STFP"),
        DISCOVER("YMAL"),
        DAILY_POPULAR_ARTIST("DPAT"),
        MY_FEED("MYF"),
        CHALLENGE("CHG"),
        HALL_OF_FAME("HOF"),
        CATEGORY_SEARCH_POPULAR("CSP"),
        CATEGORY_SEARCH_NEWEST("CSN"),
        SEARCH_ARTWORK_POPULAR("SAWP"),
        SEARCH_ARTWORK_NEWEST("SAWN"),
        SEARCH_COLORING_POPULAR("SCPP"),
        SEARCH_COLORING_NEWEST("SCPN"),
        SEARCH_LIVE_DRAWING_POPULAR("SLPP"),
        SEARCH_LIVE_DRAWING_NEWEST("SLPN"),
        SEARCH_TAG_POPULAR("STGP"),
        SEARCH_TAG_NEWEST("STGN");

        private final String mReferrer;

        Referrer(String type) {
            mReferrer = type;
        }

        @Override
        public String toString() {
            return mReferrer;
        }
    }
}

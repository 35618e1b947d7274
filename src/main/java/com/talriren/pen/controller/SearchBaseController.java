/*
 * Builds artwork search list controllers and maps a sort order to its query value; the base
 * constructor runs without a context, so instances have no request sender.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.content.search.Search;

public abstract class SearchBaseController extends BaseRequestController {

    public static final int DEFAULT_TYPE = 0;

    public static ArtworkListController createSearchList(Context context, String q, SearchController.Order sort) {
        return new ArtworkListController(context, null,
                Url.appendParameters(Search.ARTWORK_EXACT_URL,
                                new Url.Parameter("q", q),
                                new Url.Parameter("sort", orderToParam(sort))
                        ),
                "artworkList");
    }

    public static String orderToParam(SearchController.Order order) {
        // POPULAR gives "popular", NEWEST "newest", and every other order "relevance"; a null
        // order throws NullPointerException in the switch.
        switch(order) {
            case POPULAR: return "popular";
            case NEWEST: return "newest";
            default: return "relevance";
        }
    }


    protected SearchBaseController() {
        super(null);
    }
}

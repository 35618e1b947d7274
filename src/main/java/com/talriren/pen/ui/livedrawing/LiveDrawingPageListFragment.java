/*
 * Picks which live drawing page list to load from the LIST_TYPE argument and hands the resulting
 * controller to the base grid. onCreate sets requestController before the base onViewCreated reads
 * it for the adapter and observer, and this class's onViewCreated then passes it to
 * setRequestController.
 */
package com.talriren.pen.ui.livedrawing;

import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.LiveDrawingController;
import com.talriren.pen.controller.LiveDrawingPageListController;
import com.talriren.pen.model.content.livedrawing.LiveDrawing;

public class LiveDrawingPageListFragment extends LiveDrawingPageBaseRecyclerFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Enums.ListType listType = (Enums.ListType) getArguments().get("LIST_TYPE");
            // A missing list type falls back to the newest pages, the same as NEWEST.
            if (listType == null) {
                requestController = LiveDrawingController.createNewestPageList(getActivity());
                return;
            }

            // List types not named below leave requestController unchanged.
            switch (listType) {
                case NEWEST:
                    requestController = LiveDrawingController.createNewestPageList(getActivity());
                    break;
                case POPULAR:
                    // The popular list is the page list URL with type=popular added as a query
                    // parameter.
                    requestController = new LiveDrawingPageListController(
                            getActivity(),
                            Url.appendParameters(LiveDrawing.PAGE_LIST_URL, new Url.Parameter("type", "popular")),
                            "pageList",
                            true);
                    break;
                case BOOK:
                    if (getArguments() == null) {
                        return;
                    }
                    // BOOK_ID is read without a null check and appended as an id to the book
                    // detail URL.
                    String bookId = (String) getArguments().get("BOOK_ID");
                    requestController = new LiveDrawingPageListController(
                            getActivity(),
                            Url.withAppendedId(LiveDrawing.PAGE_BOOK_DETAIL_URL, bookId),
                            "pageList",
                            true);
                    break;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the base class has wired the adapter and observer to the same
        // controller.
        setRequestController(requestController);
    }
}

/*
 * Picks the request controller for a coloring page list from the LIST_TYPE argument, then hands it
 * to the superclass once the view exists. POPULAR adds type=popular to the page list URL, and BOOK
 * appends the BOOK_ID argument to the book page list URL. NEWEST or a missing type falls through
 * to ColoringPageController.newPageList. Other types leave the controller unchanged.
 */
package com.talriren.pen.ui.coloring;

import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ColoringPageController;
import com.talriren.pen.controller.ColoringPageListController;
import com.talriren.pen.model.content.coloring.Coloring;

public class ColoringPageListByTypeFragment extends ColoringPageListFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            Enums.ListType type = (Enums.ListType) getArguments().get("LIST_TYPE");
            if (type != null) {
                switch (type) {
                    case POPULAR:
                        requestController = new ColoringPageListController(this.getActivity(),
                                Url.appendParameters(Coloring.PAGE_LIST_URL, new Url.Parameter("type", "popular")),
                                "pageList", true);
                        // Returning skips the default controller below, while NEWEST uses break to
                        // reach it.
                        return;
                    case NEWEST:
                        break;
                    case BOOK:
                        if (getArguments() == null) return;

                        String bookId = (String) getArguments().get("BOOK_ID");
                        requestController = new ColoringPageListController(this.getActivity(),
                                Url.withAppendedId(Coloring.BOOK_PAGE_LIST_URL, bookId),
                                "pageList", true);
                        return;
                    default:
                        return;
                }
            }

            requestController = ColoringPageController.newPageList(this.getActivity());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set only after the superclass has built the view; it stays null without arguments or for
        // unhandled types.
        setRequestController(requestController);
    }

}

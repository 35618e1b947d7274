package com.talriren.pen.ui.coloring.social;

import com.talriren.pen.internal.observer.ColoringPageDataObserver;
import com.talriren.pen.model.ColoringPageItem;

class ColoringPageCommentListRecyclerFragment$6 extends ColoringPageDataObserver {
    final ColoringPageCommentListRecyclerFragment fragment;

    public ColoringPageCommentListRecyclerFragment$6(ColoringPageCommentListRecyclerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Coloring page updates cause no change in the comment list.
     */
    @Override
    public void onColoringPageUpdate(ColoringPageItem item) {
    }
}

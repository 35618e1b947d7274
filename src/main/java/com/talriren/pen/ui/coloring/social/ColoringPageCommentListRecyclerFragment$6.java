/*
 * Coloring page observer bound to a ColoringPageCommentListFragment. Its update callback has an
 * empty body, so page updates leave the comment list as it is.
 */
package com.talriren.pen.ui.coloring.social;

import com.talriren.pen.internal.observer.ColoringPageDataObserver;
import com.talriren.pen.model.ColoringPageItem;

class ColoringPageCommentListRecyclerFragment$6 extends ColoringPageDataObserver {
    final ColoringPageCommentListFragment fragment;

    public ColoringPageCommentListRecyclerFragment$6(ColoringPageCommentListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onColoringPageUpdate(ColoringPageItem item) {
    }
}

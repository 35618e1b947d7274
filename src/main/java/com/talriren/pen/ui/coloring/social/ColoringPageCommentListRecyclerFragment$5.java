/*
 * Account observer that refreshes the fragment's comment section when account info is added. It
 * skips the refresh while commentView is still null.
 */
package com.talriren.pen.ui.coloring.social;

import com.talriren.pen.internal.observer.AccountDataObserver;

class ColoringPageCommentListRecyclerFragment$5 extends AccountDataObserver {
    final ColoringPageCommentListFragment fragment;

    public ColoringPageCommentListRecyclerFragment$5(ColoringPageCommentListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void notifyAccountInfoAdded() {
        if (this.fragment.commentView != null) {
            this.fragment.commentView.refresh();
        }
    }
}

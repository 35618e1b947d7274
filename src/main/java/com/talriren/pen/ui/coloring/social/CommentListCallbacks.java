/*
 * Routes two callbacks to a ColoringPageCommentListFragment. A comment action asks the reply
 * manager to load more replies for the comment at the given index. A subscription loads the list's
 * next page.
 */
package com.talriren.pen.ui.coloring.social;

import reactive.QueryEmitter;
import reactive.SingleArgAction;

import com.talriren.pen.model.CommentItem;

import app.drawing.layers.CommentActionListener;

public final class CommentListCallbacks implements CommentActionListener, SingleArgAction {

    public final ColoringPageCommentListFragment fragment;

    public CommentListCallbacks(ColoringPageCommentListFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onCommentAction(int n, CommentItem commentItem) {
        final AbstractCommentListFragment fragment = this.fragment;

        // Both the reply manager and the comment view must exist, otherwise the action is dropped.
        // The comment view also supplies the adapter that receives the replies.
        if (fragment.commentListener != null) {
            if (fragment.commentView != null) {
                fragment.commentListener.loadMoreReplies(fragment.commentRequest, n, commentItem, fragment.commentView.getCommentAdapter());
            }
        }
    }

    @Override
    public final void subscribe(QueryEmitter queryEmitter) {
        // Each subscription triggers one next page load on the fragment.
        this.fragment.loadNextPage();
    }
}

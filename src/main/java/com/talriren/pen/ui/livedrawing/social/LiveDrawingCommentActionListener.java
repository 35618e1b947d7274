/*
 * Passes comment-list events back to the page comment fragment. A comment action asks the
 * fragment's ReplyManager to load more replies into the current comment adapter, and nothing
 * happens while the reply manager or view controller is null.
 */
package com.talriren.pen.ui.livedrawing.social;

import com.talriren.pen.model.CommentItem;

import app.drawing.layers.CommentActionListener;
import reactive.QueryEmitter;
import reactive.SingleArgAction;

public final class LiveDrawingCommentActionListener implements CommentActionListener, SingleArgAction{

    public final LiveDrawingPageCommentListFragment fragment;

    public LiveDrawingCommentActionListener(LiveDrawingPageCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCommentAction(final int position, final CommentItem itemData) {
        LiveDrawingCommentBaseFragment fragment = (LiveDrawingCommentBaseFragment) this.fragment;
    	if(fragment.replyManager != null && ((LiveDrawingCommentBaseFragment) fragment).commentViewController != null)
    	    fragment.replyManager.loadMoreReplies(((LiveDrawingCommentBaseFragment) fragment).commentRequest,
                position, itemData, ((LiveDrawingCommentBaseFragment) fragment).commentViewController.getCommentAdapter());
    }

    @Override
    public final void subscribe(QueryEmitter emitter) {
        // Used as the source of a CreateObservable in requestReplies, so each subscription reloads
        // the fragment's whole list; the emitter itself is not used.
        fragment.reloadData();
    }
}

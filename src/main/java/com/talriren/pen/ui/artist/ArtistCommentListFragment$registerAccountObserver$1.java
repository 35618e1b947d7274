/*
 * Account observer that, whenever account info is added, makes the owning comment-list fragment's
 * comment view recompute its state. The binding is read at call time, so notifications must not
 * arrive before the fragment has created it.
 */
package com.talriren.pen.ui.artist;

import com.talriren.pen.internal.observer.AccountDataObserver;

import app.databinding.AbstractCommentBinding;
import app.util.Utils2;

public final class ArtistCommentListFragment$registerAccountObserver$1 extends AccountDataObserver {
    final ArtistCommentListFragment fragment;

    public ArtistCommentListFragment$registerAccountObserver$1(ArtistCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyAccountInfoAdded() {
        AbstractCommentBinding abstractCommentBinding = this.fragment.binding;
        // With no binding yet, the helper raises an error for mBinding, so the view is never
        // touched.
        if (abstractCommentBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        abstractCommentBinding.commentView.updateViewState();
    }
}

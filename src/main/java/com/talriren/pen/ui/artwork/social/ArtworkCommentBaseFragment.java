/*
 * Shared comment-tab logic that keeps the comment section controller in step with the fragment
 * lifecycle and rebuilds the mention suggestion lists for the comment editor. refreshComments
 * clears the suggestion adapter, loads the artists the signed-in account follows, and then calls
 * the subclass hook bindMentionEditor so the subclass can add its own source. A link click
 * elsewhere sets pendingCommentRefresh, so the next onActivityResult runs exactly one refresh.
 * After recreation, onViewStateRestored reattaches listeners to dialogs found by tag, calls
 * restoreDialogListeners for subclass dialogs, and hands the saved Bundle to the controller.
 */
package com.talriren.pen.ui.artwork.social;

import android.content.Intent;
import android.os.Bundle;

import com.talriren.pen.account.ArtistSimpleItemLoader;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.controller.CommentListRequest;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.ui.common.dialog.CommentDeleteDialogFragment;
import com.talriren.pen.winset.WinsetMentionEditText;

import java.util.ArrayList;

import app.account.ResultCallback;
import app.account.SsoAccountManager;
import mention.text.MentionAdapter;
import app.holder.CommentListViewHolder;

import androidx.fragment.app.FragmentManager;
import vellalor.preference.KindListener;

public abstract class ArtworkCommentBaseFragment extends ArtworkSocialListFragment<CommentListViewHolder> {
    public static final String TAG = ArtworkCommentListRecyclerFragment.class.getCanonicalName();
    /**
     * Set by the subclass in onCreateView. While it is still null, onViewStateRestored skips all
     * dialog listener reattachment, including the subclass hook.
     */
    public FragmentManager childFragmentManager;
    public CommentItem selectedComment;
    public CommentSectionController commentPresenter = null;
    public ReplyManager replyController = null;
    /**
     * Kept as a final field so this same instance can be handed again to a delete dialog that
     * survived recreation.
     */
    public final KindListener commentDeleteListener = new KindListener(this, 1);
    /**
     * Kept as a final field so this same instance can be handed again to an editor dialog that
     * survived recreation.
     */
    public final androidx.core.app.CallbackDispatcher commentEditListener = new androidx.core.app.CallbackDispatcher(this, 28);
    public CommentListRequest commentListController = null;
    /**
     * Set to true when a profile is opened from a comment link, and consumed and reset by
     * onActivityResult.
     */
    public boolean pendingCommentRefresh = false;
    public MentionAdapter commentAdapter = null;

    public final void refreshComments() {
        WinsetMentionEditText editText;
        CommentSectionController commentSectionController = this.commentPresenter;
        // Needs both the controller and its edit text; without an editor there is nothing to
        // attach suggestions to, so the method returns without doing anything.
        if (commentSectionController == null || (editText = commentSectionController.binding.commentView.getEditText()) == null) {
            return;
        }
        MentionAdapter mentionAdapter = this.commentAdapter;
        // Empties the current suggestions first so the loads below replace the old list instead of
        // adding to it; this step is skipped when the adapter or its list is null.
        if (mentionAdapter != null) {
            ArrayList arrayList = mentionAdapter.allItems;
            if (arrayList != null) {
                arrayList.clear();
                mentionAdapter.notifyDataSetChanged();
            }
        }
        // getAccountIdOrMe chooses whose followed artists are loaded. The callback gets the loader
        // and the edit text so that its results are bound to this editor.
        ArtistSimpleItemLoader newFollowingArtistLoader = FollowLoader.newFollowingArtistLoader(getContext(), SsoAccountManager.getInstance(getContext()).getAccountIdOrMe());
        newFollowingArtistLoader.setRequestListener(new ResultCallback(this, 2, newFollowingArtistLoader, editText));
        newFollowingArtistLoader.request();
        // Called right after the follow request is started, letting the subclass add its own
        // suggestion source to the same editor.
        bindMentionEditor(editText);
    }

    public abstract void bindMentionEditor(WinsetMentionEditText winsetMentionEditText);

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The refresh runs once for each flagged return, whatever the request or result codes are.
        // The flag is cleared afterward, so later results do nothing.
        if (this.pendingCommentRefresh) {
            refreshComments();
            this.pendingCommentRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommentSectionController commentSectionController = this.commentPresenter;
        if (commentSectionController != null) {
            commentSectionController.release();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        CommentSectionController commentSectionController = this.commentPresenter;
        if (commentSectionController != null) {
            // Controller state goes into the same Bundle that onViewStateRestored later passes to
            // restoreState.
            commentSectionController.saveState(bundle);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        if (this.childFragmentManager != null) {
            // Dialogs that survived recreation are looked up by tag, and only those still shown as
            // dialogs get this fragment's listener again.
            CommentEditorAlertDialogFragment commentEditorAlertDialogFragment = (CommentEditorAlertDialogFragment) this.childFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment");
            if (commentEditorAlertDialogFragment != null && commentEditorAlertDialogFragment.getShowsDialog()) {
                commentEditorAlertDialogFragment.listener = this.commentEditListener;
            }
            CommentDeleteDialogFragment commentDeleteDialogFragment = (CommentDeleteDialogFragment) this.childFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.c0");
            if (commentDeleteDialogFragment != null && commentDeleteDialogFragment.getShowsDialog()) {
                commentDeleteDialogFragment.listener = this.commentDeleteListener;
            }
            // Lets the subclass reconnect its own dialogs with the same child fragment manager.
            restoreDialogListeners();
        }
        // A null Bundle means a fresh creation with nothing to restore.
        if (bundle != null) {
            CommentSectionController commentSectionController = this.commentPresenter;
            if (commentSectionController != null) {
                commentSectionController.restoreState(bundle);
            }
        }
        // super runs last, after the listeners and the controller state are back in place.
        super.onViewStateRestored(bundle);
    }

    public abstract void restoreDialogListeners();
}

/*
 * Base for comment list fragments that adds mention support and dialog re-wiring on top of
 * ColoringPageBaseFragment. reloadComments clears the mention adapter, then requests the accounts
 * the current user follows. It then hands the comment editor to the subclass's
 * attachMentionEditor. A pendingRefresh flag makes onActivityResult reload once when another
 * activity returns. After a state restore, dialogs found by tag get this fragment's listeners
 * back. The comment section's state is saved and restored through commentView.
 */
package com.talriren.pen.ui.coloring.social;

import android.content.Intent;
import android.os.Bundle;

import com.talriren.pen.controller.CommentListRequest;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artwork.social.CommentSectionController;
import com.talriren.pen.ui.artwork.social.ReplyManager;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.dialog.CommentDeleteDialogFragment;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.winset.WinsetMentionEditText;
import com.talriren.pen.account.ArtistSimpleItemLoader;
import com.talriren.pen.account.FollowLoader;

import app.account.ResultCallback;
import app.account.SsoAccountManager;
import app.holder.CommentListViewHolder;
import mention.text.MentionAdapter;

import androidx.fragment.app.FragmentManager;
import vellalor.preference.KindListener;

public abstract class AbstractCommentListFragment
extends ColoringPageBaseFragment<CommentListViewHolder> {

    /**
     * Holds the canonical name of the subclass ColoringPageCommentListFragment, not of this
     * abstract class.
     */
    public static final String FRAGMENT_CLASS_NAME = ColoringPageCommentListFragment.class.getCanonicalName();
    public CommentItem selectedComment;
    public ReplyManager commentListener;
    public MentionAdapter commentAdapter;
    public boolean pendingRefresh;
    public FragmentManager fragmentManager;
    public CommentSectionController commentView;
    public CommentListRequest commentRequest;

    public abstract void attachMentionEditor(WinsetMentionEditText mentionEditText);

    /**
     * Called from onViewStateRestored after restored dialogs get their listeners, and only when
     * fragmentManager is set.
     */
    public abstract void onDialogsRestored();

    /**
     * Listener handed to a restored {@link CommentDeleteDialogFragment}.
     */
    public final KindListener editorDialogListener = new KindListener(this, 2);
    /**
     * Listener handed to a restored {@link CommentEditorAlertDialogFragment}.
     */
    public final SocialActionDispatcher mentionDialogListener = new SocialActionDispatcher(this, 5);

    /**
     * A refresh method to reattach the mention text editor and reload the users list.
     */
    public final void reloadComments() {
        // Returns quietly when there is no comment section or no edit text, so no request is made.
        if (this.commentView == null) {
            return;
        }

        final WinsetMentionEditText editText = this.commentView.binding.commentView.getEditText();
        if (editText == null) {
            return;
        }

        // Clears old suggestions and notifies the adapter before the new follow list is requested.
        if (commentAdapter != null) {
            // removing any existing data
            if (this.commentAdapter.allItems != null) {
                this.commentAdapter.allItems.clear();
                this.commentAdapter.notifyDataSetChanged();
            }
        }

        // Loads the follow list for the id from getAccountIdOrMe. The callback receives both the
        // loader and the edit text, so the results can reach the editor.
        final ArtistSimpleItemLoader followingLoader = FollowLoader.newFollowingArtistLoader(getContext(), SsoAccountManager.getInstance(getContext()).getAccountIdOrMe());
        followingLoader.setRequestListener(new ResultCallback(this, 4, followingLoader, editText));
        followingLoader.request();
        // The editor is attached right away, before the follow request completes.
        attachMentionEditor(editText);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads once, whatever the request or result code, then clears the flag so later results
        // do not reload again.
        if (this.pendingRefresh) {
            this.reloadComments();
            this.pendingRefresh = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (this.commentView != null) {
            this.commentView.saveState(outState);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        // Listeners are handed back only to dialogs that are found by tag and still show as
        // dialogs.
        if (fragmentManager != null) {
            final CommentEditorAlertDialogFragment editorDialog = (CommentEditorAlertDialogFragment)this.fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment");
            if (editorDialog != null && editorDialog.getShowsDialog()) {
                editorDialog.listener = mentionDialogListener;
            }

            final CommentDeleteDialogFragment deleteDialog = (CommentDeleteDialogFragment)this.fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.c0");
            if (deleteDialog != null && deleteDialog.getShowsDialog()) {
                deleteDialog.listener = this.editorDialogListener;
            }

            onDialogsRestored();
        }

        // Comment section state is restored only when a saved bundle exists and commentView has
        // been set.
        if (savedInstanceState != null) {
            if (this.commentView != null) {
                this.commentView.restoreState(savedInstanceState);
            }
        }

        // The superclass call runs last, after this fragment's own restore steps.
        super.onViewStateRestored(savedInstanceState);
    }
}

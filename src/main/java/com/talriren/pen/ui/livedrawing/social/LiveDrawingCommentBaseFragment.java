/*
 * Shared base for live-drawing comment fragments. It holds the comment controllers, the reply
 * manager and the mention adapter, reloads mention candidates, and keeps dialog listeners and
 * comment UI state across recreation. reloadMentionData empties the current candidates, then
 * starts a following-artist loader and asks the subclass for page-specific candidates through
 * loadMentionCandidates, both aimed at the same edit text. onViewStateRestored rebinds editor and
 * delete dialogs that survived recreation, lets the subclass rebind its own through
 * reattachDialogListeners, and restores the section state written in onSaveInstanceState.
 * Subclasses must assign fragmentManager and commentViewController, or these steps are skipped.
 */
package com.talriren.pen.ui.livedrawing.social;

import android.content.Intent;
import android.os.Bundle;

import app.account.ResultCallback;
import app.account.SsoAccountManager;
import app.holder.CommentListViewHolder;

import com.talriren.pen.account.ArtistSimpleItemLoader;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.controller.CommentListController;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artwork.social.CommentSectionController;
import com.talriren.pen.ui.artwork.social.ReplyManager;
import com.talriren.pen.ui.common.dialog.CommentDeleteDialogFragment;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.ui.livedrawing.TaggedCallback;
import com.talriren.pen.winset.WinsetMentionEditText;

import mention.text.MentionAdapter;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;
import vellalor.preference.KindListener;

public abstract class LiveDrawingCommentBaseFragment extends BaseLiveDrawingPageFragment<CommentListViewHolder> {

    /**
     * Built from the subclass name, so log lines from the base and from that subclass share one
     * tag.
     */
    public static final String TAG = LiveDrawingPageCommentListFragment.class.getCanonicalName();

    public CommentListController commentRequest;
    public MentionAdapter commentAdapter;
    public ReplyManager replyManager;
    public CommentSectionController commentViewController;
    public FragmentManager fragmentManager;
    /**
     * When true, the next onActivityResult reloads mention data once and then clears the flag.
     */
    public boolean pendingMentionReload;
    public CommentItem selectedComment;

    public final KindListener reportDialogListener = new KindListener(this, 3);
    public final TaggedCallback commentEditorListener = new TaggedCallback(this, 1);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(pendingMentionReload)
        {
            reloadMentionData();
            // Clearing the flag after the reload means a single activity result triggers only one
            // reload.
            pendingMentionReload = false;
        }
    }

    public final void reloadMentionData() {
        if (commentViewController == null) {
            return;
        }

        WinsetMentionEditText commentEditText = commentViewController.binding.commentView.getEditText();
        if (commentEditText == null) {
            return;
        }

        // Clearing and notifying first removes stale suggestions before the new loaders report
        // back.
        if (commentAdapter != null) {
            ArrayList candidates = commentAdapter.allItems;
            if (candidates != null) {
                candidates.clear();
                commentAdapter.notifyDataSetChanged();
            }
        }

        ArtistSimpleItemLoader mentionLoader = FollowLoader.newFollowingArtistLoader(getContext(), SsoAccountManager.getInstance(getContext()).getAccountIdOrMe());
        // Results go to a ResultCallback holding this fragment, the loader and the edit text, so
        // candidates land in the current comment field.
        mentionLoader.setRequestListener(new ResultCallback(this, 7, mentionLoader, commentEditText));
        mentionLoader.request();

        loadMentionCandidates(commentEditText);
    }

    public abstract void loadMentionCandidates(WinsetMentionEditText commentEditText);

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(commentViewController != null) {
            commentViewController.release();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(commentViewController != null) {
            commentViewController.saveState(outState);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        if (fragmentManager != null) {
            CommentEditorAlertDialogFragment commentEditorDialog = (CommentEditorAlertDialogFragment) fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment");
            // Only dialogs still showing are rebound, so a dialog that outlived the old fragment
            // reports to this instance.
            if (commentEditorDialog != null && commentEditorDialog.getShowsDialog()) {
                commentEditorDialog.listener = commentEditorListener;
            }
            CommentDeleteDialogFragment commentDeleteDialog =  (CommentDeleteDialogFragment) fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.c0");

            if (commentDeleteDialog != null && commentDeleteDialog.getShowsDialog()) {
                commentDeleteDialog.listener = reportDialogListener;
            }
            // Runs inside the fragmentManager null check, so subclasses can use fragmentManager
            // without checking it again.
            reattachDialogListeners();
        }

        // Saved state exists only on recreation, so a first creation keeps the controller's fresh
        // state.
        if (savedInstanceState != null) {
            if(commentViewController != null) {
                commentViewController.restoreState(savedInstanceState);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public abstract void reattachDialogListeners();

}

/*
 * Comment tab for a single artwork that wires together the comment section controller, the comment
 * list request, reply loading and three data observers. onCreateView builds the section UI and
 * records the artwork. onViewCreated then creates the comment list request from the artwork's
 * comment URL, the reply manager, the event-handling adapter and the observers, so it depends on
 * onCreateView having run first. Server results arrive in onRequestComplete, where the request
 * code selects an artwork-observer message or a reply reload before the controller handles the
 * result. onDestroy releases the controller, clears pending reply requests and unregisters the
 * account and artwork observers.
 */
package com.talriren.pen.ui.artwork.social;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.account.ArtistSimpleItemLoader;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.common.DetailConstants;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.CommentListRequest;
import com.talriren.pen.controller.ReplyController;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import com.talriren.pen.winset.WinsetMentionEditText;

import app.account.ResultCallback;
import app.callback.CallbackDispatcher;
import app.drawing.layers.CommentListAdapter;
import app.databinding.CommentBinding;
import app.network.TaggedHolder;
import app.task.ServerResponse;
import app.prefs.PenLog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

public class ArtworkCommentListRecyclerFragment extends ArtworkCommentBaseFragment {
    public static final int DEFAULT_TAB = 0;
    /**
     * Stays null when onCreateView gets no artwork, and onViewCreated dereferences it, so an
     * artwork is required.
     */
    public ArtworkItem artwork;
    public ArtworkDataObserver artworkObserver;
    public AccountDataObserver accountObserver;
    /**
     * Kept as a field so a restored flag-reason dialog receives this same instance.
     */
    public final CallbackDispatcher flagReasonListener = new CallbackDispatcher(this, 3);

    @Override
    public final void onRequestComplete(int i, Object obj, ServerResponse response) {
        // If getActivity returns null, the parent fragment's activity is tried. The result can
        // still be null and is passed on as is.
        FragmentActivity activity = getActivity();
        if (activity == null && getParentFragment() != null) {
            activity = getParentFragment().getActivity();
        }
        // Codes 4 and 5 post message 8 to the artwork observable's handler, codes 7 and 8 reload
        // replies in ADD mode, and code 9 reloads them in EDIT mode. Every code, these included,
        // then goes on to the controller.
        if (i == 4 || i == 5) {
            ObserverHub observerHub = ObserverHub.getInstance();
            Handler handler = observerHub.registry.getArtworkObservable().handler;
            handler.sendMessage(handler.obtainMessage(8));
        } else if (i == 7 || i == 8) {
            sendReplyRequest(obj, DetailConstants.ReplyListRequestType.ADD);
        } else if (i == 9) {
            sendReplyRequest(obj, DetailConstants.ReplyListRequestType.EDIT);
        }
        CommentSectionController commentSectionController = this.commentPresenter;
        if (commentSectionController != null) {
            commentSectionController.handleCommentResult(activity, i, response);
        }
    }

    @Override
    public final void onRequestError(int i) {
        CommentSectionController commentSectionController = this.commentPresenter;
        if (commentSectionController != null) {
            commentSectionController.handleCommentError(getActivity(), i);
        }
    }

    @Override
    public final void registerArtistDataObserver() {
        // The guard means repeated calls register only one artist observer.
        if (this.artistDataObserver == null) {
            this.artistDataObserver = new ArtworkCommentListRecyclerFragment$4(this);
            ObserverHub.getInstance().registry.register(this.artistDataObserver);
        }
    }

    @Override
    public final void restoreDialogListeners() {
        // Called from the base onViewStateRestored only when childFragmentManager is set, which is
        // why it is used here without a check.
        FlagCommentReasonChooserAlertDialogFragment flagCommentReasonChooserAlertDialogFragment = (FlagCommentReasonChooserAlertDialogFragment) this.childFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment");
        if (flagCommentReasonChooserAlertDialogFragment == null || !flagCommentReasonChooserAlertDialogFragment.getShowsDialog()) {
            return;
        }
        flagCommentReasonChooserAlertDialogFragment.callback = this.flagReasonListener;
    }

    @Override
    public final void bindMentionEditor(WinsetMentionEditText winsetMentionEditText) {
        // Adds the artists from this artwork's comments as mention suggestions. Without an artwork
        // this step is skipped, leaving only the followed-artist list.
        if (this.artwork != null) {
            ArtistSimpleItemLoader newArtworkCommentLoader = FollowLoader.newArtworkCommentLoader(getContext(), this.artwork.getId());
            newArtworkCommentLoader.setRequestListener(new ResultCallback(this, 3, newArtworkCommentLoader, winsetMentionEditText));
            newArtworkCommentLoader.request();
        }
    }

    public final void sendReplyRequest(Object obj, DetailConstants.ReplyListRequestType requestType) {
        ReplyManager replyManager = this.replyController;
        // All three must be present. obj is cast to String below, so codes 7, 8 and 9 must deliver
        // a String.
        if (replyManager == null || this.commentPresenter == null || obj == null) {
            return;
        }
        String str = (String) obj;
        CommentListRequest commentListRequest = this.commentListController;
        CommentListAdapter commentListAdapter = this.commentPresenter.getCommentAdapter();
        com.google.android.exoplayer2.source.ads.CallbackDispatcher adsCallback = new com.google.android.exoplayer2.source.ads.CallbackDispatcher(18);
        replyManager.requestReplies(str, commentListRequest, commentListAdapter, -1, requestType, new io.reactivex.internal.operators.observable.CreateObservable(adsCallback));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CommentBinding commentBinding = (CommentBinding) vellalor.databinding.DataBindingUtil.d(layoutInflater, R.layout.detail_comment, viewGroup, false);
        // Captured here because the base class reads it in onViewStateRestored, which runs after
        // the view is created.
        this.childFragmentManager = getChildFragmentManager();
        // A new view starts with no pending mention refresh.
        this.pendingCommentRefresh = false;
        ArtworkItem artworkItem = getArtworkItem();
        this.commentPresenter = new CommentSectionController(getContext(), commentBinding);
        // showComment receives the artwork even when it is null; the null case is only logged
        // below.
        this.commentPresenter.showComment((AppCompatActivity) getActivity(), artworkItem, CommentView.Type.ARTWORK);
        this.commentPresenter.pendingState = new TaggedHolder(this, 13);
        if (artworkItem == null) {
            String str = TAG;
            PLog.LogCategory category = PLog.LogCategory.UI;
            PenLog.logError(str, category, "ArtworkItem must not be null!!!");
            // Logs a stack trace of the current call to show which path created the fragment
            // without an artwork.
            PenLog.logError(str, category, Log.getStackTraceString(new Throwable()));
        } else {
            this.artwork = artworkItem;
        }
        CommentSectionController commentSectionController = this.commentPresenter;
        View listView = layoutInflater.inflate(R.layout.layout_list_recycler_view, viewGroup, false);
        // The recycler list layout is placed inside the comment container, and the view returned
        // is the binding's root, not this inflated list.
        commentSectionController.binding.commentContainer.addView(listView);
        return commentBinding.c;
    }

    @Override
    public final void onDestroy() {
        CommentSectionController commentSectionController = this.commentPresenter;
        if (commentSectionController != null) {
            commentSectionController.release();
        }
        ReplyManager replyManager = this.replyController;
        if (replyManager != null) {
            replyManager.clearPendingRequests();
        }
        ObserverHub observerHub = ObserverHub.getInstance();
        observerHub.registry.unregister(this.accountObserver);
        ObserverHub.getInstance().registry.unregister(this.artworkObserver);
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Makes this fragment the layout manager's scroll listener; this is skipped when the list
        // has no layout manager.
        ExListLayoutManager exListLayoutManager = (ExListLayoutManager) this.recyclerView.getLayoutManager();
        if (exListLayoutManager != null) {
            exListLayoutManager.scrollListener = this;
        }
        ArtworkController artworkController = this.controller;
        // The comment endpoint is the artwork comment URL with the controller's id appended. The
        // request, tagged "commentList", becomes this list's request controller.
        Url withAppendedId = Url.withAppendedId(Artwork.COMMENT_URL, artworkController.getId());
        this.commentListController = new CommentListRequest(artworkController.getContext(), withAppendedId, "commentList");
        setRequestController(this.commentListController);
        // this.artwork must be non-null here, and onCreateView sets it only when an artwork item
        // exists.
        ReplyController replyController = new ReplyController(getActivity(), this.artwork.getId(), ReplyItem.LinkType.AW);
        replyController.setRequestListener(new CallbackDispatcher(this, 10));
        this.replyController = new ReplyManager(this.controller, replyController);
        // The event handler becomes both the controller's adapter and this.adapter, so row events
        // and list loading share one adapter.
        if (this.commentPresenter != null) {
            ArtworkCommentEventHandler artworkCommentEventHandler = new ArtworkCommentEventHandler(getActivity(), this, this.artwork);
            artworkCommentEventHandler.actionListener = new androidx.core.app.CallbackDispatcher(this, 29);
            this.commentPresenter.attachAdapter(getActivity(), this.recyclerView, artworkCommentEventHandler);
            this.adapter = artworkCommentEventHandler;
        }
        setEmptyMessage(R.string.empty_comments_title);
        registerArtistDataObserver();
        // The account observer is created and registered only once. The artwork observer below is
        // created once but registered outside its null check, so registration runs every time
        // onViewCreated runs.
        if (this.accountObserver == null) {
            this.accountObserver = new ArtworkCommentListRecyclerFragment$5(this);
            ObserverHub.getInstance().registry.register(this.accountObserver);
        }
        if (this.artworkObserver == null) {
            this.artworkObserver = new ArtworkCommentListRecyclerFragment$6(this);
        }
        ObserverHub.getInstance().registry.register(this.artworkObserver);
    }
}

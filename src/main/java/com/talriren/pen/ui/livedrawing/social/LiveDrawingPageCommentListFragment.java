/*
 * Shows a live-drawing page's comments with replies and mention suggestions. onCreateView inflates
 * the comment section, creates a CommentSectionController and records the page item. onViewCreated
 * sets up the list, creates the comment, live-drawing and reply controllers once per page,
 * attaches a ColoringCommentAdapter whose action listener loads more replies, and registers
 * artist, account and page observers with ObserverHub. onRequestComplete first passes every result
 * to the section controller, then reloads the list or refreshes replies depending on the request
 * code. onDestroy unregisters the observers and drops pending reply requests before the base
 * teardown runs.
 */
package com.talriren.pen.ui.livedrawing.social;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.DetailConstants;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CommentListController;
import com.talriren.pen.controller.LiveDrawingController;
import com.talriren.pen.controller.ReplyController;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.internal.observer.LiveDrawingPageDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.model.content.livedrawing.LiveDrawing;
import com.talriren.pen.ui.artwork.social.CommentSectionController;
import com.talriren.pen.ui.artwork.social.ReplyManager;
import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import com.talriren.pen.ui.coloring.social.ColoringCommentAdapter;
import com.talriren.pen.winset.WinsetMentionEditText;
import com.talriren.pen.account.ArtistSimpleItemLoader;
import com.talriren.pen.account.FollowLoader;

import app.account.ResultCallback;
import app.callback.CallbackDispatcher;
import app.databinding.CommentBinding;
import app.network.TaggedHolder;
import app.prefs.PenLog;
import app.task.ServerResponse;

import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

public class LiveDrawingPageCommentListFragment extends LiveDrawingCommentBaseFragment {

    /**
     * Stays null when no page item was available in onCreateView; loadMentionCandidates then does
     * nothing.
     */
    public LiveDrawingPageItem pageItem;
    public LiveDrawingController liveDrawingController;
    public ReplyController replyController;
    public LiveDrawingPageDataObserver pageDataObserver;
    public AccountDataObserver accountDataObserver;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Given to a still-showing flag-reason dialog when listeners are reattached.
     */
    public final CallbackDispatcher flagReasonCallback = new CallbackDispatcher(this, 5);

    /**
     * Called only after the base class has checked fragmentManager for null.
     */
    @Override
    public final void reattachDialogListeners() {
        FlagCommentReasonChooserAlertDialogFragment reasonChooserDialog = (FlagCommentReasonChooserAlertDialogFragment) fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment");
        if (reasonChooserDialog != null && reasonChooserDialog.getShowsDialog()) {
            reasonChooserDialog.callback = flagReasonCallback;
        }
    }

    @Override
    public final void loadMentionCandidates(WinsetMentionEditText commentEditText) {
        if (pageItem != null) {
            // Keyed by the page id, so these candidates come from this page's comments and add to
            // the following-artist list loaded in reloadMentionData.
            ArtistSimpleItemLoader mentionLoader = FollowLoader.newLiveDrawingCommentLoader(getContext(), pageItem.getId());
            mentionLoader.setRequestListener(new ResultCallback(this, 8, mentionLoader, commentEditText));
            mentionLoader.request();
        }
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	CommentBinding binding = DataBindingUtil.inflate(inflater, R.layout.detail_comment, container, false);
        // May be null, in which case the base class skips dialog reattachment on restore.
        fragmentManager = getSupportFragmentManagerOrNull();
        // Reset so a flag left over from an earlier view cannot start a reload on the first
        // activity result.
        pendingMentionReload = false;

        LiveDrawingPageItem liveDrawingPageItem = getLiveDrawingPageItem();
        commentViewController = new CommentSectionController(getContext(), binding);
        // Called before the null check below, so the controller also receives a null page item.
        commentViewController.showComment((AppCompatActivity) getActivity(), liveDrawingPageItem, CommentView.Type.LIVE_DRAWING);
        commentViewController.pendingState = new TaggedHolder(this, 18);

        if (liveDrawingPageItem == null) {
            PLog.LogCategory category = PLog.LogCategory.UI;
            PenLog.logError(TAG, category, "LiveDrawingPage must not be null!!!");
            // Logs the stack trace of a new Throwable to record the call path without throwing.
            PenLog.logError(TAG, category, Log.getStackTraceString(new Throwable()));
        } else {
            pageItem = liveDrawingPageItem;
        }

        // The recycler list layout is nested inside the comment section's container rather than
        // returned as the root.
        View commentListView = inflater.inflate(R.layout.layout_list_recycler_view, container, false);
        commentViewController.binding.commentContainer.addView(commentListView);

        return binding.c;
    }

    /**
     * Unregistering the observers stops ObserverHub from calling into this fragment after it is
     * destroyed.
     */
    @Override
    public final void onDestroy() {
        if(commentViewController != null)
            commentViewController.release();

        if(replyManager != null)
            replyManager.clearPendingRequests();

        ObserverHub.getInstance()
                .registry
                .unregister(accountDataObserver);

        ObserverHub.getInstance()
                .registry
                .unregister(pageDataObserver);

        super.onDestroy();
    }

    /**
     * For example, codes 4 and 5 reload the list, 7 and 8 refresh replies for itemId as ADD, 9
     * refreshes as EDIT, and any other code is handled only by the section controller.
     */
    @Override
    public final void onRequestComplete(int requestCode, Object itemId, ServerResponse response) {
    	FragmentActivity fragmentActivity = getActivity();
    	// getActivity returns null once the fragment is detached, so the parent fragment's
    	// activity is used instead.
    	if (fragmentActivity == null && getParentFragment() != null) {
    		fragmentActivity = getParentFragment().getActivity();
    	}

        if (commentViewController != null) {
            commentViewController.handleCommentResult(fragmentActivity, requestCode, response);
        }

    	switch (requestCode) {
        case 4:
    	case 5:
            reloadData();
            break;
        case 7:
        case 8:
        	// itemId is the comment id and is cast to String in requestReplies.
        	requestReplies(itemId, DetailConstants.ReplyListRequestType.ADD);
        	break;
        case 9:
        	requestReplies(itemId, DetailConstants.ReplyListRequestType.EDIT);
            break;
    	}
    }

    @Override
    public final void onRequestError(int requestCode) {
        if (commentViewController != null) {
            commentViewController.handleCommentError(getActivity(), requestCode);
        }
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        initList();
        listInitialized = true;
        ExListLayoutManager layoutManager = (ExListLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
        	// Lets the layout manager report scroll events to this fragment.
        	layoutManager.scrollListener = this;
        }

        // On the first onViewCreated this field is null and the block below builds everything. If
        // the view is recreated while the instance survives, this branch gives the new list a
        // fresh comment controller, and the next block is skipped because commentRequest is
        // already set.
        BaseRequestController controller = this.liveDrawingController;
        if (controller != null) {
            setRequestController(new CommentListController(controller.getContext(),
            		Url.withAppendedId(LiveDrawing.PAGE_COMMENT_URL, controller.getId())));
        }

        if (commentRequest == null && getLiveDrawingPageItem() != null) {
            liveDrawingController = new LiveDrawingController(getActivity(), getLiveDrawingPageItem().getId());
            commentRequest = new CommentListController(liveDrawingController.getContext(),
                    Url.withAppendedId(LiveDrawing.PAGE_COMMENT_URL, liveDrawingController.getId()));

            setRequestController(commentRequest);
            // The live-drawing and reply controllers each get their own dispatcher that reports to
            // this fragment.
            liveDrawingController.setRequestListener(new CallbackDispatcher(this, 26));

            replyController = new ReplyController(getActivity(), getLiveDrawingPageItem().getId(), ReplyItem.LinkType.LVD);
            replyController.setRequestListener(new CallbackDispatcher(this, 26));

            // Combines both controllers; LiveDrawingCommentActionListener uses it to load more
            // replies.
            replyManager = new ReplyManager(liveDrawingController, replyController);
        }

        if (commentViewController != null) {
            ColoringCommentAdapter adapter = new ColoringCommentAdapter(getActivity(), this, 1);
            adapter.actionListener = new LiveDrawingCommentActionListener(this);
            commentViewController.attachAdapter(getActivity(), recyclerView, adapter);
            // Also stored in the inherited field so the shared list code works on the same
            // adapter.
            this.adapter = adapter;
        }

        setEmptyMessage(R.string.empty_comments_title);

        registerArtistDataObserver();

        // The null guards keep a second onViewCreated from registering a second observer.
        if(accountDataObserver == null) {
            accountDataObserver = new AccountDataObserver() {
                @Override
                public void notifyAccountInfoAdded() {
                    if (commentViewController != null) {
                        commentViewController.refresh();
                    }
                }
            };

            ObserverHub.getInstance()
                    .registry
                    .register(accountDataObserver);
        }

        if(pageDataObserver == null) {
            pageDataObserver = new LiveDrawingPageDataObserver() {
                @Override
                public void onLiveDrawingPageUpdate(LiveDrawingPageItem liveDrawingPageItem) {
                }
            };

            ObserverHub.getInstance()
                    .registry
                    .register(pageDataObserver);
        }
    }

    /**
     * Does nothing unless the reply manager, view controller and id are all present. The id must
     * be a String, and the observable wraps the action listener, so subscribing to it reloads the
     * list.
     */
    public final void requestReplies(Object targetCommentId, DetailConstants.ReplyListRequestType requestType) {
        if (replyManager != null && commentViewController != null && targetCommentId != null) {
            replyManager.requestReplies((String) targetCommentId, commentRequest, commentViewController.getCommentAdapter(), -1, requestType,
                    new io.reactivex.internal.operators.observable.CreateObservable(new LiveDrawingCommentActionListener(this)));
        }
    }

    @Override
    public final void registerArtistDataObserver() {
        if (artistDataObserver == null) {
            artistDataObserver = new ArtistDataObserver() {
                @Override
                public void onArtistUpdated(ArtistItem artistItem) {
                    // Re-requests the comment list so entries reflect the updated artist.
                    commentRequest.request();
                }

                @Override
                public void onArtistFollowUpdated(String artistId) {
                    // A follow change alters the following-artist candidates, so mention data is
                    // reloaded.
                    reloadMentionData();
                }
            };

            ObserverHub.getInstance()
                    .registry
                    .register(artistDataObserver);
        }
    }
}

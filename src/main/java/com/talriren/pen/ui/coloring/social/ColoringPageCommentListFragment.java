/*
 * Shows and edits the comments of one coloring page. onCreateView inflates the comment section,
 * wraps it in a CommentSectionController and embeds a recycler list. onViewCreated wires the
 * layout manager, the request controllers, the adapter and the observers. Request callbacks then
 * use the result code to reload the list or submit a reply, and always forward the result to the
 * comment view. onDestroy releases the view, clears pending reply requests and unregisters the
 * account and page observers.
 */
package com.talriren.pen.ui.coloring.social;

import android.os.Bundle;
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
import com.talriren.pen.controller.ColoringPageController;
import com.talriren.pen.controller.CommentListRequest;
import com.talriren.pen.controller.ReplyController;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ColoringPageDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.model.content.coloring.Coloring;
import com.talriren.pen.ui.artwork.social.CommentSectionController;
import com.talriren.pen.ui.artwork.social.ReplyManager;
import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import com.talriren.pen.winset.WinsetMentionEditText;

import app.account.ResultCallback;
import app.callback.CallbackDispatcher;
import app.databinding.CommentBinding;
import app.drawing.layers.CommentListAdapter;
import app.network.TaggedHolder;
import app.prefs.PenLog;
import app.task.ServerResponse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

public class ColoringPageCommentListFragment extends AbstractCommentListFragment {
    /**
     * Built once in onViewCreated, together with replyController, and combined with it in the
     * ReplyManager that submitReply uses.
     */
    public ColoringPageController pageController;
    /**
     * Set only when onCreateView resolves a page; while it is null, attachMentionEditor loads
     * nothing.
     */
    public ColoringPageItem coloringPageItem2;
    public ReplyController replyController;
    public ColoringPageDataObserver coloringPageObserver;
    public AccountDataObserver accountObserver;
    /**
     * Tag 4 routes flag reason choices back here; onDialogsRestored reattaches it to a restored
     * dialog.
     */
    public final CallbackDispatcher flagReasonListener = new CallbackDispatcher(this, 4);

    @Override
    public final void onRequestComplete(int code, Object item, ServerResponse result) {

        FragmentActivity activity = getActivity();

        // When this fragment is detached, the parent fragment's activity is used instead, so
        // handleCommentResult can still get an activity; it may still be null.
        if (activity == null) {
            if ((getParentFragment() != null) && (getParentFragment().getActivity() != null)) {
                activity = getParentFragment().getActivity();
            }
        }

        // Codes 4 and 5 reload the list, 7 and 8 submit an added reply, and 9 submits an edited
        // one. Any other code is only forwarded to commentView.
        if ((code == 4) || (code == 5)) {
            reloadData();
        } else if ((code == 7) || (code == 8)) {
            submitReply(item, DetailConstants.ReplyListRequestType.ADD);
        } else if (code == 9) {
            submitReply(item, DetailConstants.ReplyListRequestType.EDIT);
        }

        if (commentView != null) {
            commentView.handleCommentResult(activity, code, result);
        }
    }

    @Override
    public final void onRequestError(int optionId) {
        if (commentView != null) {
            commentView.handleCommentError(getActivity(), optionId);
        }
    }

    @Override
    public final void registerArtistDataObserver() {
        // The null check makes registration happen once, although onViewCreated calls this again
        // each time the view is created.
        if (artistDataObserver == null) {
            artistDataObserver = new ColoringPageCommentListRecyclerFragment$4(this);
            ObserverHub.getInstance().registry.register(artistDataObserver);
        }
    }

    @Override
    public final void onDialogsRestored() {
        FlagCommentReasonChooserAlertDialogFragment flagDialogFragment = (FlagCommentReasonChooserAlertDialogFragment) fragmentManager.findFragmentByTag(FlagCommentReasonChooserAlertDialogFragment.class.getName());
        // The listener is reattached only when the fragment found under the dialog class name is
        // showing as a dialog.
        if ((flagDialogFragment != null) && (flagDialogFragment.getShowsDialog())) {
            flagDialogFragment.callback = flagReasonListener;
        }
    }

    @Override
    public final void attachMentionEditor(WinsetMentionEditText mentionEditText) {
        if (coloringPageItem2 != null) {
            // Loads mention candidates for this page; ResultCallback tag 5 carries the loader and
            // the edit text back to this fragment.
            ArtistSimpleItemLoader loader = FollowLoader.newColoringCommentLoader(getContext(), coloringPageItem2.getId());
            loader.setRequestListener(new ResultCallback(this, 5, loader, mentionEditText));
            loader.request();
        }
    }

    public final void submitReply(Object item, DetailConstants.ReplyListRequestType type) {
        // This does nothing until onViewCreated has created commentListener and onCreateView has
        // created commentView; item must be a String, or the cast throws.
        if ((commentListener != null) && (commentView != null) && (item != null)) {
            String replyText = (String) item;
            commentListener.requestReplies(replyText, commentRequest, commentView.getCommentAdapter(), -1, type,
                    new io.reactivex.internal.operators.observable.CreateObservable(new CommentListCallbacks(this)));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        CommentBinding commentBinding =
                (CommentBinding) DataBindingUtil.inflate(inflater, R.layout.detail_comment, container, false);

        fragmentManager = getSupportFragmentManagerOrNull();
        pendingRefresh = false;

        ColoringPageItem item = getColoringPageItem();

        commentView = new CommentSectionController(getContext(), commentBinding);
        commentView.showComment((AppCompatActivity) getActivity(), item, CommentView.Type.COLORING);

        // Tag 14 matches the dispatchers that onViewCreated gives the page and reply controllers.
        commentView.pendingState = new TaggedHolder(this, 14);

        // A missing page is only logged. The view is still built, and coloringPageItem2 keeps its
        // earlier value, which is null on first creation.
        if (item == null) {
            PenLog.logError(FRAGMENT_CLASS_NAME, PLog.LogCategory.UI, "ColoringPage must not be null!!!");
            PenLog.logError(FRAGMENT_CLASS_NAME, PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));
        } else {
            coloringPageItem2 = item;
        }

        View listView = inflater.inflate(R.layout.layout_list_recycler_view, container, false);
        // The recycler layout goes inside the comment container, and the binding's root is
        // returned as the fragment view.
        commentView.binding.commentContainer.addView(listView);

        return commentBinding.c;
    }

    @Override
    public final void onDestroy() {
        if (commentView != null) {
            commentView.release();
        }

        if (commentListener != null) {
            commentListener.clearPendingRequests();
        }

        // Only the two observers created in onViewCreated are unregistered in this method.
        ObserverHub.getInstance().registry.unregister(accountObserver);
        ObserverHub.getInstance().registry.unregister(coloringPageObserver);

        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupList must run before the layout manager is read, so that the cast sees the
        // installed ExListLayoutManager.
        setupList();

        listReady = true;

        ExListLayoutManager layoutManager = (ExListLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollListener = this;
        }

        Url commentUrl = Url.withAppendedId(Coloring.PAGE_COMMENT_URL, commentController.getId());
        // This assignment does not set commentRequest, so the block below still runs whenever
        // commentRequest was null on entry.
        setRequestController(new CommentListRequest(commentController.getContext(), commentUrl, "commentList"));

        // Assigning commentRequest makes this setup run only once per fragment instance, even when
        // the view is recreated. Both controllers report through tag 14, and ReplyManager combines
        // them for submitReply.
        if ((commentRequest == null) && (getColoringPageItem() != null)) {
            pageController = new ColoringPageController(getActivity(), getColoringPageItem().getId());
            Url pageCommentUrl = Url.withAppendedId(Coloring.PAGE_COMMENT_URL, pageController.getId());
            setRequestController(commentRequest = new CommentListRequest(pageController.getContext(), pageCommentUrl, "commentList"));
            pageController.setRequestListener(new CallbackDispatcher(this, 14));
            replyController = new ReplyController(getActivity(), getColoringPageItem().getId(), ReplyItem.LinkType.CLR);
            replyController.setRequestListener(new CallbackDispatcher(this, 14));
            commentListener = new ReplyManager(pageController, replyController);
        }

        if (commentView != null) {
            // The adapter is created and attached only when onCreateView produced commentView; its
            // action callbacks go through CommentListCallbacks.
            CommentListAdapter commentAdapter = new ColoringCommentAdapter(getActivity(), this, 0);
            commentAdapter.actionListener = new CommentListCallbacks(this);
            commentView.attachAdapter(getActivity(), recyclerView, commentAdapter);
            adapter = commentAdapter;
        }

        setEmptyMessage(R.string.empty_comments_title);

        registerArtistDataObserver();
        // Like registerArtistDataObserver, the null checks keep a recreated view from registering
        // a second account or page observer.
        if (accountObserver == null) {
            accountObserver = new ColoringPageCommentListRecyclerFragment$5(this);
            ObserverHub.getInstance().registry.register(accountObserver);
        }

        if (coloringPageObserver == null) {
            coloringPageObserver = new ColoringPageCommentListRecyclerFragment$6(this);
            ObserverHub.getInstance().registry.register(coloringPageObserver);
        }
    }
}

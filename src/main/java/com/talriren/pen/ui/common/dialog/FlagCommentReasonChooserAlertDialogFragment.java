/*
 * Lets the user pick a reason from a list and submit a flag report for a comment, reply, fanbook
 * entry or live drawing comment. newInstance stores the flag type and item in the arguments.
 * prepareDialog restores them from saved state or the arguments and builds the reason adapter
 * through loadReasons. createBuilder wraps that adapter in a list with a header, and
 * onPositiveClick sends the request through a CommentActionController. The adapter, list view,
 * code array and callback are fields inherited from SingleChoiceDialogFragment.
 */
package com.talriren.pen.ui.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CommentActionController;
import com.talriren.pen.controller.ReasonRequest;
import com.talriren.pen.controller.ReportRequest;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.model.content.artist.Fanbook;
import com.talriren.pen.model.content.artwork.Comment;
import com.talriren.pen.model.content.artwork.Reply;
import com.talriren.pen.winset.WinsetDialogBuilder;

import app.callback.CallbackDispatcher;
import androidx.fragment.app.FragmentActivity;
import app.prefs.NetworkUtils;

/**
 * The alert dialog for choosing a reason to flag a comment.
 *
 */
public class FlagCommentReasonChooserAlertDialogFragment extends SingleChoiceDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public FLAG_TYPE flagType;
    public CommentItem commentItem;

    public enum FLAG_TYPE {
        FLAG_COMMENT,
        FLAG_FANBOOK,
        FLAG_LIVE_DRAWING_COMMENT
    }

    public static FlagCommentReasonChooserAlertDialogFragment newInstance(FLAG_TYPE flagType, CommentItem commentItem, CallbackDispatcher callback) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("type", flagType);
        bundle.putParcelable("item", commentItem);

        FlagCommentReasonChooserAlertDialogFragment f = new FlagCommentReasonChooserAlertDialogFragment();
        f.setArguments(bundle);

        // The callback is kept only in a field, not in the arguments bundle.
        f.callback = callback;

        return f;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("type", flagType);
        outState.putParcelable("item", commentItem);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        // After recreation the adapter is rebuilt, and its selection is restored from the saved
        // selected_position entry.
        if (savedInstanceState != null) {
            flagType = (FLAG_TYPE) savedInstanceState.getSerializable("type");
            commentItem = savedInstanceState.getParcelable("item");
            loadReasons();
            adapter.setSelectedPosition(savedInstanceState.getInt("selected_position"));
        } else if (adapter == null) {
            if (getArguments() != null) {
                flagType = (FLAG_TYPE) getArguments().getSerializable("type");
                commentItem = getArguments().getParcelable("item");
            }
            loadReasons();
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        final WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.artwork_detail_comment_flag_comment);

        builder.setPositiveButton(R.string.dialog_submit, this);
        builder.setNegativeButton(R.string.dialog_cancel, this);

        View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.flag_dialog, null);
        listView = (ListView) alertView.findViewById(R.id.flag_list);
        // Uses the adapter that loadReasons built in prepareDialog.
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);
        View positiveHeader = LayoutInflater.from(getContext()).inflate(R.layout.flag_dialog_list_header, null);

        String title = getString(R.string.reason_of_flag_title_content_1) + " " + getString(R.string.reason_of_flag_title_content_2);

        ((TextView) positiveHeader.findViewById(R.id.topMessage)).setText(title);
        // The header becomes position 0 of the ListView, so item click positions run one ahead of
        // the adapter's indices.
        listView.addHeaderView(positiveHeader);
        builder.setView(alertView);

        return builder;
    }

    @Override
    public final void onPositiveClick() {
        if (NetworkUtils.isNetworkConnected()) {
            // Submitting without a selected reason does nothing.
            if (adapter.getSelectedPosition() == ListView.INVALID_POSITION) return;
            if (getSelectedIndex() != ListView.INVALID_POSITION && commentItem != null) {
                org.slf4j.helpers.c_2.U0(getActivity(), true);

                // The controller is created with the comment id in every case, including the
                // fanbook case that posts to an activity id URL.
                BaseRequestController controller = new CommentActionController(getActivity(), commentItem.getId());
                controller.setRequestListener(new CallbackDispatcher(this, 23));

                // Replies are checked before flagType, so a reply always goes to the reply flag
                // URL whatever its flag type. It carries the parent activity id as well as the
                // reason index.
                if (commentItem.isReply()) {
                    String commentId = commentItem.getId();
                    int flagReasonIndex = getSelectedIndex();
                    String flaggedReasonActivityId = ((ReplyItem) commentItem).getParentActivityId();

                    ReportRequest request = new ReportRequest(flagReasonIndex, flaggedReasonActivityId, 1);

                    controller.startInsert(1, null,
                            Url.appendParameters(Url.withAppendedId(Reply.getFlagUrl(), commentId)), request);
                } else {
                    // Each type builds a ReasonRequest from the selected index and posts it to its
                    // own flag URL.
                    switch (flagType) {
                        case FLAG_COMMENT:
                            String commentId = commentItem.getId();
                            int flagReasonIndex = getSelectedIndex();
                            ReasonRequest request = new ReasonRequest(flagReasonIndex, 3);

                            controller.startInsert(1, null, Url.withAppendedId(Comment.FLAG_URL, commentId), request);
                            break;
                        case FLAG_FANBOOK:
                            // Fanbook flags are addressed by the item's activity id rather than
                            // its comment id.
                            String activityId = commentItem.getActivityId();
                            int index = getSelectedIndex();
                            ReasonRequest reasonRequest = new ReasonRequest(index, 4);
                            controller.startInsert(1, null, Url.withAppendedId(Fanbook.FLAG_URL, activityId), reasonRequest);
                            break;
                        case FLAG_LIVE_DRAWING_COMMENT:
                            String liveDrawingCommentId = commentItem.getId();
                            int liveDrawingFlagReasonIndex = getSelectedIndex();
                            ReasonRequest liveDrawingRequest = new ReasonRequest(liveDrawingFlagReasonIndex, 2);

                            // Live drawing comments share the comment flag URL and are told apart
                            // by the type=livedrawing query parameter.
                            controller.startInsert(1, null,
                                    Url.appendParameters(Url.withAppendedId(Comment.FLAG_URL, liveDrawingCommentId),
                                            new Url.Parameter("type", "livedrawing")),
                                    liveDrawingRequest);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // Without a connection no request is built; only the network error toast is shown.
            NetworkUtils.showNetworkErrorToast();
        }
    }

    /**
     * Builds a fresh adapter with the reason labels and loads the matching code array into
     * positionMap. It returns early, leaving both as they were, when no activity is attached.
     */
    public final void loadReasons() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        positionMap = activity.getResources().getIntArray(R.array.reason_of_comment_flag_code);
        adapter = new ChoiceListAdapter(activity, ListView.CHOICE_MODE_NONE);
        adapter.addAll(activity.getResources().getStringArray(R.array.reason_of_comment_flag));
    }
}

/*
 * Confirms the deletion of one comment and, on the positive button, starts the delete request
 * through a comment action controller. The comment and a numeric type are placed in the arguments
 * by newInstance and saved with the instance state. prepareDialog reads them back, and
 * onCreateDialog calls it before building the dialog.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.controller.CommentActionController;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.callback.CallbackDispatcher;

public class CommentDeleteDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final int DEFAULT_TYPE2 = 0;
    public CommentItem comment;
    public CommentDeleteListener listener;
    public int type;

    /**
     * type2 is passed unchanged to deleteComment along with the comment.
     */
    public static CommentDeleteDialogFragment newInstance(int type2, CommentItem item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("comment_item", item);
        bundle.putInt("type", type2);
        CommentDeleteDialogFragment fragment = new CommentDeleteDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setMessage(getActivity().getString(R.string.dialog_delete_comment_confirmation_14));
        builder.setPositiveButton(R.string.delete, this).setNegativeButton(R.string.dialog_cancel, this);
        return builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button does anything here, and only when a comment has been loaded.
        if (which == -1 && this.comment != null) {
            org.slf4j.helpers.c_2.U0(getActivity(), true);
            // The controller is keyed by the comment's id and reports back through a dispatcher
            // tied to this fragment with code 20.
            CommentActionController actionController = new CommentActionController(getActivity(), this.comment.getId());
            actionController.setRequestListener(new CallbackDispatcher(this, 20));
            actionController.deleteComment(this.comment, this.type);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        prepareDialog(savedInstanceState);
        this.dialog = createBuilder().create();
        // Touches outside the dialog do not cancel it.
        this.dialog.setCanceledOnTouchOutside(false);
        return this.dialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("comment_item", this.comment);
        outState.putInt("type", this.type);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, and type is read from whichever bundle
        // supplied the comment.
        Bundle bundle = savedInstanceState;
        if (savedInstanceState != null) {
            this.comment = (CommentItem) savedInstanceState.getParcelable("comment_item");
        } else {
            if (getArguments() == null) {
                // With neither bundle, the comment stays null, so the delete action does nothing.
                return;
            }
            this.comment = (CommentItem) getArguments().getParcelable("comment_item");
            bundle = getArguments();
        }
        this.type = bundle.getInt("type");
    }

    @Override
    public final int getSelectedButton() {
        // Returns -1, the value of DialogInterface.BUTTON_POSITIVE.
        return -1;
    }
}

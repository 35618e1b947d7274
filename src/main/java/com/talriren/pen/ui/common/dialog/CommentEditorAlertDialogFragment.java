/*
 * Builds the editor in order. prepareDialog reads the comment, id and type from the arguments, and
 * any unsent edit from the saved state. createBuilder puts the field on screen with that text.
 * onStart then runs the watcher once so the OK button fits the starting text. Only the edit in
 * progress is saved; the original text is always read again from the arguments.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;

/**
 * Edits a posted comment. The field starts with the comment's text; OK is enabled only while the
 * text differs from it and is not blank, and hands the comment and the field to listener, which
 * sends the change. id is the artwork or artist the comment belongs to.
 */
public class CommentEditorAlertDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final int NO_VALUE = 0;

    public enum CommentType {
        ARTWORK,
        FANBOOK
    }

    public CommentEditListener listener;
    public CommentItem commentItem;
    public String id;
    public CommentType commentType;
    /**
     * Starts empty, so a comment with null text opens in an empty field.
     */
    public CharSequence text = "";
    /**
     * Set only from saved state. When present it takes the place of text in createBuilder.
     */
    public String editedText;
    public WinsetEditTextLayout editLayout;
    /**
     * One watcher is created per fragment, holds this fragment, and is attached to each field
     * createBuilder makes.
     */
    public final CommentTextWatcher textWatcher = new CommentTextWatcher(this, 6);

    /**
     * listener is not stored in the bundle, so it must be set on the instance. After recreation it
     * is null until it is set again.
     */
    public static CommentEditorAlertDialogFragment newInstance(CommentItem commentItem, String id, CommentType type) {
        Bundle args = new Bundle();
        args.putParcelable("comment_item", commentItem);
        args.putString("id", id);
        args.putSerializable("comment_type", type);
        CommentEditorAlertDialogFragment fragment = new CommentEditorAlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            this.commentItem = args.getParcelable("comment_item");
            this.id = args.getString("id");
            this.commentType = (CommentType) args.getSerializable("comment_type");
        }
        // A missing comment or null text leaves text as "".
        if (this.commentItem != null && this.commentItem.getText() != null) {
            this.text = this.commentItem.getText();
        }
        if (savedInstanceState != null) {
            this.editedText = savedInstanceState.getString("edited_text");
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.artwork_detail_option_edit);
        this.editLayout = new WinsetEditTextLayout(getActivity(), null);
        this.editLayout.setMaxLength(getResources().getInteger(R.integer.comment_max_length), true);
        this.editLayout.setHintText(R.string.artwork_detail_comments_hint);
        // Example: the user types "hello!" and then rotates the screen. editedText is "hello!",
        // and the field reopens with it instead of the comment's own text.
        this.editLayout.setText(this.editedText != null ? this.editedText : this.text);
        this.editLayout.setTextWatcher(this.textWatcher);
        builder.setView(this.editLayout);
        builder.setPositiveButton(R.string.dialog_ok, this)
                .setNegativeButton(R.string.dialog_cancel, this);
        return builder;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Applies the OK rule to the text the field starts with.
        this.textWatcher.onTextChanged(this.editLayout.getText(), 0, 0, 0);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // editLayout is still null if the state is saved before createBuilder has run. In that
        // case nothing is saved.
        if (this.editLayout != null) {
            outState.putString("edited_text", this.editLayout.getText().toString());
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && this.listener != null) {
            // The listener gets the layout itself, not a copy of the text, so it reads the final
            // text from the field.
            this.listener.onCommentEdit(this.commentItem, this.editLayout);
        }
    }
}

/*
 * Shows a dialog with a single-line name field, filled in from originalName, plus duplicate and
 * cancel buttons. onCreateDialog calls createBuilder to build the field, so originalName must be
 * set before the dialog is created. Either button passes its index and the typed text to listener,
 * which decides what happens. The typed text is kept across recreation through the "dialog_text"
 * bundle entry, and onStart enables the positive button only when the text is not blank after
 * trimming.
 */
package app.brush.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.brush.actions.BrushActionCallback;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.privivik.pen.R;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;

public class DuplicateBrushDialog
        extends WinsetDialogFragment
        implements DialogInterface.OnClickListener {

    public static final int DEFAULT_ACTION = 0;

    /**
     * Given to the name field in createBuilder; it is built with this dialog and the code 8.
     */
    public final CommentTextWatcher textWatcher = new CommentTextWatcher(this, 8);
    /**
     * Receives every button click together with the typed name; while it is null, clicks are
     * ignored.
     */
    public BrushActionCallback listener;
    public WinsetEditTextLayout nameEditText;
    public String originalName;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The field exists only after createBuilder has run, so the text is restored only when the
        // field is there; the text comes from the key that onSaveInstanceState writes.
        if (bundle != null && this.nameEditText != null) {
            this.nameEditText.setText(bundle.getString("dialog_text"));
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.listener != null) {
            // Both buttons are registered with this handler, so i carries the button index and the
            // listener tells the two buttons apart.
            this.listener.onNameEntered(i, this.nameEditText.getText().toString());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        showKeyboard();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        WinsetDialogBuilder createBuilder = createBuilder();
        this.dialog = createBuilder.create();
        // getWindow can return null, so the soft-input mode is set only when a window exists.
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setSoftInputMode(5);
        }
        return this.dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
        showKeyboard();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null && this.nameEditText != null && this.nameEditText.getText() != null) {
            bundle.putString("dialog_text", this.nameEditText.getText().toString());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.positiveButton != null) {
            this.positiveButton.setEnabled(false);
            // Trimming keeps blank names out: "   " trims to length 0 and leaves the button
            // disabled, while "Pen 2" enables it.
            if (this.nameEditText != null && this.nameEditText.getText().toString().trim().length() > 0) {
                this.positiveButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(getActivity());
        winsetDialogBuilder.setTitle(R.string.duplicate_brush);
        winsetDialogBuilder.setPositiveButton(R.string.duplicate, this).setNegativeButton(R.string.dialog_cancel, this);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.enter_brush_name, null);
        this.nameEditText = (WinsetEditTextLayout) inflate.findViewById(R.id.enter_name_edittext);
        this.nameEditText.setHintText(R.string.enter_name);
        this.nameEditText.setMaxLength(64, false);
        // Unlike the rename dialog, this one turns off emoticon input.
        this.nameEditText.disableEmoticonInput();
        this.nameEditText.setText(this.originalName);
        this.nameEditText.setTextWatcher(this.textWatcher);
        this.nameEditText.getEditText().setSingleLine(true);
        winsetDialogBuilder.setView(inflate);
        // Dismiss and cancel events are also sent to this fragment.
        winsetDialogBuilder.setOnDismissListener(this);
        winsetDialogBuilder.setOnCancelListener(this);
        return winsetDialogBuilder;
    }

    public final void showKeyboard() {
        // Nothing happens while the dialog is hidden; focus moves to the edit text before the
        // runnable is posted, and the runnable runs after 1000 ms.
        if (isDialogShowing()) {
            this.nameEditText.getEditText().requestFocus();
            this.nameEditText.postDelayed(new DispatchRunnable(this, 28), 1000);
        }
    }
}

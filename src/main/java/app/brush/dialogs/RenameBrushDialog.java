/*
 * Shows a rename dialog whose single-line field starts with originalName. Its OK button is enabled
 * only for a non-blank name that differs from originalName. onCreateDialog calls createBuilder to
 * build the field, and a click on either button sends the button index and the typed text to
 * listener. The typed text and originalName are saved under two bundle keys and read back in
 * onActivityCreated and prepareDialog. onPause keeps the trimmed text in editedName so that
 * onStart can check it when the dialog comes back.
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

public class RenameBrushDialog
        extends WinsetDialogFragment
        implements DialogInterface.OnClickListener {

    public static final int DEFAULT_ACTION = 0;

    /**
     * Holds the trimmed text taken in onPause, or the text read from the bundle in prepareDialog;
     * onStart uses it and sets it back to null once it has enabled the button.
     */
    public String editedName;
    public WinsetEditTextLayout nameEditText;
    /**
     * The starting name placed in the field and compared with the typed name; it is also saved so
     * that it survives recreation.
     */
    public String originalName;
    public final CommentTextWatcher textWatcher = new CommentTextWatcher(this, 9);
    public BrushActionCallback listener;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (bundle != null && this.nameEditText != null) {
            this.nameEditText.setText(bundle.getString("edited_brush_name"));
            // originalName is restored as well, because onStart compares the typed name with it.
            this.originalName = bundle.getString("current_brush_name");
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.listener != null) {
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
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setSoftInputMode(5);
        }
        return this.dialog;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The text is trimmed here, so a later comparison in onStart sees "Ink" for " Ink ".
        this.editedName = this.nameEditText.getText().toString().trim();
    }

    @Override
    public final void onResume() {
        super.onResume();
        showKeyboard();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The text is saved untrimmed; onActivityCreated reads both keys back, and prepareDialog
        // also reads the edited one.
        bundle.putString("edited_brush_name", this.nameEditText.getText().toString());
        bundle.putString("current_brush_name", this.originalName);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.positiveButton != null) {
            this.positiveButton.setEnabled(false);
            // Enables the button from the value kept by onPause or the bundle when that value is
            // non-empty and differs from originalName, then clears it so it counts only once.
            if (!(this.editedName == null || this.editedName.length() <= 0 || this.originalName.equals(this.editedName))) {
                this.positiveButton.setEnabled(true);
                this.editedName = null;
            }
            if (!(this.nameEditText == null || this.originalName == null)) {
                // When the field and originalName both exist, this check sets the final state:
                // with originalName "Ink", " Ink " trims to "Ink" and disables the button, while
                // "Ink 2" enables it.
                this.positiveButton.setEnabled(this.nameEditText.getText().toString().trim().length() > 0 && !this.originalName.equals(this.nameEditText.getText().toString().trim()));
            }
        }
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
        if (bundle != null) {
            this.editedName = bundle.getString("edited_brush_name");
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(getActivity());
        winsetDialogBuilder.setTitle(R.string.rename_brush);
        winsetDialogBuilder.setPositiveButton(R.string.dialog_ok, this).setNegativeButton(R.string.dialog_cancel, this);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.enter_brush_name, null);
        this.nameEditText = (WinsetEditTextLayout) inflate.findViewById(R.id.enter_name_edittext);
        this.nameEditText.setHintText(R.string.enter_name);
        this.nameEditText.setMaxLength(64, false);
        this.nameEditText.setText(this.originalName);
        this.nameEditText.setTextWatcher(this.textWatcher);
        this.nameEditText.getEditText().setSingleLine(true);
        winsetDialogBuilder.setView(inflate);
        winsetDialogBuilder.setOnDismissListener(this);
        winsetDialogBuilder.setOnCancelListener(this);
        return winsetDialogBuilder;
    }

    public final void showKeyboard() {
        // Runs only while the dialog is showing; focus moves to the edit text before the runnable
        // is posted with a 1000 ms delay.
        if (isDialogShowing()) {
            this.nameEditText.getEditText().requestFocus();
            this.nameEditText.postDelayed(new DispatchRunnable(this, 29), 1000);
        }
    }
}

/*
 * Shows a modal dialog for renaming one color palette. prepareDialog reads the palette item from
 * the saved bundle or the fragment arguments. After recreation it also reads the in-progress name
 * and the keyboard flag. createBuilder then inflates a single-line name field, prefilled with that
 * edited name or the palette's current name. onStart enables OK only for a saved name that is
 * non-blank and differs from the palette's name, and pressing OK hands the palette id and the
 * field text to paletteEditor.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.privivik.pen.R;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PaletteEventListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;


public class ColorPaletteNameDialog extends WinsetDialogFragment implements DialogInterface.OnClickListener, SearchManager.OnDismissListener {
    public static final int DEFAULT_CODE = 0;
    public BaseActivity baseActivity;
    public WinsetEditTextLayout nameLayout;
    public String editedName;
    public PaletteEventListener paletteEditor;
    public ColorPaletteItem paletteItem;
    /**
     * Restored from the bundle after recreation; onResume shows the keyboard when true and hides
     * it when false, and the default true shows it on first display.
     */
    public boolean softKeyboardOn = true;
    public final CommentTextWatcher nameWatcher = new CommentTextWatcher(this, 5);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object across configuration changes, so fields not written to the
        // bundle, such as paletteEditor, keep their values.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before createBuilder, which reads baseActivity, editedName and paletteItem to
        // fill the field.
        prepareDialog(savedInstanceState);
        dialog = createBuilder().create();
        // Neither the back key nor a touch outside closes the dialog, so it ends only through its
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        if (nameLayout.getText() != null) {
            nameLayout.getEditText().setSelection(nameLayout.getText().length());
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A trimmed copy, which onStart compares with the palette's name; onClick later sends the
        // untrimmed field text instead.
        editedName = nameLayout.getText().toString().trim();
    }

    @Override
    public void onResume() {
        if (softKeyboardOn) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The raw field text is saved, so prepareDialog can restore it into editedName and
        // createBuilder can put it back in the field.
        outState.putString("edited_color_palette_name", nameLayout.getText().toString());
        outState.putBoolean("soft_keyboard_state", softKeyboardOn);
        outState.putParcelable("color_palette_item", paletteItem);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (positiveButton != null) {
            positiveButton.setEnabled(false);

            // editedName is null on first show, so the button stays disabled; with palette name
            // "Warm", a saved "Warm" or "  " leaves it disabled and "Warm 2" enables it.
            if (editedName != null && editedName.trim().length() > 0) {
                if (!editedName.equals(paletteItem.getName())) {
                    positiveButton.setEnabled(true);
                }
            }

            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // Hides the keyboard that onStart forced visible, once the dialog goes away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * The no-argument callback from SearchManager.OnDismissListener does nothing; dismissal is
     * handled in onDismiss(DialogInterface).
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The negative button falls through with no action; only OK reports the name, keyed by
            // the palette id so the listener knows which palette to rename.
            editedName = nameLayout.getText().toString();
            paletteEditor.onNameEdited(paletteItem.getPaletteId(), editedName);
        }

    }

    @Override
    public void prepareDialog(Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        Bundle argument;
        // Saved state wins over arguments, because onSaveInstanceState also writes the palette
        // item; with neither present, paletteItem and editedName keep their current values.
        if (savedInstanceState != null) {
            editedName = savedInstanceState.getString("edited_color_palette_name");
            softKeyboardOn = savedInstanceState.getBoolean("soft_keyboard_state");
            argument = savedInstanceState;
        } else if (this.getArguments() != null) {
            argument = this.getArguments();
        } else {
            return;
        }

        paletteItem = (ColorPaletteItem) argument.getParcelable("color_palette_item");
    }

    @Override
    public WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(baseActivity);
        builder.setTitle(R.string.edit_palette_name);
        builder.setPositiveButton(R.string.dialog_ok, this).setNegativeButton(R.string.dialog_cancel, this);

        View nameView = null;

        if (getActivity() != null) {
            // Inflated only while attached to an activity; otherwise nameView stays null and
            // nameLayout is not assigned. The content view is passed only for layout parameters.
            nameView = LayoutInflater.from(baseActivity).inflate(R.layout.color_palette_creator,
                    DrawingViewUtils.getContentView(getActivity()), false);

            nameLayout = nameView.findViewById(R.id.new_palette_name);
            nameLayout.setHintText(R.string.untitled);
            nameLayout.setMaxLength(getResources().getInteger
                    (R.integer.color_palette_name_max_length), false);
            nameLayout.disableEmoticonInput();
            nameLayout.setTextWatcher(nameWatcher);
            nameLayout.getEditText().setMaxLines(1);
            nameLayout.getEditText().setEllipsize(TextUtils.TruncateAt.END);
            nameLayout.getEditText().setSingleLine(true);

            // A restored edited name takes priority over the palette's stored name, so a rotation
            // keeps what the user typed.
            if (editedName != null) {
                nameLayout.setText(editedName);
            } else {
                nameLayout.setText(paletteItem.getName());
            }


            // Places the cursor after the last character, so typing appends to the prefilled name
            // instead of inserting at the start.
            if (nameLayout.getText() != null) {
                nameLayout.getEditText().setSelection(nameLayout.getText().length());
            }


            nameLayout.getEditText().setOnEditorActionListener(new EditorActionHandler(this, 3));

            nameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, nameLayout, 4));
        }

        builder.setView(nameView);
        builder.setOnDismissListener(this);
        builder.setOnCancelListener(this);
        return builder;
    }
}

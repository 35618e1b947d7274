/*
 * Shows a dialog for naming a copy of a color palette and reports the chosen name to a
 * PaletteEventListener. prepareDialog takes the palette and any name in progress from saved state
 * or the arguments. createBuilder fills the field with that name or, if there is none, with the
 * palette's own name. onStart enables Duplicate only when the name is non-blank and differs from
 * the palette's name, and pressing Duplicate passes the palette and the field's text to
 * onDuplicate. The instance is retained, and the palette is written to saved state, so recreation
 * does not depend on the arguments.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PaletteEventListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;

import java.util.Objects;

import androidx.fragment.app.FragmentActivity;

public class DuplicatePaletteDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final int DEFAULT_INT = 0;
    public ColorPaletteItem colorPalette;
    public WinsetEditTextLayout newNameLayout;
    public String newPaletteName;
    public BaseActivity baseActivity;
    public PaletteEventListener paletteEventListener;
    public boolean softKeyboardVisible = true;
    public final CommentTextWatcher nameLengthWatcher = new CommentTextWatcher(this, 4);

    @Override
    public final void onClick(DialogInterface dialogInterface, int i_dialog) {
        switch (i_dialog) {
            case -2:
                raltatia.jvm.internal.m_2.v0(getActivity(), newNameLayout.getWindowToken());
                return;
            case -1:
                // The field's text is taken untrimmed. With no listener or no palette, the case
                // falls through to default and returns without reporting anything.
                this.newPaletteName = newNameLayout.getText().toString();
                if (!(this.paletteEventListener == null || this.colorPalette == null)) {
                    this.colorPalette.getOrder();
                    this.paletteEventListener.onDuplicate(this.colorPalette, this.newPaletteName);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps paletteEventListener, which is not saved in the bundle,
        // across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        prepareDialog(bundle);
        this.dialog = createBuilder().create();
        // Not cancelable, so the back key leaves the dialog open and only its buttons close it.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        return super.onCreateDialog(bundle);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // After dismissal, resets the window's soft input mode, replacing the mode set while the
        // dialog was showing.
        this.dialog.getWindow().setSoftInputMode(2);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Trimmed, so the blank check in onStart treats whitespace-only input as empty.
        this.newPaletteName = newNameLayout.getText().toString().trim();
    }

    @Override
    public final void onResume() {
        // The stored keyboard state picks the window's soft input mode before the fragment
        // resumes.
        if (this.softKeyboardVisible) {
            this.dialog.getWindow().setSoftInputMode(5);
        } else {
            this.dialog.getWindow().setSoftInputMode(2);
        }
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("edited_color_palette_name", newNameLayout.getText().toString());
        bundle.putBoolean("soft_keyboard_state", this.softKeyboardVisible);
        // The palette is saved too, because a recreated dialog reads only the bundle and ignores
        // the arguments.
        bundle.putParcelable("color_palette_item", this.colorPalette);
    }

    @Override
    public final void onStart() {
        super.onStart();
        View view = this.positiveButton;
        if (view != null) {
            // For a palette named "Warm", a stored name "Warm" or an unchanged field keeps
            // Duplicate disabled, while "Warm 2" in both enables it; colorPalette must already be
            // set here.
            view.setEnabled(false);
            String str = this.newPaletteName;
            if (!(str == null || str.trim().length() <= 0 || this.newPaletteName.equals(this.colorPalette.getName()) || newNameLayout.getEditText().getText().toString().equals(this.colorPalette.getName()))) {
                this.positiveButton.setEnabled(true);
            }
            this.dialog.getWindow().setSoftInputMode(5);
        }
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
        this.baseActivity = (BaseActivity) getActivity();
        // Saved state replaces the arguments entirely; with neither, colorPalette and
        // newPaletteName stay null.
        if (bundle != null) {
            this.newPaletteName = bundle.getString("edited_color_palette_name");
            this.softKeyboardVisible = bundle.getBoolean("soft_keyboard_state");
            this.colorPalette = (ColorPaletteItem) bundle.getParcelable("color_palette_item");
        } else if (getArguments() != null) {
            this.colorPalette = (ColorPaletteItem) getArguments().getParcelable("color_palette_item");
            this.newPaletteName = getArguments().getString("edited_color_palette_name");
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(this.baseActivity);
        winsetDialogBuilder.setTitle((int) R.string.duplicate_palette);
        winsetDialogBuilder.setPositiveButton((int) R.string.duplicate, (DialogInterface.OnClickListener) this).setNegativeButton((int) R.string.dialog_cancel, (DialogInterface.OnClickListener) this);
        LayoutInflater inflater = LayoutInflater.from(this.baseActivity);
        FragmentActivity activity = getActivity();
        // Fails at once with a NullPointerException when the fragment has no activity.
        Objects.requireNonNull(activity);
        View view = inflater.inflate(R.layout.color_palette_creator, DrawingViewUtils.getContentView(activity), false);
        this.newNameLayout = (WinsetEditTextLayout) view.findViewById(R.id.new_palette_name);
        this.newNameLayout.setMaxLength(getResources().getInteger(R.integer.color_palette_name_max_length), false);
        this.newNameLayout.disableEmoticonInput();
        this.newNameLayout.setTextWatcher(this.nameLengthWatcher);
        this.newNameLayout.getEditText().setMaxLines(1);
        this.newNameLayout.getEditText().setEllipsize(TextUtils.TruncateAt.END);
        this.newNameLayout.getEditText().setSingleLine(true);
        // A stored name wins over the palette's own name, so edits survive recreation.
        String str = this.newPaletteName;
        if (str != null) {
            this.newNameLayout.setText(str);
        } else {
            this.newNameLayout.setText(this.colorPalette.getName());
        }
        // Puts the cursor after the prefilled text.
        if (this.newNameLayout.getText() != null) {
            this.newNameLayout.getEditText().setSelection(this.newNameLayout.getText().length());
        }
        this.newNameLayout.getEditText().setOnEditorActionListener(new EditorActionHandler(this, 2));
        this.newNameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, this.newNameLayout, 3));
        winsetDialogBuilder.setView(view);
        // The fragment itself receives the dismiss and cancel callbacks.
        winsetDialogBuilder.setOnDismissListener(this);
        winsetDialogBuilder.setOnCancelListener(this);
        return winsetDialogBuilder;
    }
}

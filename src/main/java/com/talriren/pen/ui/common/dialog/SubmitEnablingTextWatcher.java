package com.talriren.pen.ui.common.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class SubmitEnablingTextWatcher implements TextWatcher {

    public final int mode;
    public final FlagReasonAdapter2 owner;

    public SubmitEnablingTextWatcher(FlagReasonAdapter2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int mode = this.mode;
        boolean hasText = false;
        FlagReasonAdapter2 owner = this.owner;
        switch (mode) {
            case 0:
                if (owner.selectedPosition == 4) {
                    String trimmed = s.toString().trim();
                    // trim already strips the edges, so "  Ann " gives "Ann" and true, while "   "
                    // gives "" and false.
                    hasText = trimmed.length() > 0 && !trimmed.matches("\\s*");
                    // Records whether the holder field has text; mode 1 reads it to decide the
                    // button.
                    owner.holderFocused = hasText;
                    boolean enabled = hasText && owner.webAddressFocused;
                    ArtworkFlagDialogFragment dialogFragment = owner.parentFragment;
                    dialogFragment.positiveButton.setEnabled(enabled);
                    dialogFragment.copyrightHolder = trimmed;
                }
                break;
            case 1:
                if (owner.selectedPosition == 4) {
                    String trimmed = s.toString().trim();
                    hasText = trimmed.length() > 0 && !trimmed.matches("\\s*");
                    // Records whether the web address has text; mode 0 reads it, so typing in
                    // either field rechecks both.
                    owner.webAddressFocused = hasText;
                    boolean enabled = hasText && owner.holderFocused;
                    ArtworkFlagDialogFragment dialogFragment = owner.parentFragment;
                    dialogFragment.positiveButton.setEnabled(enabled);
                    dialogFragment.webAddress = trimmed;
                }
                break;
            default:
                if (owner.selectedPosition == 4) {
                    ArtworkFlagDialogFragment dialogFragment = owner.parentFragment;
                    // The description is stored untrimmed and never changes the button state.
                    dialogFragment.copyrightDescription = s.toString();
                }
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}

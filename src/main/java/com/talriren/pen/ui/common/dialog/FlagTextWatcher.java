package com.talriren.pen.ui.common.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * One watcher class for four fields, chosen by watcherType: 0 holder name, 1 web address, 2
 * description, any other value age-limit text.
 */
public final class FlagTextWatcher implements TextWatcher {
    public final int watcherType;
    public final FlagReasonAdapter owner;

    public FlagTextWatcher(FlagReasonAdapter owner, int i) {
        this.watcherType = i;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        return;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i5, int i6, int i7) {
        return;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i5, int i6, int i7) {
        boolean z5 = false;
        final FlagReasonAdapter flagReasonAdapter = this.owner;
        switch (this.watcherType) {
            case 0:
                if (flagReasonAdapter.selectedPosition == 4) {
                    String obj = charSequence.toString().trim();
                    if (obj.length() > 0 && !obj.matches("\\s*")) {
                        z5 = true;
                    }
                    // Submit needs both the holder name and the web address to be non-blank; "  "
                    // trims to "" and counts as blank.
                    flagReasonAdapter.holderNameValid = z5;

                    int defaultState = ReportProfileDialog.DEFAULT_STATE;
                    final ReportProfileDialog h5 = flagReasonAdapter.owner;
                    h5.positiveButton.setEnabled(z5 && flagReasonAdapter.webAddressValid);
                    h5.copyrightHolder = obj;
                    return;
                }
                return;
            case 1:
                if (flagReasonAdapter.selectedPosition == 4) {
                    String obj = charSequence.toString().trim();
                    if (obj.length() > 0 && !obj.matches("\\s*")) {
                        z5 = true;
                    }
                    flagReasonAdapter.webAddressValid = z5;

                    int defaultState = ReportProfileDialog.DEFAULT_STATE;
                    final ReportProfileDialog h5 = flagReasonAdapter.owner;
                    h5.positiveButton.setEnabled(flagReasonAdapter.holderNameValid && z5);
                    h5.webAddress = obj;
                    return;
                }
                return;
            case 2:
                if (flagReasonAdapter.selectedPosition == 4) {
                    String obj2 = charSequence.toString().trim();
                    // The description is stored but never affects the submit button.
                    flagReasonAdapter.owner.description = obj2;
                    return;
                }
                return;
            default:
                // The age-limit row, position 7, enables submit on any non-blank text by itself.
                if (flagReasonAdapter.selectedPosition == 7) {
                    String obj3 = charSequence.toString().trim();
                    int defaultState = ReportProfileDialog.DEFAULT_STATE;
                    final ReportProfileDialog h5 = flagReasonAdapter.owner;
                    h5.positiveButton.setEnabled(obj3.length() > 0 && !obj3.matches("\\s*"));
                    h5.ageLimitedDescription = obj3;
                    return;
                }
                return;
        }
    }
}

/*
 * Re-validates a profile setup field after each edit and then refreshes the submit button; kind 0
 * handles the username and other kinds handle email. For the username it works with
 * UserNameInputFilter through the fragment's isProcessing flag. After the filter rejects input and
 * sets the flag, the next afterTextChanged only clears the flag and skips validation.
 */
package com.talriren.pen.ui.setup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.privivik.pen.R;

import org.slf4j.helpers.c_2;

import java.util.regex.Pattern;

public final class SetupTextWatcher implements TextWatcher {

    public final int kind;

    public final ProfileSetupFragment owner;

    public SetupTextWatcher(ProfileSetupFragment f, int i) {
        this.kind = i;
        this.owner = f;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        ProfileSetupFragment f = this.owner;
        switch (i) {
            case 0:
                // Consumes the flag set by UserNameInputFilter, so one edit after a rejected
                // insert is not validated or used to refresh the button.
                if (f.isProcessing) {
                    f.isProcessing = false;
                    break;
                } else {
                    String s = editable.toString();
                    int ignored = c_2.s;
                    // Allows only ASCII letters, digits, underscore, hyphen and dot; "ab c" fails
                    // on the space, shows the error and empties the field.
                    if (!TextUtils.isEmpty(s) && !Pattern.compile("^[a-zA-Z0-9_\\-\\.]+$").matcher(editable).matches()) {
                        f.binding.secondInputLayout.showError(f.getString(R.string.setup_user_details_special_character));
                        f.binding.secondInputLayout.setText("");
                    } else {
                        // With a minimum of 2 and a maximum of 20, "a" shows the error and "ab"
                        // clears it and marks the name valid. A 20-character name leaves the error
                        // and isUsernameValid unchanged, and this branch never sets
                        // isUsernameValid back to false.
                        if (editable.length() < f.getResources().getInteger(R.integer.user_name_min_length)) {
                            f.showUsernameError();
                        } else if (editable.length() < f.getResources().getInteger(R.integer.user_name_max_length)) {
                            f.binding.secondInputLayout.clearErrorState();
                            f.isUsernameValid = true;
                        }
                        f.updateSubmitButton();
                    }
                    break;
                }
            default:
                // Any old error is cleared first and shown again only if the email is still
                // invalid, so the message tracks the latest text.
                f.binding.maxLenInput.clearErrorState();
                f.canSubmit = f.isEmailValid();
                if (!f.canSubmit) {
                    f.showEmailError();
                }
                f.updateSubmitButton();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}

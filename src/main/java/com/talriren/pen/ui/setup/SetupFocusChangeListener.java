/*
 * Validates a profile setup field when it loses focus: kind 0 checks the username field, and any
 * other kind checks the email field. Gaining focus does nothing.
 */
package com.talriren.pen.ui.setup;

import android.text.TextUtils;
import android.view.View;

import com.privivik.pen.R;

import org.slf4j.helpers.c_2;

public final class SetupFocusChangeListener implements View.OnFocusChangeListener {

    public final int kind;

    public final ProfileSetupFragment owner;

    public SetupFocusChangeListener(ProfileSetupFragment f, int i) {
        this.kind = i;
        this.owner = f;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        int i = this.kind;
        ProfileSetupFragment f = this.owner;
        switch (i) {
            case 0:
                int authId = ProfileSetupFragment.DEFAULT_VALUE;
                if (!b) {
                    // Length is compared against a minimum from resources; with a minimum of 2, a
                    // one-letter name shows the username error.
                    int userNameLimit = f.getResources().getInteger(R.integer.user_name_min_length);
                    int nameLength = f.binding.secondInputLayout.getEditText().length();
                    if (nameLength < userNameLimit) {
                        f.showUsernameError();
                    } else {
                        int ignored = c_2.s;
                        // Only the special-character error is cleared here; any other error
                        // message on the field stays in place.
                        if (!TextUtils.isEmpty(f.binding.secondInputLayout.getError()) && f.getString(R.string.setup_user_details_special_character).equals(f.binding.secondInputLayout.getError())) {
                            f.binding.secondInputLayout.clearErrorState();
                        }
                    }
                }
                break;
            default:
                int authId_2 = ProfileSetupFragment.DEFAULT_VALUE;
                if (!b) {
                    // canSubmit is recomputed from the email check before showEmailError runs, on
                    // every focus loss.
                    f.canSubmit = f.isEmailValid();
                    f.showEmailError();
                }
        }

    }
}

/*
 * Filters text inserted into the username field. Input is accepted unchanged when empty or made
 * only of ASCII letters, digits, underscore, hyphen and dot. Otherwise the filter shows the
 * special-character error and sets the fragment's isProcessing flag so SetupTextWatcher skips its
 * next check. It then returns a shortened replacement.
 */
package com.talriren.pen.ui.setup;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;

import com.privivik.pen.R;

import org.slf4j.helpers.c_2;

import java.util.regex.Pattern;

public final class UserNameInputFilter implements InputFilter {

    public final ProfileSetupFragment owner;

    public UserNameInputFilter(ProfileSetupFragment f) {
        this.owner = f;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        String s = charSequence.toString();
        int ignored = c_2.s;
        // The pattern is tested against the whole source sequence, not just start..end. Returning
        // null tells the framework to keep the input as typed.
        if (TextUtils.isEmpty(s) || Pattern.compile("^[a-zA-Z0-9_\\-\\.]+$").matcher(charSequence).matches()) {
            owner.isProcessing = false;
            return null;
        }
        owner.binding.secondInputLayout.showError(owner.getString(R.string.setup_user_details_special_character));
        int inputType = owner.binding.secondInputLayout.getEditText().getInputType();
        // When NO_SUGGESTIONS is not already set, the input type is set with that flag added and
        // then immediately restored to the original value.
        boolean b = (inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        if (!b) {
            owner.binding.secondInputLayout.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | inputType);
            owner.binding.secondInputLayout.getEditText().setInputType(inputType);
        }
        owner.isProcessing = true;
        // Keeps the first length minus end characters. For a 5-character insert with end 5 this
        // returns an empty string, dropping the whole insert.
        return charSequence.subSequence(0, charSequence.length() - end);
    }
}

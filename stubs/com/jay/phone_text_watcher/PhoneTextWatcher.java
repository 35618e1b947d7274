// Stand-in for the PhoneTextWatcher library (not served): spaces a phone number as 3-4-4 while it is typed and reports its digits.
package com.jay.phone_text_watcher;

import android.text.Editable;
import android.text.TextWatcher;

public class PhoneTextWatcher implements TextWatcher {
    private OnPhoneListener listener;
    private boolean formatting;

    /** The digits of a spaced phone number. */
    public String toDigits(CharSequence text) {
        return text.toString().replaceAll("\\D", "");
    }

    /** The listener told of each typed phone number. */
    public void setOnPhoneListener(OnPhoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        String digits = editable.toString().replaceAll("\\D", "");
        if (digits.length() > 11) {
            digits = digits.substring(0, 11);
        }
        StringBuilder spaced = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                spaced.append(' ');
            }
            spaced.append(digits.charAt(i));
        }
        if (!spaced.toString().equals(editable.toString())) {
            formatting = true;
            editable.replace(0, editable.length(), spaced);
            formatting = false;
        }
        if (listener != null) {
            listener.onPhoneChanged(digits, digits.length() == 11 && digits.startsWith("1"));
        }
    }
}

/*
 * A LengthFilter for the mention edit text that caps its length and reports limit state to the
 * owning WinsetBaseEditTextLayout, reached by casting listener.b. filter first updates that
 * layout: at or past the limit it sets maxLengthReached, shows the maximum-character error and
 * calls the limit listener, unless limitExceedHandled is set; back under the limit it clears the
 * error. It then returns truncateInput's result, which trims the inserted text to the room left.
 */
package com.talriren.pen.winset;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.privivik.pen.R;

import bouncycastle.jcajce.util.a_2;

public final class WinsetMentionLengthFilter extends InputFilter.LengthFilter {
    public final EditText editText;
    public final a_2 listener;
    public final int maxLength;

    public WinsetMentionLengthFilter(WinsetMentionEditText editText2, int max, a_2 listener2) {
        super(max);
        this.editText = editText2;
        this.maxLength = max;
        this.listener = listener2;
    }

    public final CharSequence truncateInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int originalLen = end - start;
        // This is the room left after removing the replaced range. For example, with maxLength 10,
        // an 8-char dest and "xyz" inserted at the end, keep is 2 and the result is "xy".
        int keep = (this.maxLength - (dest.length() - (dend - dstart))) - 0;
        // Runs when the text outside the replaced range already fills the limit.
        if (dest.length() - (dend - dstart) >= this.maxLength) {
            EditText editText2 = this.editText;
            int inputType = editText2.getInputType();
            // Briefly set TYPE_TEXT_FLAG_NO_SUGGESTIONS and restore the original input type
            if ((inputType & 524288) != 524288) {
                editText2.setInputType(editText2.getInputType() | 524288);
                editText2.setInputType(inputType);
            }
        }
        // An empty string rejects the whole insertion; null below keeps the source unchanged, per
        // the InputFilter contract.
        if (keep <= 0) {
            return "";
        }
        if (keep >= originalLen) {
            return null;
        }
        char lastChar = source.charAt((start + keep) - 1);
        Character.UnicodeBlock begin = Character.UnicodeBlock.of(lastChar);
        // Drop the last kept character so a high surrogate or symbol is not cut off
        if (begin == Character.UnicodeBlock.HIGH_SURROGATES || begin == Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS) {
            // With keep of 1, dropping the last character leaves nothing.
            if (keep == 1) {
                return "";
            }
            return source.subSequence(start, (start + keep) - 1);
        }
        return source.subSequence(start, start + keep);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The error path runs when the cursor sits at the limit, or when non-empty source would
        // push the length past it. For maxLength 10, typing at length 9 gives 10 and goes to the
        // else branch; typing again at 10 takes this path, and truncateInput returns "".
        if (dstart == this.maxLength || (dest.length() + ((end - start) - (dend - dstart)) > this.maxLength && source.length() > 0)) {
            WinsetBaseEditTextLayout editTextLayout = (WinsetBaseEditTextLayout) this.listener.b;
            if (!editTextLayout.limitExceedHandled) {
                editTextLayout.maxLengthReached = true;
                editTextLayout.showError(editTextLayout.getResources().getString(R.string.edit_text_maximum_chatacter_exceed, new Object[]{Integer.valueOf(((WinsetBaseEditTextLayout) this.listener.b).maxLength)}));
                WinsetLimitExceedListener winsetLimitExceedListener = ((WinsetBaseEditTextLayout) this.listener.b).limitExceedListener;
                if (winsetLimitExceedListener != null) {
                    winsetLimitExceedListener.onLimitExceeded();
                }
            }
        } else {
            WinsetBaseEditTextLayout editTextLayout2 = (WinsetBaseEditTextLayout) this.listener.b;
            if (editTextLayout2.maxLengthReached) {
                // Landing exactly on the limit re-shows the error; dropping below it clears the
                // error unless the owner has set limitExceedHandled.
                if (dest.length() + ((end - start) - (dend - dstart)) == editTextLayout2.maxLength) {
                    editTextLayout2.showError(editTextLayout2.getResources().getString(R.string.edit_text_maximum_chatacter_exceed, new Object[]{Integer.valueOf(((WinsetBaseEditTextLayout) this.listener.b).maxLength)}));
                } else if (!editTextLayout2.limitExceedHandled) {
                    editTextLayout2.maxLengthReached = false;
                    editTextLayout2.clearErrorState();
                }
            }
        }
        return truncateInput(source, start, end, dest, dstart, dend);
    }
}

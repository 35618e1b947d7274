/*
 * Splits @-mentions for a MultiAutoCompleteTextView: a token runs from just after an '@' to the
 * next space, and a chosen completion is followed by a space that keeps the original spans.
 */
package com.talriren.pen.winset;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public final class WinsetMentionTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    public final int findTokenEnd(CharSequence text, int cursor) {
        int len = text.length();
        int i = cursor;
        while (i < len) {
            if (text.charAt(i) != ' ') {
                i = 1 + i;
            } else {
                return i;
            }
        }
        return i;
    }

    public final int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;
        while (i > 0 && text.charAt(i - 1) != '@' && text.charAt(i - 1) != ' ') {
            i--;
        }
        int len = text.length();
        // For "hi @ann" with cursor 7, the walk stops at 4, just after the '@', so 4 is returned.
        // For "hi ann", it stops after the space and returns the length 6 instead.
        if (i >= 1 && i < len && text.charAt(i - 1) == '@') {
            return i;
        }
        return len;
    }

    public final CharSequence terminateToken(CharSequence text) {
        if (text instanceof Spanned) {
            SpannableString sp = new SpannableString(text + " ");
            TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
            return sp;
        }
        return text + " ";
    }
}

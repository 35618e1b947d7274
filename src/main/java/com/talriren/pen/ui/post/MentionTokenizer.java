/*
 * Splits the text of a multi-autocomplete field into tokens that start after an '@' or '#' and end
 * before the next '@' or '#'. While it finds a token's start, it also switches the field's
 * suggestion adapter to match the character in front of the token. terminateToken appends a space
 * and keeps any spans the chosen suggestion carries.
 */
package com.talriren.pen.ui.post;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.MultiAutoCompleteTextView;

import com.talriren.pen.winset.WinsetBaseEditTextLayout;

import mention.text.MentionAdapter;

public final class MentionTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    public final DescriptionEditView mMentionEditText;

    public MentionTokenizer(DescriptionEditView editText) {
        this.mMentionEditText = editText;
    }

    @Override
    public final int findTokenEnd(CharSequence text, int cursor) {
        // Scans forward from the cursor and stops at the next '@' or '#', or at the end of the
        // text; spaces do not end a token. For example, "ab@cd" with cursor 0 gives 2.
        int end = text.length();
        for (int i = cursor; i < end; i++) {
            if (text.charAt(i) == '@' || text.charAt(i) == '#') {
                return i;
            }
        }
        return end;
    }

    @Override
    public final int findTokenStart(CharSequence text, int cursor) {
        int start = cursor;
        // Walks back until the character before start is '@', '#' or a space. For example, "hi
        // @jo" with cursor 6 stops at 4, because index 3 holds '@'.
        while (start > 0) {
            int previous = start - 1;
            if (text.charAt(previous) == '@' || text.charAt(previous) == '#' || text.charAt(previous) == ' ') {
                break;
            }
            start--;
        }
        // Switch the suggestion adapter to match the trigger character
        if (start > 0) {
            int previous = start - 1;
            char c = text.charAt(previous);
            DescriptionEditView editView = mMentionEditText;
            // '@' case: with no descriptionListener yet, the host fragment is asked to load the
            // following list instead of switching the adapter.
            if (c == '@') {
                if (editView.descriptionListener == null) {
                    ((BasePostFragment) ((bouncycastle.jcajce.util.a_2) editView.requestFollowingListener).b).loadFollowingList(true);
                } else {
                    WinsetBaseEditTextLayout editTextLayout = editView.editTextLayout;
                    // The instanceof check keeps the adapter from being reset on every keystroke
                    // while a mention is already being completed.
                    if (!(editTextLayout.getEditText().getAdapter() instanceof MentionAdapter)) {
                        editTextLayout.getEditText().setAdapter(editView.descriptionListener);
                        AutoCompleteTextView editText = editTextLayout.getEditText();
                        AdapterView.OnItemClickListener onItemClickListener = editTextLayout.getEditText().getOnItemClickListener();
                        editText.setOnItemClickListener(onItemClickListener);
                    }
                }
            } else if (text.charAt(start - 1) == '#') {
                WinsetBaseEditTextLayout editTextLayout = editView.editTextLayout;
                if (!(editTextLayout.getEditText().getAdapter() instanceof TagSuggestionAdapter)) {
                    editTextLayout.getEditText().setAdapter(editView.tagErrorHighlighter);
                    AutoCompleteTextView editText = editTextLayout.getEditText();
                    AdapterView.OnItemClickListener onItemClickListener = editView.focusListener;
                    editText.setOnItemClickListener(onItemClickListener);
                }
            }
        }
        int length = text.length();
        // Returning length gives an empty token at the end, so nothing is completed. This happens
        // when no trigger was found (start 0), when the trigger is the last character, or when a
        // space ends the walk. "hi @jo" at 6 returns 4, but "hi jo" at 5 returns 5.
        return (start <= 0 || start >= length || text.charAt(start - 1) == ' ') ? length : start;
    }

    @Override
    public final CharSequence terminateToken(CharSequence text) {
        // Plain text just gets a trailing space. Spanned text has all its spans copied over its
        // original range, so they survive the appended space.
        if (!(text instanceof Spanned)) {
            return text + " ";
        }
        SpannableString sp = new SpannableString(text + " ");
        TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
        return sp;
    }
}

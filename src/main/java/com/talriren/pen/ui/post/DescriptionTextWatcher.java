/*
 * Watches edits to a post's description in one of two modes, chosen by the constructor's mode
 * argument. Mode 0 works on a BasePostFragment. It saves the text before each change and rolls the
 * edit back when the description editor goes past 30 lines. After each change it refreshes the
 * post button. Any other mode works on a DescriptionEditView. It saves the text, clears the error
 * highlight and message as text changes, then restores the saved text and flags the first hashtag
 * longer than tagNameMaxLength. Android calls before, on and after in that order, so previousText
 * holds the pre-edit text for both rollbacks.
 */
package com.talriren.pen.ui.post;

import android.text.Editable;
import android.text.TextWatcher;

import com.privivik.pen.R;

import java.util.Iterator;

import com.talriren.pen.winset.WinsetBaseEditTextLayout;
import app.prefs.AppDataHelper;
import app.prefs.HyperLinkRange;

public final class DescriptionTextWatcher implements TextWatcher {
    /**
     * Text captured in beforeTextChanged and written back when an edit has to be undone; it stays
     * null until the first change.
     */
    public String previousText;
    /**
     * 0 selects the BasePostFragment behaviour and any other value the DescriptionEditView
     * behaviour; target must be of the matching type or the casts throw ClassCastException.
     */
    public final int mode;
    public final Object target;

    public DescriptionTextWatcher(Object target2, int mode2) {
        this.mode = mode2;
        this.target = target2;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int mode2 = this.mode;
        Object target2 = this.target;
        switch (mode2) {
            case 0:
                if (s != null) {
                    ((BasePostFragment) target2).updatePostButton();
                    return;
                }
                return;
            default:
                DescriptionEditView descriptionEdit = (DescriptionEditView) target2;
                // When flag is set, this one change passes unchecked and flag is cleared;
                // otherwise the hashtag ranges are checked in order.
                if (!descriptionEdit.flag) {
                    Iterator it = org.slf4j.helpers.c_2.getHashtagRanges(s).iterator();
                    while (it.hasNext()) {
                        HyperLinkRange link = (HyperLinkRange) it.next();
                        if (link.text.length() > descriptionEdit.tagNameMaxLength) {
                            WinsetBaseEditTextLayout editTextLayout = descriptionEdit.editTextLayout;
                            // Rolls back to the text saved before the edit and puts the cursor at
                            // its end.
                            editTextLayout.setText(this.previousText);
                            editTextLayout.getEditText().setSelection(editTextLayout.getText().length());
                            int textLength = descriptionEdit.getText().length();
                            // The highlight spans tagNameMaxLength + 1 characters from link.start:
                            // a start of 4 and a limit of 10 give the range 4 to 15, and the check
                            // below skips it if the restored text is shorter than 15.
                            int spanEnd = descriptionEdit.tagNameMaxLength + link.start + 1;
                            // Highlight the overlong tag only when the span lies inside the current text
                            if (!(spanEnd < link.start || link.start > textLength || spanEnd > textLength || link.start < 0 || spanEnd < 0)) {
                                descriptionEdit.getText().setSpan(descriptionEdit.errorHighlightSpan, link.start, link.start + descriptionEdit.tagNameMaxLength + 1, 33);
                            }
                            // Only the first overlong tag is handled; the method returns after it
                            // whether or not a listener is set.
                            PostListener postListener = descriptionEdit.tagNameExceedsLimitListener;
                            if (postListener != null) {
                                // The cast requires an AppDataHelper whose target is the
                                // BasePostFragment; it refreshes the post button, shows the limit
                                // message with the configured maximum from resources, and passes
                                // the scroll view and editor to u1.
                                AppDataHelper appDataHelper = (AppDataHelper) postListener;
                                ((BasePostFragment) appDataHelper.target).updatePostButton();
                                BasePostFragment fragment = (BasePostFragment) appDataHelper.target;
                                String message = fragment.getString(R.string.maximum_character_limit_exceeded,
                                        Integer.valueOf(fragment.getResources().getInteger(R.integer.tag_name_text_max_length)));
                                fragment.binding.descriptionEdit.editTextLayout.showError(message);
                                raltatia.jvm.internal.m_2.u1(((BasePostFragment) appDataHelper.target).binding.scrollView, ((BasePostFragment) appDataHelper.target).binding.descriptionEdit);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                descriptionEdit.flag = false;
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                this.previousText = s.toString();
                return;
            default:
                this.previousText = s.toString();
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int mode2 = this.mode;
        Object target2 = this.target;
        switch (mode2) {
            case 0:
                BasePostFragment fragment = (BasePostFragment) target2;
                // The listener is removed while previousText is restored so that setText does not
                // re-enter this method, then added back; start is still a valid cursor position in
                // the old text because the change began there.
                if (fragment.binding.descriptionEdit.getEditText().getLineCount() > 30) {
                    fragment.binding.descriptionEdit.getEditText().removeTextChangedListener(this);
                    fragment.binding.descriptionEdit.getEditText().setText(this.previousText);
                    fragment.binding.descriptionEdit.getEditText().addTextChangedListener(this);
                    fragment.binding.descriptionEdit.getEditText().setSelection(start);
                    return;
                }
                return;
            default:
                DescriptionEditView descriptionEdit = (DescriptionEditView) target2;
                // Every edit clears the previous overlong-tag highlight and error before
                // afterTextChanged checks again.
                descriptionEdit.getText().removeSpan(descriptionEdit.errorHighlightSpan);
                PostListener postListener = descriptionEdit.tagNameExceedsLimitListener;
                if (postListener != null) {
                    AppDataHelper appDataHelper = (AppDataHelper) postListener;
                    ((BasePostFragment) appDataHelper.target).updatePostButton();
                    ((BasePostFragment) appDataHelper.target).binding.descriptionEdit.editTextLayout.hideError();
                    return;
                }
                return;
        }
    }
}

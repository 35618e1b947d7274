/*
 * Wraps a mention-aware edit text and a Material TextInputLayout in a scroll view, and manages the
 * length limit, error text, validity badge and saved state. Subclasses must assign editText,
 * container and textInputLayout, since most methods use them without null checks. setMaxLength
 * installs a WinsetMentionLengthFilter, which calls back into showError and clearErrorState and
 * reads the maxLengthReached and limitExceedHandled flags. Error, validity, badge and limit state
 * are written to and read back from a SavedState across view recreation.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.privivik.pen.R;
import com.google.android.material.textfield.TextInputLayout;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.privivik.android.sdk.pen.setting.colorpicker.DispatchInputFilter;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;

import bouncycastle.jcajce.util.a_2;

import java.util.ArrayList;

import compat.ColorUtils;

public abstract class WinsetBaseEditTextLayout extends ScrollView {
    public static final int DEFAULT_STATE = 0;
    /**
     * Despite its name, this is an InputFilter: setMaxLength puts it first in the filter chain
     * unless the emotion menu is showing.
     */
    public final DispatchInputFilter focusChangeListener;
    public String errorMessage = null;
    public WinsetMentionEditText editText;
    public LinearLayout container;
    public boolean showBadge = false;
    public boolean valid = true;
    /**
     * When true, the length filter skips setting maxLengthReached, the exceed error and the
     * listener call, and never clears the error.
     */
    public boolean limitExceedHandled = false;
    /**
     * Set by the length filter once input hits the limit and reset when the text drops below it;
     * it is saved and restored with the view state.
     */
    public boolean maxLengthReached = false;
    public int maxLength;
    public WinsetLimitExceedListener limitExceedListener;
    public WinsetScrollListener scrollListener;
    public TextInputLayout textInputLayout;

    public void setHintText(int resId) {
        this.editText.setHint(getResources().getString(resId));
    }

    public void setHintText(CharSequence text) {
        this.editText.setHint(text);
    }

    public WinsetBaseEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.focusChangeListener = new DispatchInputFilter(this, 2);
    }

    public final void disableEmoticonInput() {
        this.editText.setPrivateImeOptions("disableEmoticonInput=true;disableImage=true");
    }

    public final void clearErrorState() {
        hideError();
        this.errorMessage = null;
    }

    public void hideError() {
        this.textInputLayout.setError((CharSequence) null);
        this.textInputLayout.setErrorEnabled(false);
    }

    /**
     * Replaces every filter on the edit text, in the order focusChangeListener (optional), length
     * filter, then extras. Only one or two extra filters are honoured, and with two, both must be
     * non-null or neither is added. For example, setMaxLength(50, false, f) installs
     * [focusChangeListener, length filter of 50, f].
     */
    public final void setMaxLength(int maxLength2, boolean isEmotionMenuShow, InputFilter... filters) {
        this.maxLength = maxLength2;
        ArrayList<InputFilter> addFilters = new ArrayList<>();
        if (!isEmotionMenuShow) {
            addFilters.add(this.focusChangeListener);
        }
        // The filter casts the b field of this a_2 back to this layout to report limit state.
        addFilters.add(new WinsetMentionLengthFilter(this.editText, this.maxLength, new a_2(this, 22)));
        if (filters.length == 1) {
            InputFilter filter = filters[0];
            if (filter != null) {
                addFilters.add(filter);
            }
        } else if (filters.length == 2) {
            InputFilter filter1 = filters[0];
            InputFilter filter2 = filters[1];
            if (!(filter1 == null || filter2 == null)) {
                addFilters.add(filter1);
                addFilters.add(filter2);
            }
        }
        this.editText.setFilters((InputFilter[]) addFilters.toArray(new InputFilter[addFilters.size()]));
    }

    /**
     * Top and bottom come from dimensions, while the container's left and right padding are reset
     * to zero.
     */
    public final void applyPadding() {
        LinearLayout linearLayout = this.container;
        linearLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.winset_text_input_layout_padding_top), 0, getResources().getDimensionPixelOffset(R.dimen.winset_text_input_layout_padding_bottom));
    }

    /**
     * A set scroll listener is assumed to be a SocialActionDispatcher whose target is a
     * ScrollView; the runnable is posted to that view's queue rather than run now.
     */
    public final void showError(String error) {
        setErrorText(error);
        if (this.scrollListener != null) {
            ScrollView scrollView = (ScrollView) ((SocialActionDispatcher) this.scrollListener).target;
            int noValue = CommentEditorAlertDialogFragment.NO_VALUE;
            scrollView.post(new DispatchRunnable(scrollView, 19));
        }
    }

    public void setErrorText(String error) {
        // While the keyboard shows its full-screen extract editor, the inline error can be
        // covered, so the message is also shown as a short Toast.
        if (((InputMethodManager) getContext().getSystemService("input_method")).isFullscreenMode()) {
            Toast.makeText(getContext(), error, 0).show();
        }
        this.textInputLayout.setError(error);
        this.textInputLayout.setErrorEnabled(true);
        this.errorMessage = error;
    }

    public WinsetMentionEditText getEditText() {
        return this.editText;
    }

    public CharSequence getError() {
        return this.textInputLayout.getError();
    }

    public Editable getText() {
        return this.editText.getText();
    }

    /**
     * With showBadge, the valid or invalid icon goes on the right side; without it, all four
     * compound drawables are cleared, not just the right one.
     */
    public final void updateValidState(boolean valid2, boolean showBadge2) {
        this.valid = valid2;
        this.showBadge = showBadge2;
        if (showBadge2) {
            this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, valid2 ? R.drawable.ic_field_valid : R.drawable.ic_field_invalid, 0);
        } else {
            this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TextView textView = this.editText;
        // The null check covers a configuration change that arrives before a subclass has assigned
        // editText.
        if (textView != null) {
            // Replaces all IME options: 0 while palm rejection is on, otherwise
            // IME_FLAG_NO_EXTRACT_UI, which keeps the keyboard from opening its full-screen
            // extract editor.
            textView.setImeOptions(ViewUtils.isPalmRejectionEnabled ? 0 : 268435456);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable superState) {
        // The cast requires state produced by onSaveInstanceState; booleans come back from 1/0
        // ints.
        WinsetBaseEditTextLayout$SavedState ss = (WinsetBaseEditTextLayout$SavedState) superState;
        super.onRestoreInstanceState(ss.getSuperState());
        this.errorMessage = ss.errorString;
        this.valid = ss.isValid == 1;
        this.showBadge = ss.showBadge == 1;
        this.maxLengthReached = ss.isMaxLengthReached == 1;
        // Error and badge are reapplied only once textInputLayout exists; showError also reposts
        // the scroll request.
        if (this.textInputLayout != null) {
            if (ss.isErrorEnabled) {
                showError(this.errorMessage);
            }
            updateValidState(this.valid, this.showBadge);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        WinsetBaseEditTextLayout$SavedState ss = new WinsetBaseEditTextLayout$SavedState(super.onSaveInstanceState());
        ss.errorString = this.errorMessage;
        ss.isValid = this.valid ? 1 : 0;
        ss.showBadge = this.showBadge ? 1 : 0;
        ss.isMaxLengthReached = this.maxLengthReached ? 1 : 0;
        TextInputLayout textInputLayout2 = this.textInputLayout;
        if (textInputLayout2 != null) {
            ss.isErrorEnabled = textInputLayout2.isErrorEnabled();
        }
        return ss;
    }

    public void setEditTextEnabled(boolean isEnabled) {
        this.editText.setEnabled(isEnabled);
    }

    public void setEditTextPaddingBottom(int paddingBottom) {
        TextView textView = this.editText;
        // Relative padding keeps start, top and end as they are, so right-to-left layouts keep
        // their side padding.
        textView.setPaddingRelative(textView.getPaddingStart(), this.editText.getPaddingTop(), this.editText.getPaddingEnd(), paddingBottom);
    }

    public void setFocusChangeListener(View.OnFocusChangeListener listener) {
        // Replaces the edit text's focus listener; this is unrelated to the focusChangeListener
        // field.
        this.editText.setOnFocusChangeListener(listener);
    }

    public void setHintTextColor(int colorId) {
        Object lock = vellalor.core.app.ThemeHelper.a;
        // colorId is a color resource id, resolved against this view's context.
        this.editText.setHintTextColor(ColorUtils.getColor(getContext(), colorId));
    }

    public void setOnLimitExceedListener(WinsetLimitExceedListener listener) {
        this.limitExceedListener = listener;
    }

    public void setScrollListener(WinsetScrollListener scrollListener2) {
        this.scrollListener = scrollListener2;
    }

    public void setText(CharSequence text) {
        this.editText.setText(text);
    }

    public void setTextColor(int colorId) {
        Object lock = vellalor.core.app.ThemeHelper.a;
        this.editText.setTextColor(ColorUtils.getColor(getContext(), colorId));
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Adds rather than replaces, so each call stacks another watcher.
        this.editText.addTextChangedListener(watcher);
    }
}

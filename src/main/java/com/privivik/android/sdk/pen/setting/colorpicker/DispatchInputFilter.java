package com.privivik.android.sdk.pen.setting.colorpicker;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.privivik.pen.R;
import com.talriren.pen.ui.artist.ProfileEditorBaseChooserAndEditTextActivity;

import java.util.regex.Pattern;

/**
 * The text fields' input filters, in one class; kind picks the rule. 1 the profile editor's user
 * name takes only letters, digits, '_', '-' and '.', and shows the special-character error
 * otherwise; 2 a field without the emoticon menu takes no emoji or other pictographs. A rejected
 * insertion adds nothing; returning null keeps the text as typed.
 */
public final class DispatchInputFilter implements InputFilter {
    public static final Pattern USER_NAME = Pattern.compile("^[a-zA-Z0-9_\\-\\.]+$");
    public final Object target;
    public final int kind;

    public DispatchInputFilter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence inserted = source.subSequence(start, end);
        if (TextUtils.isEmpty(inserted)) {
            return null;
        }
        if (this.kind == 1) {
            if (USER_NAME.matcher(inserted).matches()) {
                return null;
            }
            ProfileEditorBaseChooserAndEditTextActivity activity = (ProfileEditorBaseChooserAndEditTextActivity) this.target;
            activity.getProfileEditorBinding().nameInput.showError(activity.getString(R.string.setup_user_details_special_character));
            return "";
        }
        for (int i = 0; i < inserted.length(); ) {
            int codePoint = Character.codePointAt(inserted, i);
            int type = Character.getType(codePoint);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || Character.isSupplementaryCodePoint(codePoint)) {
                return "";
            }
            i += Character.charCount(codePoint);
        }
        return null;
    }
}

/*
 * Text watcher for a HexValueEditText that acts only after each edit: it shows a six-zero hint
 * while the field is empty and clears the hint once a character is typed.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.Utils2;

public final class HexTextWatcher implements TextWatcher {
    public final HexValueEditText editText;

    public HexTextWatcher(HexValueEditText hexValueEditText) {
        this.editText = hexValueEditText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Utils2.checkNotNullParameter(editable, "s");
        // The hint is reset on every edit, so deleting the last character brings "000000" back.
        this.editText.setHint((editable.length() == 0 ? 1 : 0) != 0 ? "000000" : "");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i6, int i10, int i11) {
        Utils2.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i6, int i10, int i11) {
        Utils2.checkNotNullParameter(charSequence, "s");
    }
}

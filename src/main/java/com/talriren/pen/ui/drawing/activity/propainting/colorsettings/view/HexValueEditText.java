/*
 * A text field for a hex colour value. At construction it attaches an editor-action handler, a
 * focus-change dispatcher and a HexTextWatcher to itself, and turns off emoticon, image and
 * prediction input through private IME options. It also keeps a PaletteViewCallback, which
 * setListener replaces.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.talriren.pen.ui.common.dialog.EditorActionHandler;

public final class HexValueEditText extends EditText {
    public static final int DEFAULT_VALUE = 0;
    public PaletteViewCallback listener;

    public HexValueEditText(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        OnEditorActionListener listener = new EditorActionHandler(this,5);
        OnFocusChangeListener focusChangeListener = new com.google.android.material.datepicker.FocusChangeDispatcher(this,2);
        TextWatcher textWatcher = new HexTextWatcher(this);
        setPrivateImeOptions("disableEmoticonInput=true;disableImage=true;inputType=PredictionOff");
        setOnEditorActionListener(listener);
        setOnFocusChangeListener(focusChangeListener);
        addTextChangedListener(textWatcher);
        // The length filter cuts any input longer than six characters. setSelectAllOnFocus makes
        // typing right after focus replace the whole value.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(6);
        InputFilter[] filter = new InputFilter.LengthFilter[]{lengthFilter};
        setFilters(filter);
        setSelectAllOnFocus(true);
    }

    public final void setListener(PaletteViewCallback onChangedListener) {
        this.listener = onChangedListener;
    }
}

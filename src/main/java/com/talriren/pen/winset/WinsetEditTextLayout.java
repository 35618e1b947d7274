/*
 * An edit-text layout that inflates its own content and wires the container, a TextInputLayout and
 * its mention edit text. It then sets the IME options and the text gravity.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.google.android.material.textfield.TextInputLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

public class WinsetEditTextLayout extends WinsetBaseEditTextLayout {
    public WinsetEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The container is the first child and the TextInputLayout its first child; the edit text
        // is the one the TextInputLayout holds.
        addView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.winset_edit_text,this, false));
        this.container = (LinearLayout) getChildAt(0);
        this.textInputLayout = (TextInputLayout) ((LinearLayout) this.container).getChildAt(0);
        // getEditText returns the field held by the TextInputLayout. The cast requires that field
        // to be a WinsetMentionEditText.
        this.editText = (WinsetMentionEditText) this.textInputLayout.getEditText();
        // With palm rejection the IME options are cleared. Otherwise the fullscreen extract editor
        // is turned off.
        if (DrawingViewUtils.isPalmRejectionEnabled) {
            this.editText.setImeOptions(EditorInfo.IME_NULL);
        } else {
            this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        DrawingViewUtils.setTextGravity(this.editText, Gravity.RIGHT, Gravity.LEFT);
    }
}

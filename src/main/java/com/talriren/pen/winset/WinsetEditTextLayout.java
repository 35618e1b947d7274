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
        // The edit text is found by position: the first child of the container, then of the
        // TextInputLayout, then of its FrameLayout. Reordering the layout breaks the casts.
        addView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.winset_edit_text,this, false));
        this.container = (LinearLayout) getChildAt(0);
        this.textInputLayout = (TextInputLayout) ((LinearLayout) this.container).getChildAt(0);
        FrameLayout defaultEditTextHolder = (FrameLayout) this.textInputLayout.getChildAt(0);

        this.editText = (WinsetMentionEditText) defaultEditTextHolder.getChildAt(0);
        // The chosen IME options replace any set in XML.
        if (DrawingViewUtils.isPalmRejectionEnabled) {
            this.editText.setImeOptions(EditorInfo.IME_NULL);
        } else {
            this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        DrawingViewUtils.setTextGravity(this.editText, Gravity.RIGHT, Gravity.LEFT);
    }
}

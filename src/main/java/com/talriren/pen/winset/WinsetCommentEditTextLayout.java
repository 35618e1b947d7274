/*
 * An edit-text layout for comments. It inflates its own content and keeps the first child as the
 * container, and the container's first child as the mention edit text. Errors show in an inline
 * layout that hideError empties and removes. setErrorText also shows a toast when the input method
 * is fullscreen.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

public class WinsetCommentEditTextLayout extends WinsetBaseEditTextLayout {
    public LinearLayout maxLengthErrorLayout;
    public TextView maxLengthErrorText;

    public WinsetCommentEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is inflated without attaching and then added, so it becomes child 0 of this
        // layout.
        addView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.winset_comment_edit_text,this,false));
        this.container = (LinearLayout) getChildAt(0);
        // The cast requires the container's first child to be a WinsetMentionEditText.
        this.editText = (WinsetMentionEditText) ((LinearLayout) this.container).getChildAt(0);
        DrawingViewUtils.setTextGravity(this.editText, Gravity.RIGHT, Gravity.LEFT);
        // With palm rejection the IME options are cleared. Otherwise the fullscreen extract editor
        // is turned off.
        if (DrawingViewUtils.isPalmRejectionEnabled) {
            this.editText.setImeOptions(EditorInfo.IME_NULL);
        } else {
            this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        maxLengthErrorLayout = (LinearLayout) findViewById(R.id.max_length_error_layout);
        maxLengthErrorText = (TextView) findViewById(R.id.max_length_error_text);
    }

    @Override
    public final void hideError() {
        // GONE means the error row takes no space after it is hidden.
        this.maxLengthErrorText.setText("");
        this.maxLengthErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public final void setErrorText(String errorText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // In fullscreen input mode the error is also shown as a short toast, in addition to the
        // inline text.
        if (imm.isFullscreenMode()) {
            Toast.makeText(getContext(), errorText, Toast.LENGTH_SHORT).show();
        }

        this.maxLengthErrorText.setText(errorText);
        this.maxLengthErrorLayout.setVisibility(View.VISIBLE);
    }
}

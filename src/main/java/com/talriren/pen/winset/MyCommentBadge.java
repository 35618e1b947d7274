/*
 * A TextView whose text and text appearance are always set from fixed resources at construction.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privivik.pen.R;

public class MyCommentBadge extends TextView {
    public MyCommentBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(getResources().getString(R.string.artist));
        setTextAppearance(R.style.TextAppearance_MyCommentBadge);
    }
}

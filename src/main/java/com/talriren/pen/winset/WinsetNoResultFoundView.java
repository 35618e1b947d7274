/*
 * Text view that shows the no-results string in its own appearance. Both are set after the
 * superclass constructor, so they override the layout's text and style.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privivik.pen.R;

public class WinsetNoResultFoundView extends TextView {
    public WinsetNoResultFoundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setText(R.string.search_suggestion_no_found_description);
        setTextAppearance(R.style.TextAppearance_NoResultFound);
    }
}

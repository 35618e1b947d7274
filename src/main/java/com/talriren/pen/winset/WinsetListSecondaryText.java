/*
 * Row container that picks one of four secondary-text layouts from a string attribute and inflates
 * it as its only child. The vertical padding from dimension resources is set first. The chosen
 * layout is inflated without attaching and then added, so its own layout parameters are kept.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;

public class WinsetListSecondaryText extends LinearLayout {
    public WinsetListSecondaryText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.winset_secondary_text_padding_top), 0,
                getResources().getDimensionPixelSize(R.dimen.winset_secondary_text_padding_bottom));
        final LinearLayout linearLayout;
        View inflate;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.LIST_SECONDARY_TEXT_ATTRS);
        // The string at index 0 of LIST_SECONDARY_TEXT_ATTRS picks the layout: "extra", "normal",
        // "recent_activity", or anything else.
        String t = typedArray.getString(0);
        typedArray.recycle();
        if (t.equals("extra")) {
            inflate = (LayoutInflater.from(context)).inflate(R.layout.winset_secondary_text_layout_extra, this, false);
            addView(inflate);
            linearLayout = (LinearLayout) inflate.findViewById(R.id.secondaryTextContent);
        } else if (t.equals("normal")) {
            inflate = LayoutInflater.from(context).inflate(R.layout.winset_secondary_text_layout, this, false);
            addView(inflate);
            linearLayout = (LinearLayout) inflate.findViewById(R.id.secondaryTextContent);
        } else if (t.equals("recent_activity")) {
            // This variant clears the top and bottom padding set above, so its layout sits flush.
            setPadding(0, 0, 0, 0);
            inflate = LayoutInflater.from(context).inflate(R.layout.winset_secondary_text_layout_recent_activity, this, false);
            addView(inflate);
            linearLayout = (LinearLayout) inflate.findViewById(R.id.secondaryTextContent);
        } else {
            // Any value other than the three names, such as "compact", falls through to the custom
            // layout.
            inflate = LayoutInflater.from(context).inflate(R.layout.winset_secondary_text_layout_custom, this, false);
            addView(inflate);
            linearLayout = (LinearLayout) inflate.findViewById(R.id.secondaryTextContent);
        }
    }
}

/*
 * Groups a frame layout and a text view reference; it has no behavior of its own.
 */
package com.talriren.pen.ui.search;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class SearchViewHolder {

    public FrameLayout frameLayout;
    public TextView textView;
}

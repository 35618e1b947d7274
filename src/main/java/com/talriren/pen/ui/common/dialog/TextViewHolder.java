/*
 * Holds a single TextView reference; it has no logic.
 */
package com.talriren.pen.ui.common.dialog;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView textView;
}

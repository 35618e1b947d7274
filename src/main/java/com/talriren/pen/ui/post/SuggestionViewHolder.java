/*
 * Caches the text1 TextView of a simple list row, so getView finds it only once.
 */
package com.talriren.pen.ui.post;

import android.view.View;
import android.widget.TextView;

public final class SuggestionViewHolder {
    public final TextView textView;

    public SuggestionViewHolder(View itemView) {
        this.textView = (TextView) itemView.findViewById(android.R.id.text1);
    }
}

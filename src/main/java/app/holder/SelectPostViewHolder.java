/*
 * Holds the radio button and name label of a post-selection row. The superclass gets the
 * post_select_item layout id, and both views are found in the inherited contentContainer without
 * null checks.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.talriren.pen.winset.WinsetListItemViewHolder;

public final class SelectPostViewHolder extends WinsetListItemViewHolder{
    public final MaterialRadioButton selectedRadio;
    public final TextView selectedName;
    public SelectPostViewHolder(View view) {
        super(view, R.layout.post_select_item);
        this.selectedRadio = contentContainer.findViewById(R.id.selected_radio);
        this.selectedName = contentContainer.findViewById(R.id.selected_name);
    }
}

/*
 * Holds the views of one draft thumbnail cell: its frame, image, selection checkbox, shadow
 * overlay, and date and time labels. Each view is looked up on the item view, passed to
 * Utils2.requireNotNullMessage with the same message, then cast to its field type. A view of the
 * wrong type therefore makes the cast throw ClassCastException during construction rather than
 * later while binding.
 */
package app.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;

public final class DraftViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout draftThumbLayout;
    public final RoundedCornerImageLayout draftThumb;
    public final CheckBox selectDraft;
    public final FrameLayout shadow;
    public final TextView draftDateInfo;
    public final TextView draftTimeInfo;
    public DraftViewHolder(View itemView) {
        super(itemView);
        // The same three steps (lookup, check, cast) repeat in one order for six ids. Adding a
        // view means adding these steps and a final field, which Java requires to be assigned on
        // every constructor path.
        View findViewById = itemView.findViewById(R.id.draftThumbLayout);
        Utils2.requireNotNullMessage(findViewById, "findViewById(...)");
        this.draftThumbLayout = (FrameLayout)findViewById;
        View findViewById2 = itemView.findViewById(R.id.draftThumb);
        Utils2.requireNotNullMessage(findViewById2, "findViewById(...)");
        this.draftThumb = (RoundedCornerImageLayout)findViewById2;
        View findViewById3 = itemView.findViewById(R.id.selectDraft);
        Utils2.requireNotNullMessage(findViewById3, "findViewById(...)");
        this.selectDraft = (CheckBox)findViewById3;
        View findViewById4 = itemView.findViewById(R.id.shadow);
        Utils2.requireNotNullMessage(findViewById4, "findViewById(...)");
        this.shadow = (FrameLayout)findViewById4;
        View findViewById5 = itemView.findViewById(R.id.draft_date_info);
        Utils2.requireNotNullMessage(findViewById5, "findViewById(...)");
        this.draftDateInfo = (TextView)findViewById5;
        View findViewById6 = itemView.findViewById(R.id.draft_time_info);
        Utils2.requireNotNullMessage(findViewById6, "findViewById(...)");
        this.draftTimeInfo = (TextView)findViewById6;
    }
}

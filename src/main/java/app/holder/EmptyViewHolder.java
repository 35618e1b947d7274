package app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.recyclerview.widget.u2_2;

public final class EmptyViewHolder extends u2_2 {
    public final LinearLayout emptyLayout;
    public final TextView emptyTitle;
    /**
     * Holds the empty-state layout and its title. Neither lookup is null-checked.
     */
    public EmptyViewHolder(View view) {
        super(view);
        this.emptyLayout = (LinearLayout)view.findViewById(R.id.empty_layout);
        this.emptyTitle = (TextView)view.findViewById(R.id.empty_title);
    }
}

/*
 * Holds the container and title of an empty-state row, found once on the item view so an adapter
 * can fill the title without searching again.
 */
package app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout emptyLayout;
    public final TextView emptyTitle;
    public EmptyViewHolder(View view) {
        super(view);
        this.emptyLayout = view.findViewById(R.id.empty_layout);
        this.emptyTitle = view.findViewById(R.id.empty_title);
    }
}

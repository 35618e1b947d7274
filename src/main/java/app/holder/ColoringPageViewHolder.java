/*
 * Holds a coloring-page image layout and its coloring_page_new label, found once on the item view
 * so the adapter can bind each row without searching again.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ColoringPageViewHolder extends RecyclerView.ViewHolder {
    public final RoundedCornerImageLayout coloringPage;
    public final TextView coloringPageNew;
    public ColoringPageViewHolder(View view) {
        super(view);
        this.coloringPage = view.findViewById(R.id.coloring_page);
        this.coloringPageNew = view.findViewById(R.id.coloring_page_new);
    }
}

/*
 * Caches the page preview and the new badge of a live drawing page row; findViewById returns null
 * for either id missing from the inflated layout.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LiveDrawingPageViewHolder extends RecyclerView.ViewHolder {
    public final RoundedCornerImageLayout livePagePreview;
    public final TextView newPageBadge;

    public LiveDrawingPageViewHolder(View view) {
        super(view);
        livePagePreview = view.findViewById(R.id.live_drawing_page);
        newPageBadge = view.findViewById(R.id.coloring_page_new);
    }
}

/*
 * Holds the paging_progress SeslProgressBar of its row, found once on the item view without a null
 * check.
 */
package app.holder;

import android.view.View;

import com.privivik.pen.R;

import vellalor.appcompat.widget.SeslProgressBar;
import androidx.recyclerview.widget.RecyclerView;

public final class PagingProgressViewHolder extends RecyclerView.ViewHolder {
    public final SeslProgressBar progressBar;
    public PagingProgressViewHolder(View view) {
        super(view);
        this.progressBar = view.findViewById(R.id.paging_progress);
    }
}

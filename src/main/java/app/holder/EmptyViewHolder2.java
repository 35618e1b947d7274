package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps no view references; it only wraps the given view.
 */
public final class EmptyViewHolder2 extends RecyclerView.ViewHolder {
    public EmptyViewHolder2(View view) {
        super(view);
    }
}

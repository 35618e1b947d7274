/*
 * Keeps the item view as rootView alongside its category name label and icon. This lets callers
 * act on the whole row and on its parts from one object, without repeated lookups.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.LoadingImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView categoryName;
    public final LoadingImageView categoryIcon;
    public CategoryViewHolder(View view) {
        super(view);
        this.rootView = view;
        this.categoryName = view.findViewById(R.id.category_name);
        this.categoryIcon = view.findViewById(R.id.category_icon);
    }
}

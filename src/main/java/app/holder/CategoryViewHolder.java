package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.LoadingImageView;

import vellalor.recyclerview.widget.u2_2;

public final class CategoryViewHolder extends u2_2 {
    public final View rootView;
    public final TextView categoryName;
    public final LoadingImageView categoryIcon;
    /**
     * Keeps the item view as rootView next to the category name and icon. Neither lookup is
     * null-checked.
     */
    public CategoryViewHolder(View view) {
        super(view);
        this.rootView = view;
        this.categoryName = (TextView)view.findViewById(R.id.category_name);
        this.categoryIcon = (LoadingImageView)view.findViewById(R.id.category_icon);
    }
}

/*
 * Holds the views of one brush category row. Each view is looked up once, by id, when the holder
 * is made, so that binding a row never has to search the view tree again.
 */
package app.brush.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One category row of the brush library (brush_category_item): its name, the three category
 * images, the ripple area, the reorder handle and the divider.
 */
public final class BrushPreviewHolder extends RecyclerView.ViewHolder {
    public final View rippleView;
    public final View iconContainer;
    public final ImageView bodyImage;
    public final ImageView colorImage;
    public final ImageView effectImage;
    public final TextView titleText;
    public final ImageView reorderIcon;
    public final ImageView dividerView;

    /**
     * Every field is filled by findViewById on the row view. An id that the inflated layout lacks
     * leaves its field null, so the layout and these ids have to change together.
     */
    public BrushPreviewHolder(View view) {
        super(view);
        this.rippleView = view.findViewById(R.id.category_area);
        this.iconContainer = view.findViewById(R.id.category_icon);
        this.bodyImage = view.findViewById(R.id.pen_icon);
        this.colorImage = view.findViewById(R.id.pen_icon_color);
        this.effectImage = view.findViewById(R.id.pen_icon_effect);
        this.titleText = view.findViewById(R.id.category_name);
        this.reorderIcon = view.findViewById(R.id.reorder);
        this.dividerView = view.findViewById(R.id.divider);
    }
}

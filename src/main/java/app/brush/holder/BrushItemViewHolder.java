/*
 * Keeps the views of one brush list row so that binding a recycled row reuses them without
 * searching the view tree again.
 */
package app.brush.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.StrokeTextView;
import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a brush list (brush_item): the views BrushListAdapter binds and the drag callback
 * moves, looked up once from the item view.
 */
public final class BrushItemViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView previewImage;
    public final ImageView reorderIcon;
    public final ImageButton reorderButton;
    public final WinsetAnimatedCheckBox checkBox;
    public final StrokeTextView titleView;
    public final ImageView dividerView;

    public BrushItemViewHolder(View view) {
        // super(view) stores the row as itemView, and RecyclerView recycles it together with these
        // references.
        super(view);
        // findViewById returns null for any id missing from the inflated layout, so each field is
        // null if the row was inflated from a layout without that id.
        this.container = view.findViewById(R.id.preview_container);
        this.previewImage = view.findViewById(R.id.preview_image);
        this.reorderIcon = view.findViewById(R.id.reorder);
        this.reorderButton = view.findViewById(R.id.reorder_brush);
        this.checkBox = view.findViewById(R.id.check_box);
        this.titleView = view.findViewById(R.id.brush_name_textview);
        this.dividerView = view.findViewById(R.id.divider);
    }
}

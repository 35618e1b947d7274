/*
 * Holds the views of a layer list row that has both a show button and a lock button, each inside
 * its own wrapping layout, plus the row frame, background, layer image and outline stroke
 * background. The constructor looks up each id on the item view, passes the result to
 * Utils2.requireNotNullMessage, then casts it to the field's type. It differs from LayerViewHolder
 * only by lockLayerButton and lockLayerButtonLayout, so the layouts used by the two holders need
 * the same six shared ids.
 */
package app.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;

public final class LayerLockViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout layerListItemLayout;
    public final RoundedCornerImageLayout layerBg;
    public final RoundedCornerImageLayout layerImage;
    public final ImageView showLayerButton;
    public final ImageView lockLayerButton;
    public final LinearLayout showLayerButtonLayout;
    public final LinearLayout lockLayerButtonLayout;
    public final RoundedCornerImageLayout layerOutLineStrokeBg;
    /**
     * A cast fails with ClassCastException if an id resolves to a view of another type, for
     * example a layer_bg that is not a RoundedCornerImageLayout. That failure surfaces when the
     * holder is created, not while binding.
     */
    public LayerLockViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.layer_list_item_layout);
        Utils2.requireNotNullMessage(findViewById, "findViewById(...)");
        this.layerListItemLayout = (FrameLayout)findViewById;
        View findViewById2 = itemView.findViewById(R.id.layer_bg);
        Utils2.requireNotNullMessage(findViewById2, "findViewById(...)");
        this.layerBg = (RoundedCornerImageLayout)findViewById2;
        View findViewById3 = itemView.findViewById(R.id.layer_image);
        Utils2.requireNotNullMessage(findViewById3, "findViewById(...)");
        this.layerImage = (RoundedCornerImageLayout)findViewById3;
        View findViewById4 = itemView.findViewById(R.id.show_layer_btn);
        Utils2.requireNotNullMessage(findViewById4, "findViewById(...)");
        this.showLayerButton = (ImageView)findViewById4;
        View findViewById5 = itemView.findViewById(R.id.lock_layer_btn);
        Utils2.requireNotNullMessage(findViewById5, "findViewById(...)");
        this.lockLayerButton = (ImageView)findViewById5;
        View findViewById6 = itemView.findViewById(R.id.show_layer_btn_layout);
        Utils2.requireNotNullMessage(findViewById6, "findViewById(...)");
        this.showLayerButtonLayout = (LinearLayout)findViewById6;
        View findViewById7 = itemView.findViewById(R.id.lock_layer_btn_layout);
        Utils2.requireNotNullMessage(findViewById7, "findViewById(...)");
        this.lockLayerButtonLayout = (LinearLayout)findViewById7;
        View findViewById8 = itemView.findViewById(R.id.layer_out_line_stroke_bg);
        Utils2.requireNotNullMessage(findViewById8, "findViewById(...)");
        this.layerOutLineStrokeBg = (RoundedCornerImageLayout)findViewById8;
    }
}

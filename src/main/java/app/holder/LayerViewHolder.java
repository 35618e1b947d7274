/*
 * Holds the views of a layer list row without a lock control: the row frame, background, layer
 * image, show button and its wrapping layout, and an outline stroke background. Each id is looked
 * up on the item view, handed to Utils2.requireNotNullMessage, and cast to its field type, in
 * field order.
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

public final class LayerViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout layerListItemLayout;
    public final RoundedCornerImageLayout layerBg;
    public final RoundedCornerImageLayout layerImage;
    public final ImageView showLayerButton;
    public final LinearLayout showLayerButtonLayout;
    public final RoundedCornerImageLayout layerOutLineStrokeBg;
    /**
     * LayerLockViewHolder uses the same six ids plus two lock ids, so renaming one of these ids
     * affects both holders.
     */
    public LayerViewHolder(View itemView) {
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
        View findViewById5 = itemView.findViewById(R.id.show_layer_btn_layout);
        Utils2.requireNotNullMessage(findViewById5, "findViewById(...)");
        this.showLayerButtonLayout = (LinearLayout)findViewById5;
        // This field is cast to RoundedCornerImageLayout like layerBg and layerImage, so all three
        // ids must point at that type.
        View findViewById6 = itemView.findViewById(R.id.layer_out_line_stroke_bg);
        Utils2.requireNotNullMessage(findViewById6, "findViewById(...)");
        this.layerOutLineStrokeBg = (RoundedCornerImageLayout)findViewById6;
    }
}

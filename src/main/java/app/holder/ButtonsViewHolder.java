/*
 * Holds three button containers and three header labels of one row, looked up once from the item
 * view. The fields are final, so the adapter binds text and click handlers to these same instances
 * for as long as the holder is reused.
 */
package app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonsViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout button1;
    public final LinearLayout button2;
    public final LinearLayout button3;
    public final TextView artworkHeader;
    public final TextView coloringHeader;
    public final TextView liveDrawingHeader;
    public ButtonsViewHolder(View view) {
        super(view);
        this.button1 = view.findViewById(R.id.btn_1);
        this.button2 = view.findViewById(R.id.btn_2);
        this.button3 = view.findViewById(R.id.btn_3);
        this.artworkHeader = view.findViewById(R.id.artwork_header);
        this.coloringHeader = view.findViewById(R.id.coloring_header);
        this.liveDrawingHeader = view.findViewById(R.id.live_drawing_header);
    }
}

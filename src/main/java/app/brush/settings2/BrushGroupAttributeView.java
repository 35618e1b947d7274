/*
 * Card that inflates the group-attributes layout into itself and exposes its title TextView and a
 * LinearLayout that callers fill with attribute rows.
 */
package app.brush.settings2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import java.lang.ref.WeakReference;

import androidx.cardview.widget.CardView;

public final class BrushGroupAttributeView extends CardView {
    public TextView titleView;
    public LinearLayout attributesContainer;

    public BrushGroupAttributeView(Context context) {
        super(context, null);
        ((LayoutInflater) ((Context) new WeakReference<>(context).get()).getSystemService("layout_inflater")).inflate(R.layout.brush_settings_group_attributes_layout, this, true);
        this.titleView = (TextView) this.findViewById(R.id.group_title);
        this.attributesContainer = (LinearLayout) this.findViewById(R.id.attributes_container);
    }

    public LinearLayout getAttributesContainer() {
        return this.attributesContainer;
    }

    public TextView getTitle() {
        return this.titleView;
    }

    public void setTitle(String title) {
        if (title == null) {
            // A null title hides the title with GONE (8). A later non-null title only sets the
            // text and leaves the visibility as it was.
            this.titleView.setVisibility(8);
        } else {
            this.titleView.setText(title);
        }
    }
}

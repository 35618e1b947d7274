/*
 * Holds the views of one gesture row, so the adapter can fill and wire them on each bind without
 * looking them up again.
 */
package app.clicks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetSingleSpinnerLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.util.Utils2;

public final class GestureViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final TextView title;
    public final TextView action;
    public final WinsetSingleSpinnerLayout spinner;
    public final SwitchCompat switchView;

    /**
     * The inflated row must contain all five ids with matching widget types. A view of any other
     * type fails its cast with a ClassCastException while the holder is being built.
     */
    public GestureViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.gesture_container);
        Utils2.requireNotNullMessage(findViewById, "findViewById(...)");
        this.container = (RelativeLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.gesture_title);
        Utils2.requireNotNullMessage(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.gesture_action);
        Utils2.requireNotNullMessage(findViewById3, "findViewById(...)");
        this.action = (TextView) findViewById3;
        // The spinner id comes from a different resource class than the other four, so the row
        // layout must use that package's id for it.
        View findViewById4 = view.findViewById(com.pridelor.data.R.id.spinner);
        Utils2.requireNotNullMessage(findViewById4, "findViewById(...)");
        this.spinner = (WinsetSingleSpinnerLayout) findViewById4;
        View findViewById5 = view.findViewById(R.id.switch_item);
        Utils2.requireNotNullMessage(findViewById5, "findViewById(...)");
        this.switchView = (SwitchCompat) findViewById5;
    }
}

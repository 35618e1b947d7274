/*
 * Row with a title and a SwitchCompat, inflated from the switch layout into itself. The container
 * gets the theme's selectableItemBackground for the standard touch feedback, and its clicks go to
 * an ArtworkClickListener built with this view and 20. Callers reach both child views through the
 * getters.
 */
package app.brush.settings2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkClickListener;

import java.lang.ref.WeakReference;

import androidx.appcompat.widget.SwitchCompat;

// 选中toggle attr
public final class BrushSwitchAttributeView extends RelativeLayout {
    public TextView titleView;
    public SwitchCompat switchView;

    public BrushSwitchAttributeView(Context context) {
        super(context);
        ((LayoutInflater) ((Context) new WeakReference<>(context).get()).getSystemService("layout_inflater")).inflate(R.layout.brush_settings_switch_layout, this, true);
        this.titleView = (TextView) this.findViewById(R.id.switch_title_textview);
        this.switchView = (SwitchCompat) this.findViewById(R.id.sw_attribute);
        View container = (RelativeLayout) this.findViewById(R.id.switchContainer);
        TypedValue value = new TypedValue();
        // With resolveRefs true, value.resourceId holds the drawable's id for
        // setBackgroundResource. If the theme lacks the attribute, the id stays 0, which removes
        // the background.
        this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        container.setBackgroundResource(value.resourceId);
        container.setOnClickListener(new ArtworkClickListener(this, 20));
    }

    public SwitchCompat getSwitch() {
        return this.switchView;
    }

    public TextView getSwitchTitle() {
        return this.titleView;
    }
}

/*
 * Holds a rounded-corner image layout, a frame layout and a title text view as final fields. The
 * constructor assigns them in parameter order and passes 0 to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

public abstract class RoundedImageCardBinding extends vellalor.databinding.ViewDataBinding {

    public final RoundedCornerImageLayout roundedImageLayout;
    public final FrameLayout frameLayout;
    public final TextView titleText;

    public RoundedImageCardBinding(Object obj, View view, RoundedCornerImageLayout roundedCornerImageLayout,
            FrameLayout frameLayout, TextView textView) {
        super(obj, view, 0);
        this.roundedImageLayout = roundedCornerImageLayout;
        this.frameLayout = frameLayout;
        this.titleText = textView;
    }
}

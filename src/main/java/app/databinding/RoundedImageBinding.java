/*
 * Holds a single rounded-corner image layout as a final field set by the constructor, with 0
 * passed to the superclass.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

public abstract class RoundedImageBinding extends vellalor.databinding.ViewDataBinding {
    public final RoundedCornerImageLayout roundedImageLayout;

    public RoundedImageBinding(Object obj, View view, RoundedCornerImageLayout roundedCornerImageLayout) {
        super(obj, view, 0);
        this.roundedImageLayout = roundedCornerImageLayout;
    }
}

/*
 * Abstract holder for a single title TextView, stored once in a public final field, with 0 passed
 * to the base.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    public final TextView titleText;

    public TitleBinding(Object obj, View view,
                           TextView titleText) {
        super(obj, view, 0);
        this.titleText = titleText;
    }
}

/*
 * Abstract holder for a layout with a single TextView, label, which the constructor stores as
 * given in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractLabelBinding extends ViewDataBinding {
    public final TextView label;

    public AbstractLabelBinding(
            Object _bindingComponent,
            View _root,
            TextView label
            ) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }
}

/*
 * Gives subclasses one final field, rootLayout, a LinearLayout that the constructor sets after the
 * base constructor runs with 0 as its third argument.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class SingleLayoutBinding extends vellalor.databinding.ViewDataBinding {

    public final LinearLayout rootLayout;

    public SingleLayoutBinding(Object _bindingComponent,
                               View _root,
                               LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}

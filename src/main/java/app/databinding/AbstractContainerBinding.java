/*
 * Abstract holder for a layout whose one referenced view is a FrameLayout, which the constructor
 * stores unchecked in the public final field container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractContainerBinding extends ViewDataBinding {
    public final FrameLayout container;

    public AbstractContainerBinding(
            Object _bindingComponent,
            View _root,
            FrameLayout container
            ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}

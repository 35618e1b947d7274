/*
 * Holds one ViewGroup container, stored as a final field after the binding component and root are
 * handed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewGroupBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final ViewGroup container;

    public ViewGroupBaseBinding(Object _bindingComponent, View _root
                , ViewGroup container
        ) {
            super(_bindingComponent, _root, 0);
        this.container = container;
    }

}

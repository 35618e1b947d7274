/*
 * Keeps no views itself and only forwards obj and view to ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;

import vellalor.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public ViewBindingBase(Object obj, View view) {
        super(obj, view, 0);
    }
}

/*
 * Abstract binding that stores two views of a layout as plain View fields, leaving any narrower
 * type for subclasses to cast.
 */
package app.databinding;

import android.view.View;

import vellalor.databinding.ViewDataBinding;

public abstract class ViewPairBinding extends ViewDataBinding {
    public final View firstView;
    public final View secondView;

    public ViewPairBinding(Object obj, View view, View view2, View view3) {
        super(obj, view, 0);
        this.firstView = view2;
        this.secondView = view3;
    }
}

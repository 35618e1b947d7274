/*
 * Exposes one child view, separate from the root view given to super, set once by a subclass.
 */
package app.databinding;

import android.view.View;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractSingleViewBinding extends ViewDataBinding {

    public final View contentView;

    public AbstractSingleViewBinding(Object obj, View view, View contentView) {
        super(obj, view, 0);
        this.contentView = contentView;
    }
}

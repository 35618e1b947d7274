/*
 * Abstract holder for one divider view, stored in a final field, with 0 passed to the base
 * constructor.
 */
package app.databinding;

import android.view.View;

import vellalor.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    public final View dividerView;

    public SingleViewBinding(Object obj, View view,
                                  View dividerView) {
        super(obj, view, 0);
        this.dividerView = dividerView;
    }
}

/*
 * Keeps a single FrameLayout as the final field frame, passing obj and view to ViewDataBinding
 * with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {
    public final FrameLayout frame;

    public FrameBindingBase(Object obj, View view, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.frame = frameLayout;
    }
}

/*
 * Keeps the RelativeLayout root of the quick-settings layout as a final field and passes obj and
 * view to ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class BrushQuickSettingsBindingBase extends ViewDataBinding {
    public final RelativeLayout root;

    public BrushQuickSettingsBindingBase(Object obj, View view, RelativeLayout relativeLayout) {
        super(obj, view, 0);
        this.root = relativeLayout;
    }
}

/*
 * Binds a layout whose only tracked view is a CustomColorPickerView. The constructor gives it to
 * the base as colorPicker, stores the binding on the view and sets the dirty flag. executeBindings
 * clears that flag and hasPendingBindings tests it, each under this object's lock.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomColorPickerView;
import com.pridelor.data.R;

import vellalor.databinding.ViewDataBinding;

public final class CustomColorPickerBinding extends AbstractColorPickerBinding {
    public long mDirtyFlags = -1;

    public CustomColorPickerBinding(View view) {
        // No id map or includes are passed, so the array has one entry and index 0 is the picker
        // itself.
        super((Object) null, view, (CustomColorPickerView) ViewDataBinding.h(view, 1, null, null)[0]);
        this.colorPicker.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}

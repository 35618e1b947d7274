/*
 * Binds a layout whose single tracked view is a FrameLayout, taken from slot 0 of a one-entry
 * array and kept by FrameBindingBase as frame. The constructor stores the binding on the view and
 * marks it dirty. executeBindings clears the flag that hasPendingBindings tests, each under this
 * object's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.pridelor.data.R;

import vellalor.databinding.ViewDataBinding;

public final class FrameBinding extends FrameBindingBase {
    public long mDirtyFlags = -1;

    public FrameBinding(View view) {
        super((Object) null, view, (FrameLayout) ViewDataBinding.h(view, 1, null, null)[0]);
        this.frame.setTag((Object) null);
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

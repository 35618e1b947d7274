/*
 * Binds a layout whose one mapped view is an ImageView: h is called with a count of 1 and a null
 * id table, and entry 0 goes to AbstractSingleViewBinding as contentView. mDirtyFlags starts at -1
 * from its initializer and becomes 1 when the constructor calls f(). a() and e() clear and test it
 * under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.pridelor.data.R;

import vellalor.databinding.ViewDataBinding;

public final class SingleImageBinding extends AbstractSingleViewBinding {

    public long mDirtyFlags = -1L;

    public SingleImageBinding(View root) {
        super(null, root, (ImageView) ViewDataBinding.h(root, 1, null, null)[0]);
        ((ImageView) this.contentView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        i();
    }
}

/*
 * Binds a layout whose only mapped view is a ColorChipView: h is called with a count of 1 and a
 * null id table, and entry 0 of the result becomes colorChip. The dirty flag is guarded by this
 * object's lock. f() marks it 1 and then calls i(), a() clears it, and e() tests it for nonzero.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;
import com.pridelor.data.R;

import vellalor.databinding.ViewDataBinding;

public final class ColorChipBinding extends ColorChipBaseBinding {

    public long mDirtyFlags;

    public ColorChipBinding(View root) {
        super(null, root, (ColorChipView) ViewDataBinding.h(root, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        this.colorChip.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // f() runs last, after the root tag is stored, so the flag is 1, not -1, once construction
        // returns.
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        i();
    }
}

/*
 * Binds a layout with a CardView in slot 0 and, in slot 1, the view that VIEW_ID_INDEX keys to
 * R.id.brush_settings_container. That slot-1 view goes to CardViewBaseBinding. The constructor
 * then tags the root and calls f(), whose dirty flag e() tests and a() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

import androidx.cardview.widget.CardView;

public final class ActivityBrushSettingsBindingImpl extends CardViewBaseBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        // Index 1 here must match the bindings[1] read in the private constructor, or a different
        // slot gets cast to CardView.
        VIEW_ID_INDEX.put(R.id.brush_settings_container, 1);
    }
    public ActivityBrushSettingsBindingImpl(View root) {
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 2, null, VIEW_ID_INDEX));
    }
    private ActivityBrushSettingsBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.cardview.widget.CardView) bindings[1]
            );
        ((CardView) bindings[0]).setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        // The mDirtyFlags initializer has already run once the superclass constructor returned, so
        // f() replaces the all-ones value with 1.
        f();
    }

    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        i();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

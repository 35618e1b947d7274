/*
 * Indexes four view ids into a five-slot array and passes all four to BottomNavBaseBinding in
 * reverse index order, slots 4 down to 1: a BottomNavigationView, a Button, a LinearLayout and an
 * ExRecyclerView. It then clears the tag on the CoordinatorLayout in slot 0, stores itself under
 * the root's dataBinding tag and calls f(). e() and a() test and clear the resulting flag under
 * the same instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class PaletteListBinding extends BottomNavBaseBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.list, 1);
        VIEW_ID_INDEX.put(R.id.empty_layout, 2);
        VIEW_ID_INDEX.put(R.id.create_palette_btn, 3);
        VIEW_ID_INDEX.put(R.id.bottom_bar, 4);
    }
    public PaletteListBinding(View root) {
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 5, null, VIEW_ID_INDEX));
    }
    private PaletteListBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.talriren.pen.ui.common.recyclerview.ExRecyclerView) bindings[1]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);

        // The keyed tag is kept apart from the plain tag cleared just above, so that setTag(null)
        // does not remove it.
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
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

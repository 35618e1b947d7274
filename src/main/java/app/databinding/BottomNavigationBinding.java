/*
 * Concrete binding for the bottom navigation layout. Its constructor takes a three-slot array from
 * ViewDataBinding.h, casts slots 2, 1 and 0 to the bar, the fragment frame and the root
 * LinearLayout for AbstractBottomNavigationBinding, then tags the root and starts dirty. The three
 * binding methods only set, read and clear dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import vellalor.databinding.ViewDataBinding;

public final class BottomNavigationBinding extends AbstractBottomNavigationBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fragment, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
    }

    public BottomNavigationBinding(View root) {
        this(root, ViewDataBinding.h(root, 3, null, sViewsWithIds));
    }

    private BottomNavigationBinding(View root, Object[] bindings) {
        super(null, root, (BottomNavigationView) bindings[2], (FrameLayout) bindings[1],
                (LinearLayout) bindings[0]);
        // Clears the plain tag of the LinearLayout from slot 0; keyed tags such as the dataBinding
        // one are stored apart and are not affected.
        rootLayout.setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}

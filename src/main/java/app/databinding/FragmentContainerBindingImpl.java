/*
 * Concrete ViewPairBinding for a two-slot layout. Slot 1, found by R.id.fragment, becomes
 * firstView as a FrameLayout, and slot 0, the RelativeLayout root, becomes secondView. mDirtyFlags
 * goes from -1 to 1 through f() in the constructor, is cleared by a() and is tested by e().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class FragmentContainerBindingImpl extends ViewPairBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment, 1);
    }

    public FragmentContainerBindingImpl(View view) {
        // 2 covers root slot 0 and the fragment id at 1, with null as the include table.
        this(view, ViewDataBinding.h(view, 2, null, sViewsWithIds));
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        i();
    }

    private FragmentContainerBindingImpl(View view, Object[] objArr) {
        super(null, view, (FrameLayout) objArr[1], (RelativeLayout) objArr[0]);
        this.mDirtyFlags = -1L;
        ((RelativeLayout) this.secondView).setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
}

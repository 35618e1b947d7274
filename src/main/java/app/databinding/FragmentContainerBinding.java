/*
 * Gives typed access to a two-slot layout, a root LinearLayout holding the FrameLayout with the
 * fragment id, which is passed to FrameContainerBinding. The constructor clears the root's tag,
 * stores itself on the view and calls f(), and a, e and f only handle mDirtyFlags under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class FragmentContainerBinding extends FrameContainerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The only mapped id; it takes slot 1, and slot 0 is the root.
        sparseIntArray.put(R.id.fragment, 1);
    }

    public FragmentContainerBinding(View view) {
        // 2 is the root plus one mapped id.
        this(view, ViewDataBinding.h(view, 2, null, sViewsWithIds));
    }

    private FragmentContainerBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[1]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        // Returns true until a() has cleared the flags that f() set.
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
            // Sets 1 under the lock, then calls i() outside it.
            this.mDirtyFlags = 1;
        }
        i();
    }
}

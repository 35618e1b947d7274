/*
 * Gives typed access to a three-slot navigation layout. Only the root LinearLayout goes to
 * AbstractSingleViewBinding; the fragment frame and bottom navigation view are cast locally. The
 * constructor clears the root's tag, stores itself on the view and calls f(), and a, e and f only
 * handle mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import vellalor.databinding.ViewDataBinding;

public final class MainNavigationBinding extends AbstractSingleViewBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Two ids fill slots 1 and 2; slot 0 is the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment, 1);
        sparseIntArray.put(R.id.bottom_bar, 2);
    }

    public MainNavigationBinding(View view) {
        // 3 is the root plus two mapped ids; null means no include table.
        this(view, ViewDataBinding.h(view, 3, null, sViewsWithIds));
    }

    private MainNavigationBinding(View view, Object[] bindings) {
        super(null, view, (LinearLayout) bindings[0]);
        BottomNavigationView bottomBar = (BottomNavigationView) bindings[2];
        FrameLayout fragment = (FrameLayout) bindings[1];
        this.mDirtyFlags = -1;
        ((LinearLayout) this.contentView).setTag((Object) null);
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
        // True until a() clears the flags that f() set to 1.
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
            // Sets the flag to 1 under the lock, then calls i() unlocked.
            this.mDirtyFlags = 1;
        }
        i();
    }
}

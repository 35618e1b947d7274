/*
 * Binds a RelativeLayout root holding one FrameLayout at slot 1. ViewBindingBase keeps no views,
 * so the constructor only casts both slots, clears the root's plain tag, stores itself under the
 * dataBinding key and marks itself dirty. executeBindings clears the flag and hasPendingBindings
 * tests it, both under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class FragmentBinding extends ViewBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.fragment, 1);
    }

    public FragmentBinding(View view) {
        // Two slots: the root at 0 and the fragment container, which sViewsWithIds maps to 1.
        this(view, ViewDataBinding.h(view, 2, null, sViewsWithIds));
    }

    private FragmentBinding(View view, Object[] bindings) {
        super((Object) null, view);
        // Cast checked although the base class does not keep this view
        FrameLayout fragment = (FrameLayout) bindings[1];
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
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

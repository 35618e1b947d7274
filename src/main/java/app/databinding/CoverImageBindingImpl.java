/*
 * Concrete RoundedImageBinding for a two-slot layout. Slot 0 is the LinearLayout root, and slot 1,
 * found by R.id.cover_image, is the RoundedCornerImageLayout passed to the parent. State is one
 * long that f() sets to 1, a() clears and e() tests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import vellalor.databinding.ViewDataBinding;

public final class CoverImageBindingImpl extends RoundedImageBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cover_image, 1);
    }

    public CoverImageBindingImpl(View view) {
        // null is passed as the include table. The count of 2 covers root slot 0 and cover_image
        // at 1.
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

    private CoverImageBindingImpl(View view, Object[] objArr) {
        super(null, view, (RoundedCornerImageLayout) objArr[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
}

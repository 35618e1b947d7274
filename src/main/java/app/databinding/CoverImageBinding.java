/*
 * Builds a view binding for a LinearLayout root holding one RoundedCornerImageLayout, cover_image,
 * in slot 1 of a 2-slot array from ViewDataBinding.h. The private constructor passes that view to
 * RoundedImageBinding, tags root with this binding and calls f(), leaving dirtyFlags at 1 until
 * a() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import vellalor.databinding.ViewDataBinding;

public final class CoverImageBinding extends RoundedImageBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.cover_image, 1);
    }

    public CoverImageBinding(View root) {
        this(null, root, ViewDataBinding.h(root, 2, null, viewIndexMap));
    }

    private CoverImageBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RoundedCornerImageLayout) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The keyed tag is stored apart from the plain tag cleared just before, so clearing one
        // leaves the other in place.
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        i();
    }
}
